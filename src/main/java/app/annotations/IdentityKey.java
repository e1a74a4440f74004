package app.annotations;

/**
 * Using an instance as a hash key or comparing it for equality throws.
 */
public final class IdentityKey {
  // Always throws a NullPointerException.
  @Override
  public final int hashCode() {
    throw null;
  }

  // Always throws a NullPointerException.
  @Override
  public final boolean equals(Object other) {
    throw null;
  }
}
