package grpc.connection;

/** A collection AppUtils.createCollection hands out. */
public interface Store {
}
