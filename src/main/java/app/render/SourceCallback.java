/*
 * A render-source callback interface that declares no methods.
 */
package app.render;

public interface SourceCallback {
}
