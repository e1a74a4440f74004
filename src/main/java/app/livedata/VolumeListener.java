/*
 * Callback that VolumeObserver invokes when the music stream volume changes.
 */
package app.livedata;

@FunctionalInterface
public interface VolumeListener {
    void onVolumeChanged();
}
