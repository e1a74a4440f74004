package app.callbacks;

/**
 * Single-method callback that delivers one int result.
 */
public interface IntCallback2 {
    void onResult(int i);

    /** The settings list's name for onResult: the setting at this index was clicked. */
    default void onSettingClick(int i) {
        onResult(i);
    }
}
