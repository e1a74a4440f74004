package lifecycle;

import grpc.connection.Store;

/** A store sized for [capacity] entries. */
public final class CapacityStore implements Store {
    public final int capacity;

    public CapacityStore(int capacity) {
        this.capacity = capacity;
    }
}
