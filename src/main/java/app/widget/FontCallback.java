/*
 * Declares an empty interface; implementers take on no methods and only share the type.
 */
package app.widget;

public interface FontCallback {
}
