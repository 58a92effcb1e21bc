/*
 * Empty class with no fields or methods that serves only as a type.
 */
package sync;

public class SyncState {
}
