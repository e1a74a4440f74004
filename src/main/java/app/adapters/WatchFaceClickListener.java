/*
 * Handles a tap on a watch face card: when the device is online it toggles the face's bookmark on
 * the server, and otherwise it shows an offline alert. The API call returns LiveData, which is
 * observed by a ResultObserver built from the adapter, the watch face and the position. The alert
 * is kept in the adapter's dialog field so that a later tap can dismiss it before showing a new
 * one.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.titan.smartworld.R;
import app.databinding.WatchFaceModelBinding;
import app.datasave.ApiClient;
import app.datasave.ResourceCall;
import caldabex.reflex.WatchFaceModel;
import caldabex.reflex.api.router.WatchfacesApi;
import kotlin.jvm.internal.Intrinsics;
import app.settings.MultiTypeDialog;
import app.sync2.AppHelpersKt;

import java.util.Objects;

public final class WatchFaceClickListener implements View.OnClickListener {
    public final WatchFaceModelBinding itemBinding;
    public final int position;
    public final WatchFaceAdapter owner;
    public final WatchFaceModel watchface;

    public WatchFaceClickListener(WatchFaceAdapter watchFaceAdapter, WatchFaceModel watchFaceModel, int i, WatchFaceModelBinding watchFaceModelBinding) {
        this.owner = watchFaceAdapter;
        this.watchface = watchFaceModel;
        this.position = i;
        this.itemBinding = watchFaceModelBinding;
    }

    @Override
    public final void onClick(View view) {
        WatchFaceAdapter owner = this.owner;
        WatchFaceModel watchface = this.watchface;
        int position = this.position;
        WatchFaceModelBinding itemBinding = this.itemBinding;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(watchface, "$watchface");
        Intrinsics.checkNotNullParameter(itemBinding, "$itemBinding");
        if (AppHelpersKt.isNetworkConnected(owner.context)) {
            if (AppHelpersKt.isNetworkConnected(owner.context)) {
                LiveData data;
                // Toggles the bookmark state of the watch face
                if (watchface.getBookmark()) {
                    WatchfacesApi api = owner.watchfacesApi;
                    String id = watchface.getId();
                    Objects.requireNonNull(api);
                    Intrinsics.checkNotNullParameter(id, "id");
                    // Each branch runs the matching ResourceCall from the adapter's WatchfacesApi
                    // on the service request for this id; requireNonNull throws if the adapter has
                    // no API object.
                    ResourceCall<Void> call = api.unbookmarkCall;
                    ApiClient apiClient = ApiClient.INSTANCE;
                    data = call.execute(ApiClient.service.unbookmarkWatchface(id));
                } else {
                    WatchfacesApi api = owner.watchfacesApi;
                    String id = watchface.getId();
                    Objects.requireNonNull(api);
                    Intrinsics.checkNotNullParameter(id, "id");
                    ResourceCall<Void> call = api.bookmarkCall;
                    ApiClient apiClient = ApiClient.INSTANCE;
                    data = call.execute(ApiClient.service.bookmarkWatchface(id));
                }
                // observeForever is not tied to a lifecycle, so the observer keeps receiving
                // updates until it is removed.
                data.observeForever(new ResultObserver(owner, watchface, position));
            }
        } else {
            // Dismisses any alert that is already open, so alerts do not stack.
            MultiTypeDialog dialog = owner.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            // The new dialog is stored on the adapter first and then given its title, message and
            // button text from string resources.
            Context context = owner.context;
            ConstraintLayout container = itemBinding.container;
            Intrinsics.checkNotNullExpressionValue(container, "itemBinding.container");
            (owner.dialog = new MultiTypeDialog(context, container, 1)).setTitle(owner.context.getString(R.string.alert));
            MultiTypeDialog messageDialog = owner.dialog;
            if (messageDialog != null) {
                String string = owner.context.getString(R.string.not_online);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.not_online)");
                messageDialog.setMessage(string);
            }
            MultiTypeDialog buttonDialog = owner.dialog;
            if (buttonDialog != null) {
                String string = owner.context.getString(R.string.ok);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.ok)");
                buttonDialog.setPositiveText(string);
            }
            MultiTypeDialog shownDialog = owner.dialog;
            if (shownDialog != null) {
                shownDialog.show();
            }
        }
    }
}
