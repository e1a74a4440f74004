package app.storage

import api.request.Banner



interface BannerDao {
    /**
     * Unlike the other methods, this takes no continuation and returns the result directly.
     */
    fun getBanner(): Banner

    suspend fun getBannerById(id: String): Banner?

    suspend fun insertBanner(banner: Banner)

    suspend fun updateBanner(banner: Banner)

    suspend fun deleteBanner(id: String)
}
