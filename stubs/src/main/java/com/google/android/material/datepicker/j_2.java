// Stand-in for a date picker class of a UI library: only its canonical name is read.
package com.google.android.material.datepicker;

public class j_2 {
}
