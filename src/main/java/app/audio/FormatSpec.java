/*
 * An empty audio format type, with one shared instance kept in NOT_SET.
 */
package app.audio;

public final class FormatSpec {
    public static final FormatSpec NOT_SET = new FormatSpec();
}
