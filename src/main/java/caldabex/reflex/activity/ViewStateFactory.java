package caldabex.reflex.activity;

import bn.j_2;

import app.livedata.ResultStatusLiveData;

/**
 * Builds a new ResultStatusLiveData on each d() call; CameraActivity keeps one through its lazy.
 */
public final class ViewStateFactory extends j_2 implements an.a_2 {
    public static final ViewStateFactory INSTANCE = new ViewStateFactory();

    public ViewStateFactory() {
        super(0);
    }

    @Override
    public final Object d() {
        return new ResultStatusLiveData();
    }
}
