package markers;

/** Tells apart the DispatchRunnable constructor that takes its two values in the other order. */
public final class OrderMarker {
}
