package app.barcode2;

/**
 * Declares no fields or methods; only the type itself is used.
 */
public final class EmptyHolder {}
