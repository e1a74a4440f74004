/*
 * Bottom sheet that previews a custom watch-face image and shows how its install is going. The
 * constructor builds a sheet that cannot be cancelled, inflates the upload layout, picks a preview
 * view from the paired band's product code, wires the cancel and install buttons, and draws the
 * first screen. updateUi redraws from two inputs: the install state fixed at construction, which
 * decides the screen when it is SUCCESS or FAIL, and the changeable connectionState, which matters
 * only while the install state is NONE. ConnectionListener changes connectionState and
 * awaitingConnection and then calls updateUi. close drops the listener and preview, dismisses the
 * sheet, and sets the Bluetooth link state to false.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScopeKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import java.util.Date;
import java.util.Objects;

import app.bluetooth.comm.BluetoothCommManager;
import app.chart.ChartStyler;
import app.sync2.WearableDevice;
import app.dashboard.CurvedWatchfaceLayout;
import app.dashboard.HelloWatchfaceLayout;
import app.dashboard.PlayPlusWatchfaceLayout;
import app.dashboard.ReflexPlayWatchface;
import app.dashboard.VibeWatchface;
import app.dashboard.Vox2Watchface;
import app.dashboard.WatchfaceView;
import app.databinding.ProgressBindingBase;
import app.core.model.DeviceModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import app.dashboard.data.ReflexPreferences;
import app.sync.CommonUtils;
import app.watchface.WatchFaceData;
import androidx.databinding.DataBindingUtil;

public final class WallpaperUploadDialog extends BaseBottomSheetDialog<ProgressBindingBase> {

    /**
     * Used for inflation, preview views, and string and drawable lookups.
     */
    public final Context context;
    public final WatchFaceData watchFace;
    /**
     * Install outcome given at construction; it is final, so a dialog built with SUCCESS or FAIL
     * keeps that screen whatever connectionState later becomes.
     */
    public final InstallState2 state;

    /**
     * Scope on the main dispatcher in which updateUi launches its redraw coroutine.
     */
    public final ContextScope scope;
    /**
     * Main-looper handler that runs the delayed action after a successful install.
     */
    public final Handler mainHandler;
    /**
     * Only the curved and Reflex Play branches of the constructor assign this; close sets it back
     * to null.
     */
    public ConstraintLayout previewLayout;

    /**
     * Band connection phase that updateUi reads when state is NONE; it starts at IDLE.
     */
    public ConnectionState connectionState;
    /**
     * Receives disconnect and error reports; close sets this field to null.
     */
    public ConnectionListener connectionListener;
    /**
     * While true, the ConnectionListener handlers apply the next report and clear it; while false
     * they do nothing.
     */
    public boolean awaitingConnection;
    /**
     * Set true by every updateUi screen except PROGRESS, which sets it false.
     */
    public boolean finished;
    /** Set by the custom watch-face screen when Bluetooth went off during the upload (its error view shows). */
    public boolean isError;
    /** Set by the custom watch-face screen once the band reports upload progress. */
    public boolean isCompleted;

    /**
     * Install outcome passed to the constructor; NONE leaves the screen to connectionState.
     */
    public enum InstallState2 {
        NONE,
        SUCCESS,
        FAIL
    }

    /**
     * Band connection phases shown while the install state is NONE; ConnectionListener moves this
     * to DISCONNECTED or ERROR.
     */
    public enum ConnectionState {
        IDLE,
        PROGRESS,
        DISCONNECTED,
        ERROR
    }

    /**
     * A null image makes the constructor call close straight away, without building the sheet
     * content, wiring buttons or calling updateUi; wallpaperPayload may be null and is then
     * skipped.
     */
    public WallpaperUploadDialog(Context context, ViewGroup parentView, InstallState2 state, Bitmap image, WatchFaceData watchFace, WallpaperData wallpaperPayload) {
        // Throws if state is null, before any field is assigned.
        Intrinsics.checkNotNullParameter(state, "state");
        this.context = context;
        this.state = state;
        this.watchFace = watchFace;
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        // One scope per dialog, bound to the main dispatcher so redraws touch views from the main
        // thread.
        this.scope = (ContextScope) CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.connectionState = ConnectionState.IDLE;
        // Created before the image check, so the field is set whichever branch runs.
        this.connectionListener = new ConnectionListener(this);
        if (image == null) {
            close();
        } else {
            new Date().getTime();
            this.bottomSheetBuilder = new BottomSheetDialog(this.context);
            // Touching outside the sheet and the back key do not dismiss it, so dismissal is left
            // to code such as close.
            getBottomSheetBuilder().setCanceledOnTouchOutside(false);
            getBottomSheetBuilder().setCancelable(false);
            LayoutInflater inflater = LayoutInflater.from(this.context);
            // Inflated with parentView for layout parameters but not attached to it (attachToRoot
            // is false); the sheet hosts the root instead.
            ProgressBindingBase inflated = (ProgressBindingBase) DataBindingUtil.inflate(inflater,
                    R.layout.dialog_upload_wallpaper_watch_face, parentView, false, null);
            Intrinsics.checkNotNullExpressionValue(inflated, "inflate(\n               \u2026      false\n            )");
            this.binding = inflated;
            getBottomSheetBuilder().setContentView(getBinding().getRoot());
            ReflexPreferences prefs = ReflexPreferences.INSTANCE;
            // Paired band from preferences; it may be null, and a null product code is then passed
            // to each check.
            WearableDevice device = prefs.getReflexBand();
            // Devices without a matching preview get no preview view.
            addPreview:
            {
                ConstraintLayout layout;
                // The checks run in a fixed order and the first match wins: special category,
                // Reflex Play, Play Plus, Vibe, Hello, Vox2, then the generic WatchfaceView. A
                // band that matches none of them leaves the block without adding a view.
                if (CommonUtils.isSpecialCategory(device != null ? device.productCode : null)) {
                    // The curved preview gets its layout params inside this branch and skips the
                    // shared setLayoutParams call further down.
                    CurvedWatchfaceLayout curvedLayout = new CurvedWatchfaceLayout(this.context);
                    layout = curvedLayout;
                    this.previewLayout = layout;
                    curvedLayout.setImage(image);
                    View preview = this.previewLayout;
                    if (preview != null) {
                        // -1 for both arguments is MATCH_PARENT, so the preview fills its
                        // container; the null check covers the field read back.
                        preview.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -1));
                    }
                } else {
                    DeviceModel.Companion companion = DeviceModel.Companion;
                    WearableDevice device2 = prefs.getReflexBand();
                    ConstraintLayout.LayoutParams params;
                    // Each later branch reads the band from preferences again before its check.
                    if (companion.usesReflexPlayWatchface(device2 != null ? device2.productCode : null)) {
                        ReflexPlayWatchface playLayout = new ReflexPlayWatchface(this.context);
                        layout = playLayout;
                        this.previewLayout = layout;
                        playLayout.setImage(image);
                        // Wallpaper data is optional; without it only setImage is called on the
                        // preview.
                        if (wallpaperPayload != null) {
                            playLayout.setWallpaperData(wallpaperPayload);
                        }
                        params = new ConstraintLayout.LayoutParams(-1, -1);
                    } else {
                        WearableDevice device3 = prefs.getReflexBand();
                        if (companion.usesPlayPlusWatchface(device3 != null ? device3.productCode : null)) {
                            PlayPlusWatchfaceLayout playPlusLayout = new PlayPlusWatchfaceLayout(this.context);
                            layout = playPlusLayout;
                            playPlusLayout.setImage(image);
                            if (wallpaperPayload != null) {
                                playPlusLayout.setWallpaperData(wallpaperPayload);
                            }
                            params = new ConstraintLayout.LayoutParams(-1, -1);
                        } else {
                            WearableDevice device4 = prefs.getReflexBand();
                            if (companion.usesVibeWatchface(device4 != null ? device4.productCode : null)) {
                                VibeWatchface vibeLayout = new VibeWatchface(this.context);
                                layout = vibeLayout;
                                vibeLayout.setImage(image);
                                if (wallpaperPayload != null) {
                                    vibeLayout.setWallpaperData(wallpaperPayload);
                                }
                                params = new ConstraintLayout.LayoutParams(-1, -1);
                            } else {
                                WearableDevice device5 = prefs.getReflexBand();
                                if (companion.usesHelloWatchface(device5 != null ? device5.productCode : null)) {
                                    HelloWatchfaceLayout helloLayout = new HelloWatchfaceLayout(this.context);
                                    layout = helloLayout;
                                    helloLayout.setImage(image);
                                    if (wallpaperPayload != null) {
                                        helloLayout.setWallpaperData(wallpaperPayload);
                                    }
                                    params = new ConstraintLayout.LayoutParams(-1, -1);
                                } else {
                                    WearableDevice device6 = prefs.getReflexBand();
                                    if (companion.usesVox2Watchface(device6 != null ? device6.productCode : null)) {
                                        Vox2Watchface vox2Layout = new Vox2Watchface(this.context);
                                        layout = vox2Layout;
                                        vox2Layout.setImage(image);
                                        if (wallpaperPayload != null) {
                                            vox2Layout.setWallpaperData(wallpaperPayload);
                                        }
                                        params = new ConstraintLayout.LayoutParams(-1, -1);
                                    } else {
                                        WearableDevice device7 = prefs.getReflexBand();
                                        // Last check; failing it breaks out before addView, so the
                                        // preview container stays empty.
                                        if (!companion.usesWatchfaceView(device7 != null ? device7.productCode : null)) {
                                            break addPreview;
                                        }
                                        WatchfaceView watchfaceView = new WatchfaceView(this.context);
                                        layout = watchfaceView;
                                        watchfaceView.setImage(image);
                                        if (wallpaperPayload != null) {
                                            watchfaceView.setWallpaperData(wallpaperPayload);
                                        }
                                        params = new ConstraintLayout.LayoutParams(-1, -1);
                                    }
                                }
                            }
                        }
                    }
                    // Applies the match-parent params built by whichever non-curved branch
                    // matched.
                    layout.setLayoutParams(params);
                }
                ((ProgressBindingBase) getBinding()).previewContainer.addView(layout.getRootView());
            }
            ((ProgressBindingBase) getBinding()).cancelBtn.setOnClickListener(new ClickHandler(this, 0));
            ((ProgressBindingBase) getBinding()).installBtn.setOnClickListener(new ClickHandler(this, 1));
            // First redraw, so the sheet already shows the state that was passed in.
            updateUi();
        }
    }

    /**
     * Clears the preview and listener, dismisses the sheet and sets the Bluetooth link state to
     * false. If the communication manager singleton is not initialized, it throws
     * NullPointerException after the sheet has already been dismissed.
     */
    public final void close() {
        this.previewLayout = null;
        this.connectionListener = null;
        getBottomSheetBuilder().dismiss();
        BluetoothCommManager manager = BluetoothCommManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.setLinkState(false);
    }

    /**
     * Shows the install state and the band connection state in the dialog views on the main dispatcher.
     */
    public final void updateUi() {
        // Redraw body with no suspension point, so every view change happens in one pass; create
        // and invoke build a fresh instance and run it.
        @DebugMetadata(c = "caldabex.reflex.alert.WallpaperWatchFaceUploadAlert$setUI$1", f = "WallpaperWatchFaceUploadAlert.kt", l = {}, m = "invokeSuspend")
        final class SetUiCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

            public SetUiCoroutine(Continuation<? super SetUiCoroutine> d) {
                super(2, (Continuation) d);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> d) {
                return (Continuation<Unit>) (Continuation) new SetUiCoroutine((Continuation) d);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                return ((SetUiCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failure carried by the resumed value before any view is touched.
                ChartStyler.throwIfFailure(obj);
                InstallState2 state = WallpaperUploadDialog.this.state;
                // The install outcome is checked first; connectionState is read only for NONE.
                switch (state) {
                    case SUCCESS:
                        // Success hides the install button, progress bar and percentage (8 is
                        // View.GONE, 0 is View.VISIBLE) and shows the installed title and
                        // description.
                        WallpaperUploadDialog.this.finished = true;
                        ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).installBtn.setVisibility(8);
                        ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).progressBar.setVisibility(8);
                        ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).percentageTv.setVisibility(8);
                        ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).titleView.setVisibility(0);
                        ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).titleView.setText(WallpaperUploadDialog.this.context.getString(R.string.watchface_installed));
                        ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).descriptionView.setText(WallpaperUploadDialog.this.context.getString(R.string.watchface_installed_successfully_on_your_watch));
                        View view_ = ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).previewContainer;
                        Context context1 = WallpaperUploadDialog.this.context;
                        // Background used only on the success screen; the FAIL branch resets it to
                        // null.
                        view_.setBackground(ContextCompat.getDrawable(context1, R.drawable.background_confitte));
                        final WallpaperUploadDialog dialog = WallpaperUploadDialog.this;
                        // After 3000 ms the main handler runs DelayedAction for this dialog; the
                        // redraw itself does not wait for it.
                        dialog.mainHandler.postDelayed(new DelayedAction(dialog, 3), 3000L);
                        break;
                    case FAIL:
                        // Failure uses the same layout as success, but with failure texts and no
                        // background.
                        WallpaperUploadDialog.this.finished = true;
                        ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).installBtn.setVisibility(8);
                        ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).progressBar.setVisibility(8);
                        ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).percentageTv.setVisibility(8);
                        ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).titleView.setVisibility(0);
                        ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).titleView.setText(WallpaperUploadDialog.this.context.getString(R.string.custom_watchface_installation_failed));
                        ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).descriptionView.setText(WallpaperUploadDialog.this.context.getString(R.string.check_your_bluetooth_connection_and_try_again));
                        View view_2 = ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).previewContainer;
                        // Clears any background an earlier success redraw set.
                        view_2.setBackground(null);
                        break;
                    case NONE:
                        ConnectionState connectionState = WallpaperUploadDialog.this.connectionState;
                        switch (connectionState) {
                            case IDLE:
                                // Waiting screen: the title is hidden, the install button is
                                // shown, and the progress bar and percentage are hidden.
                                WallpaperUploadDialog.this.finished = true;
                                ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).titleView.setVisibility(8);
                                ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).descriptionView.setText(WallpaperUploadDialog.this.context.getString(R.string.make_sure_your_watch_is_connected_to_phone));
                                View view_3 = ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).installBtn;
                                Intrinsics.checkNotNullExpressionValue(view_3, "binding.installBtn");
                                view_3.setVisibility(0);
                                View view_4 = ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).progressBar;
                                Intrinsics.checkNotNullExpressionValue(view_4, "binding.progressBar");
                                view_4.setVisibility(8);
                                View view_5 = ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).percentageTv;
                                Intrinsics.checkNotNullExpressionValue(view_5, "binding.percentageTv");
                                view_5.setVisibility(8);
                                break;
                            case PROGRESS:
                                // Only an upload in progress marks the dialog as unfinished.
                                WallpaperUploadDialog.this.finished = false;
                                ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).installBtn.setVisibility(8);

                                View view_6 = ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).titleView;
                                Intrinsics.checkNotNullExpressionValue(view_6, "binding.titleView");
                                view_6.setVisibility(0);

                                ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).titleView.setText(WallpaperUploadDialog.this.context.getString(R.string.installing_watchface));
                                ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).descriptionView.setText(WallpaperUploadDialog.this.context.getString(R.string.watch_face_upload_text));
                                View view_7 = ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).progressBar;
                                Intrinsics.checkNotNullExpressionValue(view_7, "binding.progressBar");
                                view_7.setVisibility(0);
                                View view_8 = ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).percentageTv;
                                Intrinsics.checkNotNullExpressionValue(view_8, "binding.percentageTv");
                                view_8.setVisibility(0);
                                break;
                            case DISCONNECTED:
                                // Reached after ConnectionListener reports a disconnect or
                                // DEVICE_NOT_READY; the cancel button replaces install and the
                                // progress views are hidden.
                                WallpaperUploadDialog.this.finished = true;
                                ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).cancelBtn.setVisibility(0);
                                ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).installBtn.setVisibility(8);
                                View view_9 = ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).titleView;
                                Intrinsics.checkNotNullExpressionValue(view_9, "binding.titleView");
                                view_9.setVisibility(0);
                                ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).titleView.setText(WallpaperUploadDialog.this.context.getString(R.string.band_is_disconnected));
                                ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).descriptionView.setText(WallpaperUploadDialog.this.context.getString(R.string.band_disconnected_text));
                                View view_10 = ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).progressBar;
                                view_10.setVisibility(8);
                                View view_11 = ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).percentageTv;
                                view_11.setVisibility(8);
                                break;
                            case ERROR:
                                // Reached for any other status reported to onConnectionError; same
                                // layout as DISCONNECTED but with the upload-failure texts.
                                WallpaperUploadDialog.this.finished = true;
                                ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).cancelBtn.setVisibility(0);
                                ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).installBtn.setVisibility(8);
                                View view_12 = ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).titleView;
                                Intrinsics.checkNotNullExpressionValue(view_12, "binding.titleView");
                                view_12.setVisibility(0);
                                ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).titleView.setText(WallpaperUploadDialog.this.context.getString(R.string.band_upload_fail));
                                ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).descriptionView.setText(WallpaperUploadDialog.this.context.getString(R.string.band_upload_fail_text));
                                View view_13 = ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).progressBar;
                                view_13.setVisibility(8);
                                View view_14 = ((ProgressBindingBase) WallpaperUploadDialog.this.getBinding()).percentageTv;
                                view_14.setVisibility(8);
                                break;
                        }
                }
                return Unit.INSTANCE;
            }
        }

        // Starts the redraw coroutine in the dialog's main-dispatcher scope, so the view changes
        // are made on the main thread whichever thread calls updateUi.
        app.util2.CommonUtils.startCoroutine(this.scope, null, new SetUiCoroutine(null), 3);
    }

    /**
     * Shows the sheet that the constructor built when it was given an image.
     */
    public final void show() {
        getBottomSheetBuilder().show();
    }
}
