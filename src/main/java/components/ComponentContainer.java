/*
 * Lookup interface that factories receive; setOf returns a raw Set for a Qualified key.
 */
package components;

import java.util.Set;

/**
 * Handed in by the component runtime: every registered instance of a type, by qualified name.
 */
public interface ComponentContainer {
    Set setOf(Qualified qualified);
}
