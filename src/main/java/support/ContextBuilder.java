/*
 * Collects a backend name, a priority and extras, and build copies their current values into an
 * immutable TransportContext; each setter returns this so calls chain, an unset priority stays
 * DEFAULT and an unset backend name stays null.
 */
package support;

import mapping.PriorityMapper;

/**
 * Builds the context that events are sent in: backend, priority and optional extras.
 */
public final class ContextBuilder {
    /**
     * Extras has no setter and is assigned directly; build passes the same array reference on, so
     * the builder and every built context share one array.
     */
    public byte[] extras;
    private String backendName;
    private PriorityMapper.Priority priority = PriorityMapper.Priority.DEFAULT;

    public ContextBuilder setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }

    public ContextBuilder setPriority(PriorityMapper.Priority priority) {
        this.priority = priority;
        return this;
    }

    public TransportContext build() {
        return new TransportContext(this.backendName, this.priority, this.extras);
    }

    public static final class TransportContext {
        public final String backendName;
        public final PriorityMapper.Priority priority;
        public final byte[] extras;

        TransportContext(String backendName, PriorityMapper.Priority priority, byte[] extras) {
            this.backendName = backendName;
            this.priority = priority;
            this.extras = extras;
        }
    }
}
