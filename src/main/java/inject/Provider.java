/*
 * Holds a raw dependency set and a Singleton exactly as given, with no copying or null checks.
 */
package inject;

import java.util.Set;

public final class Provider {
    public final Set dependencies;
    public final Singleton singleton;

    public Provider(Set dependencies, Singleton singleton) {
        this.dependencies = dependencies;
        this.singleton = singleton;
    }
}
