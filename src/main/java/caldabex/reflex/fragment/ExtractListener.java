/*
 * Holds the fragment whose startInstall runs after the Slay archive has been extracted.
 */
package caldabex.reflex.fragment;

public final class ExtractListener {
    public final PreviewFragment fragment;

    public ExtractListener(PreviewFragment fragment) {
        this.fragment = fragment;
    }
}
