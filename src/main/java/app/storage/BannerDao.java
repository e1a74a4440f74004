package app.storage;

import api.request.Banner;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface BannerDao {
    /**
     * Unlike the other methods, this takes no continuation and returns the result directly.
     */
    Banner getBanner();

    Object getBannerById(String id, Continuation<? super Banner> continuation);

    Object insertBanner(Banner banner, Continuation<? super Unit> continuation);

    Object updateBanner(Banner banner, Continuation<? super Unit> continuation);

    Object deleteBanner(String id, Continuation<? super Unit> continuation);
}
