/*
 * Empty interface with no methods; the tests use it as the element type of a dependency set.
 */
package inject;

public interface Dependency {
}
