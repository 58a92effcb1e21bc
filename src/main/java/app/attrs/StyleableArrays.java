/*
 * Exposes the calendar styleable array from the library's R class under one public name.
 */
package app.attrs;

import app.lib.R;

public final class StyleableArrays {
    // The attributes of the calendar style, sorted by id as obtainStyledAttributes needs.
    public static final int[] materialCalendar = R.styleable.Calendar;
}
