/*
 * Common supertype of report parts, sharing the UTF-8 charset used for their text.
 */
package model;

import java.nio.charset.Charset;

/**
 * A report part that is written to and read from JSON.
 */
public abstract class Payload {
    public static final Charset CHARSET = Charset.forName("UTF-8");
}
