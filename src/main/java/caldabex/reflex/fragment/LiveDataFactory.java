/*
 * Creates a new WatchFaceItemLiveData on each invoke. PreviewFragment passes the shared FACTORY to
 * lazy, so its watchfaceLiveData is built once, on first getValue.
 */
package caldabex.reflex.fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.livedata.WatchFaceItemLiveData;

public final class LiveDataFactory extends Lambda implements Function0 {
    public static final LiveDataFactory FACTORY = new LiveDataFactory();

    public LiveDataFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new WatchFaceItemLiveData();
    }
}
