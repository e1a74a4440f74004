/*
 * Abstract callback that subclasses implement to receive a MediaResult with a boolean flag.
 */
package media;

public abstract class MediaResultHandler extends android.support.v4.media.a_2 {
    public abstract void onResult(boolean isImmediate, MediaResult mediaResult);
}
