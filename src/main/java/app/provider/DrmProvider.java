/*
 * A DRM provider interface that declares no methods.
 */
package app.provider;

public interface DrmProvider {
}
