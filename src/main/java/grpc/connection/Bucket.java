package grpc.connection;

/** The default store; [current] is the one in use, if any. */
public class Bucket implements Store {
    public static Bucket current;
}
