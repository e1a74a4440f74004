// Stand-in for AssetPackState of Play asset delivery (com.google.android.play:asset-delivery), which is
// not served. The state of one asset pack as the asset-pack service reports it: its name, status and
// download progress. The app's copy of the extraction code only hands it on.
package com.google.android.play.core.assetpacks;

public abstract class AssetPackState {
    public abstract String name();

    public abstract int status();

    public abstract long bytesDownloaded();

    public abstract long totalBytesToDownload();
}
