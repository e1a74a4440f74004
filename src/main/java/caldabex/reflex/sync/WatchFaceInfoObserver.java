/*
 * Turns a successful list of watch face records into a single Watchfaces group and reports it
 * through the view model's listener. Records are keyed by id, so a repeated id keeps only its last
 * record. Every entry is built with position 0. Statuses other than SUCCESS are ignored.
 */
package caldabex.reflex.sync;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.datasave.Resource;
import caldabex.reflex.WatchFaceModel;
import caldabex.reflex.Watchfaces;
import caldabex.reflex.api.model.WatchFaceInfo;
import caldabex.reflex.viewmodel.WatchViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class WatchFaceInfoObserver implements Observer {
    public final WatchViewModel viewModel;
    /**
     * Passed as the second Watchfaces argument of the group built in onChanged.
     */
    public final int id;

    public WatchFaceInfoObserver(WatchViewModel watchViewModel, int i) {
        this.viewModel = watchViewModel;
        this.id = i;
    }

    @Override
    public final void onChanged(Object obj) {
        WatchViewModel watchViewModel = this.viewModel;
        int i = this.id;
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(watchViewModel, "this$0");
        if (resource.status == Resource.Status2.SUCCESS) {
            ArrayList<Watchfaces> arrayList = new ArrayList<>();
            List<WatchFaceInfo> collection = (List) resource.data;
            // A null payload still yields a callback, with an empty list.
            if (collection != null) {
                HashMap<String, WatchFaceModel> hashMap = new HashMap<>();
                for (WatchFaceInfo watchFaceInfo : collection) {
                    hashMap.put(watchFaceInfo.getId(), new WatchFaceModel(0, watchFaceInfo.getId(), watchFaceInfo.getName(), watchFaceInfo.getBookmark(), watchFaceInfo.getDisplayName()));
                }
                arrayList.add(new Watchfaces(0, i, "", hashMap, 0, 0));
            }
            // When no listener is set, the built list is dropped.
            WatchfaceCallback watchfaceCallback = watchViewModel.listener;
            if (watchfaceCallback != null) {
                watchfaceCallback.onWatchfacesListed(arrayList);
            }
        }
    }
}
