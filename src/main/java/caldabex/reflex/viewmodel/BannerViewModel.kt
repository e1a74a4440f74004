package caldabex.reflex.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.request.Banner
import app.storage.BannerDao
import caldabex.reflex.sync.FailedBannerJob
import caldabex.reflex.db.AppDatabase
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BannerViewModel(app: Application) : BaseAndroidViewModel(app) {

    private val scope = CoroutineScope(Dispatchers.IO)
    private val repository: BannerDao = AppDatabase.getInstance().dataSyncDao()
    val bannerLiveData = MutableLiveData<Banner>()

    /** The stored banners, as the failed-banner job reads them. */
    val bannerDao: BannerDao
        get() = repository

    /** Posts the stored banner again once it is over an hour old, so the dashboard fetches it anew. */
    fun loadBanners() {
        scope.launch { FailedBannerJob() }
    }

    // Inserts the banner record, raises its count, or deletes it once the count has reached 4.
    fun updateBannerDetails(bannerId: String) {
        scope.launch {
            val banner = withContext(Dispatchers.IO) { repository.getBannerById(bannerId) }
            if (banner == null) {
                withContext(Dispatchers.IO) { repository.insertBanner(Banner(bannerId, Date(), 1)) }
            } else if (banner.failedToShowCount < 4) {
                // Each raise also resets the stored date to now, so the date marks the latest call
                // rather than the first insert.
                withContext(Dispatchers.IO) { repository.updateBanner(Banner(bannerId, Date(), banner.failedToShowCount + 1)) }
            } else {
                // Once deleted, the next call for this id inserts it again at count 1, so the
                // count cycles 1, 2, 3, 4, then removal.
                withContext(Dispatchers.IO) { repository.deleteBanner(bannerId) }
            }
        }
    }

    // Removes the stored banner record, once the banner has been shown.
    fun deleteBanner(bannerId: String) {
        scope.launch { repository.deleteBanner(bannerId) }
    }

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }
}
