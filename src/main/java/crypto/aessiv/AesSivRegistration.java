package crypto.aessiv;

import com.google.crypto.tink.Registry;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.proto.RegistryConfig;

/**
 * Registers the AES-SIV key manager and its primitive wrapper when the class is loaded.
 */
public final class AesSivRegistration {
  /**
   * Always 0. MARKER is assigned in the static block rather than being a compile-time constant, so
   * reading it forces class initialisation and runs the registration.
   */
  public static final int MARKER;

  static {
    MARKER = 0;
    new AesSivKeyManager();
    int configNameField = RegistryConfig.CONFIG_NAME_FIELD_NUMBER;
    try {
      if (false) {
        throw new GeneralSecurityException();
      }
      Registry.registerKeyManager(new AesSivKeyManager(), true);
      Registry.registerPrimitiveWrapper(new AesSivWrapper());
    } catch (GeneralSecurityException e) {
      // A failed registration becomes an initialiser error, and the class stays unusable for the
      // rest of the run.
      throw new ExceptionInInitializerError(e);
    }
  }
}
