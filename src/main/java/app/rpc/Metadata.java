package app.rpc;

/**
 * A call's trailing headers, as StatusRuntimeException keeps them (it may also be given none).
 */
public final class Metadata {
}
