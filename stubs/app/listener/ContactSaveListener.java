package app.listener;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.DafitSaveContactsCommand and
 * SaveContactCoroutine name it: the band's answer to one favourite-contact record write.
 */
public interface ContactSaveListener {
    void onSuccess();

    void onError(int error);
}
