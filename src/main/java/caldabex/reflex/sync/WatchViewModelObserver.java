/*
 * Handles watch face API responses for a WatchViewModel; type selects which response shape to
 * parse and which listener callback to fire. Types 0 and 3 read an AllWatchfaces catalog, type 1 a
 * bookmarked list, type 2 a single category, and any other value a plain list of
 * WatchFaceResponse. Each branch rebuilds the faces as WatchFaceModel entries keyed by id and
 * numbered in arrival order, then groups them into Watchfaces objects. The view model's currentTag
 * is shared state: branches 0, 2 and 3 overwrite it with the response image URI, while branch 1
 * fills it only when it is still null.
 */
package caldabex.reflex.sync;

import androidx.lifecycle.Observer;

import caldabex.reflex.WatchFaceModel;
import caldabex.reflex.Watchfaces;
import caldabex.reflex.api.model.AllWatchfaces;
import caldabex.reflex.api.model.BookmarkedWatchFaceResponse;
import caldabex.reflex.api.model.WatchFaceResponse;
import caldabex.reflex.api.model.WatchfaceCategory;
import caldabex.reflex.api.model.WatchfaceCategoryResponse;
import caldabex.reflex.viewmodel.WatchViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.datasave.Resource;
import kotlin.jvm.internal.Intrinsics;

public final class WatchViewModelObserver implements Observer {
    /**
     * Fixed at construction, so one instance serves exactly one response shape.
     */
    public final int type;
    public final WatchViewModel viewModel;

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            // Type 0 loads the catalog without progress updates and sends the result to
            // onWatchfacesLoaded.
            case 0:
                WatchViewModel watchViewModel = this.viewModel;
                Resource resource = (Resource) obj;
                // Each branch first rejects a null view model.
                Intrinsics.checkNotNullParameter(watchViewModel, "this$0");
                // Only SUCCESS is handled in this branch. LOADING and ERROR leave the listener
                // uncalled and send no progress update.
                if (resource.status == Resource.Status2.SUCCESS) {
                    ArrayList<Watchfaces> arrayList = new ArrayList<>();
                    AllWatchfaces allWatchfaces = (AllWatchfaces) resource.data;
                    if (allWatchfaces != null) {
                        // Overwritten before the listener fires, so onWatchfacesLoaded receives
                        // the tag from this response.
                        watchViewModel.currentTag = allWatchfaces.getImage_uri();
                        for (WatchfaceCategory watchfaceCategory : allWatchfaces.getDetails()) {
                            // Categories whose name is absent from the order list are skipped.
                            if (allWatchfaces.getOrder().contains(watchfaceCategory.getName())) {
                                HashMap<String, WatchFaceModel> hashMap = new HashMap<>();
                                Iterator<WatchFaceModel> it = watchfaceCategory.getWatchfaces().iterator();
                                int i = 0;
                                while (it.hasNext()) {
                                    WatchFaceModel next = it.next();
                                    // i counts every face read. For example, with ids a, b, a the
                                    // map holds b at 1 and a at 2, and has two entries.
                                    hashMap.put(next.getId(), new WatchFaceModel(i, next.getId(), next.getName(), next.getBookmark(), next.getDisplay_name()));
                                    i++;
                                }
                                // The first argument is the category's index in the order list.
                                // For example, order [Sport, Classic] gives Classic 1 even if
                                // Classic comes first in details.
                                arrayList.add(new Watchfaces(allWatchfaces.getOrder().indexOf(watchfaceCategory.getName()), watchfaceCategory.getId(), watchfaceCategory.getName(), hashMap, 1, watchfaceCategory.getTotal()));
                            }
                        }
                    }
                    // If data was null, the listener still gets an empty list.
                    WatchfaceCallback watchfaceCallback = watchViewModel.listener;
                    if (watchfaceCallback != null) {
                        watchfaceCallback.onWatchfacesLoaded(arrayList, watchViewModel.currentTag);
                        return;
                    }
                    return;
                }
                return;
            // Type 1 gathers the bookmarked faces into one group for onWatchfaceSelected.
            case 1:
                WatchViewModel watchViewModel2 = this.viewModel;
                Resource resource2 = (Resource) obj;
                Intrinsics.checkNotNullParameter(watchViewModel2, "this$0");
                if (resource2.status == Resource.Status2.SUCCESS) {
                    BookmarkedWatchFaceResponse bookmarkedWatchFaceResponse = (BookmarkedWatchFaceResponse) resource2.data;
                    Watchfaces watchfaces = null;
                    if (bookmarkedWatchFaceResponse != null) {
                        HashMap<String, WatchFaceModel> hashMap2 = new HashMap<>();
                        // Keeps a tag already set by another response, and takes this response's
                        // image URI only when none exists.
                        if (watchViewModel2.currentTag == null) {
                            watchViewModel2.currentTag = bookmarkedWatchFaceResponse.getImage_uri();
                        }
                        int i2 = 0;
                        for (WatchFaceResponse watchFaceResponse : bookmarkedWatchFaceResponse.getWatchfaces()) {
                            hashMap2.put(watchFaceResponse.getId(), new WatchFaceModel(i2, watchFaceResponse.getId(), watchFaceResponse.getName(), watchFaceResponse.getBookmark(), watchFaceResponse.getDisplay_name()));
                            i2++;
                        }
                        // The total is the map size, so duplicate ids make it smaller than the
                        // number of records.
                        watchfaces = new Watchfaces(0, 0, "", hashMap2, 1, hashMap2.size());
                    }
                    // A null payload reaches onWatchfaceSelected as null.
                    WatchfaceCallback watchfaceCallback2 = watchViewModel2.listener;
                    if (watchfaceCallback2 != null) {
                        watchfaceCallback2.onWatchfaceSelected(watchfaces);
                        return;
                    }
                    return;
                }
                return;
            // Type 2 handles a single category, reported through onWatchfaceFailed, with progress
            // updates.
            case 2:
                WatchViewModel watchViewModel3 = this.viewModel;
                Resource resource3 = (Resource) obj;
                Intrinsics.checkNotNullParameter(watchViewModel3, "this$0");
                // This branch drives the progress indicator: LOADING shows it, while ERROR and
                // SUCCESS hide it.
                switch (resource3.status) {
                    case SUCCESS: {
                        Watchfaces watchfaces3 = null;
                        WatchfaceCategoryResponse watchfaceCategoryResponse = (WatchfaceCategoryResponse) resource3.data;
                        if (watchfaceCategoryResponse != null) {
                            watchViewModel3.currentTag = watchfaceCategoryResponse.getImage_uri();
                            WatchfaceCategory watchFaces = watchfaceCategoryResponse.getWatchFaces();
                            HashMap<String, WatchFaceModel> hashMap3 = new HashMap<>();
                            // Faces are numbered in arrival order, as in the catalog branches. A
                            // repeated id overwrites the earlier entry but still advances i3.
                            Iterator<WatchFaceModel> it2 = watchFaces.getWatchfaces().iterator();
                            int i3 = 0;
                            while (it2.hasNext()) {
                                WatchFaceModel next2 = it2.next();
                                hashMap3.put(next2.getId(), new WatchFaceModel(i3, next2.getId(), next2.getName(), next2.getBookmark(), next2.getDisplay_name()));
                                i3++;
                            }
                            // Category name, id and total come from the response, and the position
                            // is fixed at 0.
                            String name = watchfaceCategoryResponse.getWatchFaces().getName();
                            int id = watchFaces.getId();
                            int total = watchFaces.getTotal();
                            watchfaces3 = new Watchfaces(0, id, name, hashMap3, 1, total);
                        }
                        FallbackListener fallbackListener2 = watchViewModel3.fallbackListener;
                        if (fallbackListener2 != null) {
                            // Progress is turned off before the listener is called, so the result
                            // arrives with the indicator already hidden.
                            fallbackListener2.onProgressUpdated(false);
                        }
                        WatchfaceCallback watchfaceCallback3 = watchViewModel3.listener;
                        if (watchfaceCallback3 != null) {
                            // On SUCCESS the group, or null when data was null, goes to
                            // onWatchfaceFailed along with the current tag.
                            watchfaceCallback3.onWatchfaceFailed(watchfaces3, watchViewModel3.currentTag);
                        }
                        break;
                    }
                    // ERROR only hides the indicator, and the listener is not told.
                    case ERROR: {
                        FallbackListener fallbackListener = watchViewModel3.fallbackListener;
                        if (fallbackListener != null) {
                            fallbackListener.onProgressUpdated(false);
                        }
                        break;
                    }
                    // LOADING raises the indicator. No listener call happens until a later
                    // SUCCESS.
                    case LOADING: {
                        FallbackListener fallbackListener = watchViewModel3.fallbackListener;
                        if (fallbackListener != null) {
                            fallbackListener.onProgressUpdated(true);
                        }
                        break;
                    }
                    default:
                        break;
                }
                return;
            case 3:
                WatchViewModel watchViewModel4 = this.viewModel;
                Resource resource4 = (Resource) obj;
                Intrinsics.checkNotNullParameter(watchViewModel4, "this$0");
                // Type 3 parses the catalog the same way as type 0, plus the progress updates used
                // by type 2.
                switch (resource4.status) {
                    case SUCCESS: {
                        ArrayList<Watchfaces> arrayList2 = new ArrayList<>();
                        AllWatchfaces allWatchfaces2 = (AllWatchfaces) resource4.data;
                        if (allWatchfaces2 != null) {
                            watchViewModel4.currentTag = allWatchfaces2.getImage_uri();
                            for (WatchfaceCategory watchfaceCategory2 : allWatchfaces2.getDetails()) {
                                if (allWatchfaces2.getOrder().contains(watchfaceCategory2.getName())) {
                                    HashMap<String, WatchFaceModel> hashMap4 = new HashMap<>();
                                    Iterator<WatchFaceModel> it3 = watchfaceCategory2.getWatchfaces().iterator();
                                    int i4 = 0;
                                    while (it3.hasNext()) {
                                        WatchFaceModel next3 = it3.next();
                                        // Same numbering as type 0.
                                        hashMap4.put(next3.getId(), new WatchFaceModel(i4, next3.getId(), next3.getName(), next3.getBookmark(), next3.getDisplay_name()));
                                        i4++;
                                    }
                                    arrayList2.add(new Watchfaces(allWatchfaces2.getOrder().indexOf(watchfaceCategory2.getName()), watchfaceCategory2.getId(), watchfaceCategory2.getName(), hashMap4, 1, watchfaceCategory2.getTotal()));
                                }
                            }
                        }
                        // Hidden before onWatchfacesLoaded, in the same order as type 2.
                        FallbackListener fallbackListener4 = watchViewModel4.fallbackListener;
                        if (fallbackListener4 != null) {
                            fallbackListener4.onProgressUpdated(false);
                        }
                        WatchfaceCallback watchfaceCallback5 = watchViewModel4.listener;
                        if (watchfaceCallback5 != null) {
                            watchfaceCallback5.onWatchfacesLoaded(arrayList2, watchViewModel4.currentTag);
                        }
                        break;
                    }
                    // An error hides the indicator without calling onWatchfacesLoaded.
                    case ERROR: {
                        FallbackListener fallbackListener3 = watchViewModel4.fallbackListener;
                        if (fallbackListener3 != null) {
                            fallbackListener3.onProgressUpdated(false);
                        }
                        break;
                    }
                    case LOADING: {
                        FallbackListener fallbackListener3 = watchViewModel4.fallbackListener;
                        if (fallbackListener3 != null) {
                            fallbackListener3.onProgressUpdated(true);
                        }
                        break;
                    }
                    default:
                        break;
                }
                return;
            // Any type outside 0 to 3 lands here, treating data as a List of WatchFaceResponse.
            default:
                WatchViewModel watchViewModel5 = this.viewModel;
                Resource resource5 = (Resource) obj;
                Intrinsics.checkNotNullParameter(watchViewModel5, "this$0");
                if (resource5.status == Resource.Status2.SUCCESS) {
                    List<WatchFaceResponse> list = (List) resource5.data;
                    Watchfaces watchfaces5 = null;
                    if (list != null) {
                        HashMap<String, WatchFaceModel> hashMap5 = new HashMap<>();
                        int i5 = 0;
                        for (WatchFaceResponse watchFaceResponse2 : list) {
                            hashMap5.put(watchFaceResponse2.getId(), new WatchFaceModel(i5, watchFaceResponse2.getId(), watchFaceResponse2.getName(), watchFaceResponse2.getBookmark(), watchFaceResponse2.getDisplay_name()));
                            i5++;
                        }
                        // Wrapped as one group at position 0 whose total is the map size.
                        watchfaces5 = new Watchfaces(0, 0, "", hashMap5, 1, hashMap5.size());
                    }
                    WatchfaceCallback watchfaceCallback6 = watchViewModel5.listener;
                    if (watchfaceCallback6 != null) {
                        // Null data is passed on as a null group.
                        watchfaceCallback6.onWatchfaceDownloaded(watchfaces5);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Any int is accepted, and values other than 0 to 3 select the default branch.
     */
    public WatchViewModelObserver(WatchViewModel watchViewModel, int i) {
        this.type = i;
        this.viewModel = watchViewModel;
    }
}
