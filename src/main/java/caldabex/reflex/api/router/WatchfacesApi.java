/*
 * Holds one ResourceCall per watch-face request, each typed by what the server returns, and
 * cancels every one of them when an observed lifecycle owner is destroyed. The class has no fetch
 * methods, so callers start requests on the public fields and observe their results. The alias
 * fields give the same objects under other names, so a call started through an alias is still
 * cancelled in onDestroy. allWatchfacesCache is a separate call from allWatchfacesResult, even
 * though both have the same result type.
 */
package caldabex.reflex.api.router;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import caldabex.reflex.api.model.AllWatchfaces;
import caldabex.reflex.api.model.BookmarkedWatchFaceResponse;
import caldabex.reflex.api.model.WatchFaceInfo;
import caldabex.reflex.api.model.WatchFacePackage;
import caldabex.reflex.api.model.WatchFaceResponse;
import caldabex.reflex.api.model.WatchfaceCategoryResponse;

import app.datasave.ResourceCall;

import java.util.List;

public final class WatchfacesApi extends ViewModel implements DefaultLifecycleObserver {
   public final ResourceCall<AllWatchfaces> allWatchfacesResult = new ResourceCall<>();
   public final ResourceCall<List<WatchFaceResponse>> watchFaceResponses = new ResourceCall<>();
   public final ResourceCall<List<WatchFaceInfo>> watchFaceInfos = new ResourceCall<>();
   public final ResourceCall<Void> watchFaceDeleteResult = new ResourceCall<>();
   public final ResourceCall<BookmarkedWatchFaceResponse> bookmarkedResult = new ResourceCall<>();
   public final ResourceCall<WatchfaceCategoryResponse> categoryResult = new ResourceCall<>();
   /**
    * A distinct object from allWatchfacesResult and from the allWatchfaces alias, so it is
    * cancelled on its own.
    */
   public final ResourceCall<AllWatchfaces> allWatchfacesCache = new ResourceCall<>();
   public final ResourceCall<Void> watchFaceUpdateResult = new ResourceCall<>();
   public final ResourceCall<Void> watchFaceRemoveResult = new ResourceCall<>();
   public final ResourceCall<WatchFacePackage> watchFacePackageResult = new ResourceCall<>();
   // The same calls under the names their callers use.
   public final ResourceCall<AllWatchfaces> allWatchfaces = allWatchfacesResult;
   public final ResourceCall<List<WatchFaceInfo>> watchfacesByCategory = watchFaceInfos;
   public final ResourceCall<WatchfaceCategoryResponse> categoryResource = categoryResult;
   public final ResourceCall<Void> bookmarkCall = watchFaceUpdateResult;
   public final ResourceCall<Void> unbookmarkCall = watchFaceRemoveResult;
   public final ResourceCall<Void> voidCall = watchFaceDeleteResult;

   @Override
   public final void onCreate(LifecycleOwner owner) {
   }

   @Override
   public final void onDestroy(LifecycleOwner owner) {
      // All ten distinct calls are cancelled here, which also covers every alias field.
      this.allWatchfacesResult.cancelCall();
      this.watchFaceResponses.cancelCall();
      this.watchFaceInfos.cancelCall();
      this.watchFaceDeleteResult.cancelCall();
      this.categoryResult.cancelCall();
      this.allWatchfacesCache.cancelCall();
      this.bookmarkedResult.cancelCall();
      this.watchFaceUpdateResult.cancelCall();
      this.watchFaceRemoveResult.cancelCall();
      this.watchFacePackageResult.cancelCall();
   }

   @Override
   public final void onPause(LifecycleOwner owner) {
   }

   @Override
   public final void onResume(LifecycleOwner owner) {
   }

   @Override
   public final void onStart(LifecycleOwner owner) {
   }

   @Override
   public final void onStop(LifecycleOwner owner) {
   }
}
