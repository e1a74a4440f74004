/*
 * Manages AES-SIV keys for Tink. It creates random 64-byte keys from a key format, parses and
 * checks serialized keys, and turns a key into an AesSiv deterministic AEAD primitive. The
 * constructor hands the base KeyTypeManager the AesSivKey class and a PrimitiveFactory. The base
 * class then calls getPrimitive, validateKey, and the key factory's validateKeyFormat and
 * createKey. getVersion links created keys to the version that validateKey accepts, and the key
 * material is reported as symmetric.
 */
package crypto.aessiv;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.internal.KeyTypeManager;
import com.google.crypto.tink.internal.PrimitiveFactory;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import com.google.crypto.tink.proto.AesSivKeyFormat;
import com.google.crypto.tink.proto.AesSivKey;
import com.google.crypto.tink.proto.KeyData;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import com.google.crypto.tink.subtle.AesSiv;
import com.google.crypto.tink.subtle.Random;
import com.google.crypto.tink.subtle.Validators;

/** This key manager produces new instances of {@code AesSivCipher}. */
public final class AesSivKeyManager extends KeyTypeManager {
  public AesSivKeyManager() {
    super(AesSivKey.class,
        new PrimitiveFactory(DeterministicAead.class) {
          @Override
          public final Object getPrimitive(MessageLite key)
              throws GeneralSecurityException, InvalidAlgorithmParameterException, InvalidKeyException,
                  NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
                  NoSuchPaddingException {
            AesSivKey aesSivKey = (AesSivKey) key;
            // The raw key bytes go straight to AesSiv, because the 64-byte size is checked in
            // validateKey and not here.
            return new AesSiv(aesSivKey.getKeyValue().toByteArray());
          }
        });
  }

  @Override
  public final int getVersion() {
    return 0;
  }

  @Override
  public final String getKeyType() {
    // Tink registries use this type URL to match serialized keys to this manager.
    return "type.googleapis.com/google.crypto.tink.AesSivKey";
  }

  @Override
  public final KeyData.KeyMaterialType keyMaterialType() {
    return KeyData.KeyMaterialType.SYMMETRIC;
  }

  @Override
  public final MessageLite parseKey(ByteString byteString) throws InvalidProtocolBufferException {
    // The empty extension registry means the key proto is parsed without extensions.
    return AesSivKey.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
  }

  @Override
  public final void validateKey(MessageLite key) throws GeneralSecurityException {
    AesSivKey aesSivKey = (AesSivKey) key;
    // Rejects a key version outside 0 to getVersion(), so only version 0 passes.
    Validators.validateVersion(aesSivKey.getVersion(), getVersion());
    // Only 64-byte keys are accepted; a 32-byte value, for example, throws InvalidKeyException
    // with 32 in the message.
    if (aesSivKey.getKeyValue().size() != 64) {
      throw new InvalidKeyException("invalid key size: "
          + aesSivKey.getKeyValue().size() + ". Valid keys must have 64 bytes.");
    }
  }

  @Override
  public final KeyTypeManager.KeyFactory<AesSivKeyFormat, AesSivKey> keyFactory() {
    return new KeyTypeManager.KeyFactory(AesSivKeyFormat.class) {
      @Override
      public final void validateKeyFormat(MessageLite key)
          throws InvalidAlgorithmParameterException {
        AesSivKeyFormat format = (AesSivKeyFormat) key;
        // Applies the same 64-byte rule as validateKey before generation, so that, when this check
        // runs first, createKey yields keys validateKey accepts.
        if (format.getKeySize() != 64) {
          throw new InvalidAlgorithmParameterException("invalid key size: "
              + format.getKeySize() + ". Valid keys must have 64 bytes.");
        }
      }

      @Override
      public final MessageLite parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException {
        return AesSivKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
      }

      @Override
      public final MessageLite createKey(MessageLite key) {
        AesSivKeyFormat format = (AesSivKeyFormat) key;
        AesSivKey.Builder builder = AesSivKey.newBuilder();
        // The key bytes come from Tink's secure random source, with the length taken from the
        // checked format.
        byte[] bytes = Random.randBytes(format.getKeySize());
        ByteString value = ByteString.copyFrom(bytes, 0, bytes.length);
        builder.setKeyValue(value);
        // Stamps the current version so the new key passes validateKey's version check.
        builder.setVersion(getVersion());
        return builder.build();
      }
    };
  }
}
