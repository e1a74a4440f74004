package crypto.aessiv;

import com.google.crypto.tink.subtle.Bytes;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.PrimitiveSet;
import com.google.crypto.tink.PrimitiveWrapper;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.logging.Logger;

/**
 * Wraps a {@link PrimitiveSet} of {@link DeterministicAead} primitives in a {@code DeterministicAead} object.
 *
 */
public final class AesSivWrapper implements PrimitiveWrapper{
  public static final Logger logger = Logger.getLogger(AesSivWrapper.class.getName());

  @Override
  public final Class<DeterministicAead> getPrimitiveClass() {
    return DeterministicAead.class;
  }

  @Override
  public final Object wrap(final PrimitiveSet primitiveSet) {
    return new WrappedAesSiv(primitiveSet);
  }

  @Override
  public final Class<DeterministicAead> getInputPrimitiveClass() {
    return DeterministicAead.class;
  }

  /**
   * Implementation of an {@code WrappedAesSiv} as a wrapper of {@code PrimitiveSet} of
   * {@code DeterministicAead} primitives.
   *
   * See {@link DeterministicAead} for functionality.
   */
  public static final class WrappedAesSiv implements DeterministicAead {
    public PrimitiveSet<DeterministicAead> primitiveSet;
    public WrappedAesSiv(final PrimitiveSet<DeterministicAead> primitiveSet) {
      this.primitiveSet = primitiveSet;
    }

    @Override
    public final byte[] encryptDeterministically(final byte[] plaintext, final byte[] associatedData)
        throws GeneralSecurityException {
      // The ciphertext is prefixed with the primary key's identifier
      return Bytes.concat(primitiveSet.getPrimary().getIdentifier(),
          primitiveSet.getPrimary().getPrimitive().encryptDeterministically(plaintext, associatedData));
    }

    @Override
    public final byte[] decryptDeterministically(final byte[] ciphertext, final byte[] associatedData)
        throws GeneralSecurityException {
      // Only ciphertexts longer than the 5-byte prefix are tried against prefixed keys. A 21-byte
      // input, for example, splits into a 5-byte prefix and a 16-byte body. Inputs of 5 bytes or
      // fewer go straight to the raw keys.
      if (ciphertext.length > 5) {
        byte[] prefix = Arrays.copyOfRange(ciphertext, 0, 5);
        byte[] ciphertextNoPrefix =
            Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
        // Every key whose prefix matches is tried in turn. A failure is logged and skipped, and
        // the first successful decryption is returned.
        for (PrimitiveSet.Entry<DeterministicAead> entry : primitiveSet.getPrimitive(prefix)) {
          try {
            return entry.getPrimitive().decryptDeterministically(ciphertextNoPrefix, associatedData);
          } catch (GeneralSecurityException e) {
            logger.info("ciphertext prefix matches a key, but cannot decrypt: " + e.toString());
            // Continue with the rest
          }
        }
      }
      // Let's try all RAW ("legacy") keys.
      for (PrimitiveSet.Entry<DeterministicAead> entry : primitiveSet.getRawPrimitives()) {
        try {
          return entry.getPrimitive().decryptDeterministically(ciphertext, associatedData);
        } catch (GeneralSecurityException e) {
          // Ignore the exception, try the next one.
        }
      }
      // Thrown only after every candidate key has failed; the individual causes are not attached.
      throw new GeneralSecurityException("decryption failed");
    }
  }
}
