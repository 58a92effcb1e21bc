/*
 * A cache entry type with no state of its own.
 */
package app.cache;

public class CacheEntry {
}
