package app.storage;

import api.request.Banner;

import qm.n_2;

import tm.d_2;

public interface BannerDao {
    /**
     * Unlike the other methods, this takes no continuation and returns the result directly.
     */
    Banner getBanner();

    Object getBannerById(String id, d_2<? super Banner> continuation);

    Object insertBanner(Banner banner, d_2<? super n_2> continuation);

    Object updateBanner(Banner banner, d_2<? super n_2> continuation);

    Object deleteBanner(String id, d_2<? super n_2> continuation);
}
