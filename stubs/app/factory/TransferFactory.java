package app.factory;

import app.transfer.AvatarTransfer;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.DafitSaveContactsCommand and
 * SaveContactCoroutine name it: makes the transfer for a kind of file.
 */
public final class TransferFactory {
    public enum Type {
        AVATAR
    }

    private TransferFactory() {
    }

    public static Object create(Type type) {
        switch (type) {
            case AVATAR:
                return new AvatarTransfer();
            default:
                throw new IllegalArgumentException("Unknown transfer type: " + type);
        }
    }
}
