package app.barcode2;

/**
 * Declares no fields or methods; only the type itself is used.
 * Has no fields or methods, so instances carry no state.
 */
public final class EmptyHolder {}
