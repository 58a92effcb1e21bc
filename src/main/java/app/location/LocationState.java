/*
 * A location state type with no fields.
 */
package app.location;

public final class LocationState {
}
