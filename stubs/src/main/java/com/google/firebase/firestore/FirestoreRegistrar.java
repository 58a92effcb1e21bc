// Plain stand-in for a cloud service's component registrar: the service is not rebuilt here. a
// returns a new object standing for the component, made from the container it is given.
package com.google.firebase.firestore;

import components.ComponentContainer;

/**
 * Firebase's registrar implements ComponentRegistrar with getComponents; this only wraps the
 * container.
 */
public final class FirestoreRegistrar {
    public final ComponentContainer container;

    private FirestoreRegistrar(ComponentContainer container) {
        this.container = container;
    }

    public static Object a(ComponentContainer container) {
        return new FirestoreRegistrar(container);
    }
}
