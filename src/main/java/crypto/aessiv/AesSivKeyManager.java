package crypto.aessiv;

import crypto.DeterministicAead;
import crypto.KeyManagerBase;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import proto.AesSivKeyFormatProto;
import proto.AesSivKeyProto;
import proto.KeyDataProto;

import protobuf.ByteString;
import protobuf.ExtensionRegistryLite;
import protobuf.GeneratedMessageLite;
import protobuf.MessageLite;

import cipher.AesSivCipher;
import cipher.AesSivUtil;
import cipher.RandomBytes;

/** This key manager produces new instances of {@code AesSivCipher}. */
public final class AesSivKeyManager extends KeyManagerBase {
  /**
   * The factory turns a stored AesSivKeyProto into a DeterministicAead by handing its key bytes to
   * AesSivCipher unchanged.
   */
  public AesSivKeyManager() {
    super(AesSivKeyProto.class,
        new KeyManagerBase.PrimitiveFactory(DeterministicAead.class) {
          @Override
          public final Object getPrimitive(Object key)
              throws InvalidAlgorithmParameterException, InvalidKeyException,
                  NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
                  NoSuchPaddingException {
            // Only an AesSivKeyProto may be passed here; any other type fails with
            // ClassCastException.
            AesSivKeyProto aesSivKey = (AesSivKeyProto) key;
            return new AesSivCipher(aesSivKey.getKeyValue().toByteArray());
          }
        });
  }

  @Override
  public final String getKeyType() {
    return "type.googleapis.com/google.crypto.tink.AesSivKey";
  }

  @Override
  public final KeyDataProto.KeyMaterialType getKeyMaterialType() {
    return KeyDataProto.KeyMaterialType.SYMMETRIC;
  }

  @Override
  public final MessageLite parseKey(ByteString byteString) {
    return AesSivKeyProto.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
  }

  @Override
  public final void validateKey(MessageLite key) throws GeneralSecurityException {
    AesSivKeyProto aesSivKey = (AesSivKeyProto) key;
    AesSivUtil.validateVersion(aesSivKey.getVersion());
    // The version is checked first, then the length: only 64-byte key values pass. A 32-byte
    // value, for example, is rejected here even with a valid version.
    if (aesSivKey.getKeyValue().size() != 64) {
      throw new InvalidKeyException("invalid key size: "
          + aesSivKey.getKeyValue().size() + ". Valid keys must have 64 bytes.");
    }
  }

  @Override
  public final KeyManagerBase.KeyFactory<AesSivKeyFormatProto, AesSivKeyProto> getKeyFactory() {
    return new KeyManagerBase.KeyFactory(AesSivKeyFormatProto.class) {
      @Override
      public final void validateKeyFormat(MessageLite key)
          throws InvalidAlgorithmParameterException {
        AesSivKeyFormatProto format = (AesSivKeyFormatProto) key;
        // Uses the same 64-byte rule as validateKey, so a format that passes here produces a key
        // that validateKey also accepts.
        if (format.getKeySize() != 64) {
          throw new InvalidAlgorithmParameterException("invalid key size: "
              + format.getKeySize() + ". Valid keys must have 64 bytes.");
        }
      }

      @Override
      public final MessageLite parseKeyFormat(ByteString byteString) {
        return AesSivKeyFormatProto.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
      }

      @Override
      public final Object createKey(MessageLite key) {
        AesSivKeyFormatProto format = (AesSivKeyFormatProto) key;
        GeneratedMessageLite.Builder builder = AesSivKeyProto.newBuilder();
        // The key length comes straight from the format and is not checked again here, so this
        // relies on validateKeyFormat having rejected other sizes.
        byte[] bytes = RandomBytes.randBytes(format.getKeySize());
        ByteString value = ByteString.copyFrom(bytes, 0, bytes.length);
        // copyOnWrite must come before each direct write to builder.instance, so that the setter
        // changes the builder's own copy of the message.
        builder.copyOnWrite();
        AesSivKeyProto.setKeyValue((AesSivKeyProto) builder.instance, value);
        builder.copyOnWrite();
        AesSivKeyProto.setVersion((AesSivKeyProto) builder.instance);
        return (AesSivKeyProto) builder.build();
      }
    };
  }
}
