package caldabex.reflex.sync

import caldabex.reflex.viewmodel.BannerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.camera2.Clock

suspend fun BannerViewModel.FailedBannerJob() {
    bannerDao.getBanner()?.let { banner ->
        withContext(Dispatchers.IO) {
            // 60 * 60 * 1000 = 3,600,000 ms; an age of exactly one hour does not yet qualify.
            if ((Clock.now() - banner.updatedAt.time) > (60 * 60 * 1000)) {
                // show the cached banner again once it is older than an hour
                bannerLiveData.postValue(banner)
            }
        }
    }
}
