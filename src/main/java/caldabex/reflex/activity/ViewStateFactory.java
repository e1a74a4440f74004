/*
 * Singleton no-argument function that returns a new ResultStatusLiveData on every call;
 * CameraActivity wraps it in a lazy so it runs once per activity.
 */
package caldabex.reflex.activity;

import kotlin.jvm.internal.Lambda;

import app.livedata.ResultStatusLiveData;

public final class ViewStateFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final ViewStateFactory INSTANCE = new ViewStateFactory();

    public ViewStateFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ResultStatusLiveData();
    }
}
