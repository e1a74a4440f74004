/*
 * Shows a bottom sheet that the user cannot cancel, previewing a watch face and then showing the
 * install or upload outcome. The constructor inflates the binding, picks a preview layout from the
 * paired band's product code, wires the close and action buttons and draws the first screen. All
 * drawing goes through setUI, which launches SetUiBlock on a main-dispatcher scope. The block
 * checks the fixed InstallResult first and reads the mutable UploadStatus only when that result is
 * NONE. UploadCallback changes status, uploadInProgress and canClose from transfer events and then
 * calls setUI. Because status is read only when the block runs, it must be set before setUI is
 * called.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScopeKt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.titan.smartworld.R;

import caldabex.reflex.WatchFaceModel;
import caldabex.reflex.WatchfaceInstalled;

import java.util.Date;

import app.sync2.WearableDevice;
import app.core.model.DeviceModel;
import app.dashboard.CurvedWatchfaceLayout;
import app.dashboard.HelloWatchfaceLayout;
import app.dashboard.PlayPlusWatchfaceLayout;
import app.dashboard.ReflexPlayWatchface;
import app.dashboard.SlayWatchface;
import app.dashboard.VibeWatchface;
import app.dashboard.Vox2Watchface;
import app.dashboard.WatchfaceLayout;
import app.dashboard.WatchfaceView;
import app.dashboard.data.ReflexPreferences;
import app.databinding.ProgressButtonBinding;
import app.util.Builders;
import app.sync.CommonUtils;
import app.chart.ChartStyler;
import app.watchface.WatchFaceData;
import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class WatchFaceUploadAlert extends BaseBottomSheetDialog<ProgressButtonBinding> {
    /**
     * Written here and by UploadCallback. It is true on every screen except the progress screen,
     * which sets it false.
     */
    public boolean canClose;
    public final ContextScope scope;
    public final Handler handler;
    /**
     * Starts at IDLE. When the install result is SUCCESS or FAIL, changes to it leave the screen
     * unchanged.
     */
    public UploadStatus status;
    /**
     * UploadCallback raises this when a transfer starts with Bluetooth on. Its error and
     * disconnect handlers clear it and do nothing while it is false.
     */
    public boolean uploadInProgress;

    public final Context context;
    /**
     * Fixed at construction, this picks which top-level screen SetUiBlock draws.
     */
    public final InstallResult state;
    public final WatchFaceData uploadListener;
    public final WatchFaceModel watchFace;

    public UploadCallback callback;

    /**
     * The preview image path is personDirPath followed by the watch face id and ".png".
     */
    public WatchFaceUploadAlert(Context context, ViewGroup parent, InstallResult state,
                                WatchFaceData listener, WatchFaceModel watchFace, String personDirPath
    ) {
        super();
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(listener, "uploadListener");
        this.context = context;
        this.state = state;
        this.uploadListener = listener;
        this.watchFace = watchFace;
        // setUI launches its coroutines on the main dispatcher, so SetUiBlock can touch views
        // directly.
        this.scope = (ContextScope) CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher);
        // Bound to the main looper, so the delayed post after a success runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.status = UploadStatus.IDLE;
        // Each alert owns one callback, and that callback holds a reference back to this alert.
        this.callback = new UploadCallback(this);
        new Date().getTime();

        bottomSheetBuilder = new BottomSheetDialog(context);
        // With both set to false, neither the back button nor a tap outside dismisses the sheet.
        // It closes through dismissDialog.
        getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        getBottomSheetBuilder().setCancelable(false);
        // attachToParent is false, so the root becomes the dialog's content view instead of being
        // added to parent.
        binding = ProgressButtonBinding.inflate(LayoutInflater.from(context), parent, false);
        getBottomSheetBuilder().setContentView(getBinding().getRoot());
        // Preview the watch face in the layout that matches the connected band's model.
        WearableDevice band;
        ConstraintLayout watchfaceLayout;
        ConstraintLayout.LayoutParams params;
        // The branches are tried in order and the first predicate that accepts the product code
        // wins. The band is re-read before every test, and a missing band passes null to each
        // predicate.
        if (DeviceModel.Companion.isReflex3((band = ReflexPreferences.INSTANCE.getReflexBand()) != null ? band.productCode : null)) {
            WatchfaceLayout reflex3Layout = new WatchfaceLayout(context);
            watchfaceLayout = reflex3Layout;
            reflex3Layout.setImage(Builders.newBuilder(personDirPath).append(watchFace.getId()).append(".png").toString());
            // A value of -1 for width and height is MATCH_PARENT, so the preview fills the
            // container.
            params = new ConstraintLayout.LayoutParams(-1, -1);
        } else if (DeviceModel.Companion.isReflexSlay((band = ReflexPreferences.INSTANCE.getReflexBand()) != null ? band.productCode : null)) {
            SlayWatchface slayWatchface = new SlayWatchface(context);
            watchfaceLayout = slayWatchface;
            slayWatchface.setImage(Builders.newBuilder(personDirPath).append(watchFace.getId()).append(".png").toString());
            params = new ConstraintLayout.LayoutParams(-1, -1);
        } else if (CommonUtils.isSpecialCategory((band = ReflexPreferences.INSTANCE.getReflexBand()) != null ? band.productCode : null)) {
            CurvedWatchfaceLayout curvedLayout = new CurvedWatchfaceLayout(context);
            watchfaceLayout = curvedLayout;
            curvedLayout.setImage(Builders.newBuilder(personDirPath).append(watchFace.getId()).append(".png").toString());
            params = new ConstraintLayout.LayoutParams(-1, -1);
        } else if (DeviceModel.Companion.isReflexPlay((band = ReflexPreferences.INSTANCE.getReflexBand()) != null ? band.productCode : null)) {
            ReflexPlayWatchface playWatchface = new ReflexPlayWatchface(context);
            watchfaceLayout = playWatchface;
            playWatchface.setImage(Builders.newBuilder(personDirPath).append(watchFace.getId()).append(".png").toString());
            params = new ConstraintLayout.LayoutParams(-1, -1);
        } else if (DeviceModel.Companion.isReflexPlayPlus((band = ReflexPreferences.INSTANCE.getReflexBand()) != null ? band.productCode : null)) {
            PlayPlusWatchfaceLayout playPlusLayout = new PlayPlusWatchfaceLayout(context);
            watchfaceLayout = playPlusLayout;
            playPlusLayout.setImage(Builders.newBuilder(personDirPath).append(watchFace.getId()).append(".png").toString());
            params = new ConstraintLayout.LayoutParams(-1, -1);
        } else if (DeviceModel.Companion.isReflexVibe((band = ReflexPreferences.INSTANCE.getReflexBand()) != null ? band.productCode : null)) {
            VibeWatchface vibeWatchface = new VibeWatchface(context);
            watchfaceLayout = vibeWatchface;
            vibeWatchface.setImage(Builders.newBuilder(personDirPath).append(watchFace.getId()).append(".png").toString());
            params = new ConstraintLayout.LayoutParams(-1, -1);
        } else if (DeviceModel.Companion.isReflexHello((band = ReflexPreferences.INSTANCE.getReflexBand()) != null ? band.productCode : null)) {
            HelloWatchfaceLayout helloLayout = new HelloWatchfaceLayout(context);
            watchfaceLayout = helloLayout;
            helloLayout.setImage(Builders.newBuilder(personDirPath).append(watchFace.getId()).append(".png").toString());
            params = new ConstraintLayout.LayoutParams(-1, -1);
        } else if (DeviceModel.Companion.isReflexVox2((band = ReflexPreferences.INSTANCE.getReflexBand()) != null ? band.productCode : null)) {
            Vox2Watchface vox2Watchface = new Vox2Watchface(context);
            watchfaceLayout = vox2Watchface;
            vox2Watchface.setImage(Builders.newBuilder(personDirPath).append(watchFace.getId()).append(".png").toString());
            params = new ConstraintLayout.LayoutParams(-1, -1);
        } else if (DeviceModel.Companion.isSmartTalk((band = ReflexPreferences.INSTANCE.getReflexBand()) != null ? band.productCode : null)) {
            WatchfaceView watchfaceView = new WatchfaceView(context);
            watchfaceLayout = watchfaceView;
            watchfaceView.setImage(Builders.newBuilder(personDirPath).append(watchFace.getId()).append(".png").toString());
            params = new ConstraintLayout.LayoutParams(-1, -1);
        } else {
            // Unknown band model: no preview is shown.
            watchfaceLayout = null;
            params = null;
        }

        // Skipped in the fallback branch, where both the layout and its params are null.
        if (watchfaceLayout != null) {
            watchfaceLayout.setLayoutParams(params);
            // The layout has no parent yet, so getRootView returns the layout itself.
            getBinding().container.addView(watchfaceLayout.getRootView());
        }
        // Both buttons share one click class, told apart by the integer passed with the alert.
        getBinding().closeButton.setOnClickListener(new SettingsClickAction(this, 0));
        getBinding().actionButton.setOnClickListener(new SettingsClickAction(this, 1));
        // Draws the initial screen once the binding exists. With NONE and IDLE, this is the screen
        // that shows the install button.
        setUI();
    }

    /**
     * Programmatic close for a sheet whose touch and back cancelling are disabled.
     */
    public final void dismissDialog() {
        getBottomSheetBuilder().dismiss();
    }

    /**
     * Stores the value without redrawing, so callers follow it with setUI.
     */
    public final void setStatus(UploadStatus status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    /**
     * Each call launches a fresh SetUiBlock, which reads state and status when it runs, not when
     * setUI was called.
     */
    public final void setUI() {
        app.util2.CommonUtils.startCoroutine(this.scope, null, new SetUiBlock(null), 3);
    }

    /**
     * Suspend lambda in expanded form: create builds a new instance per launch, invoke runs it,
     * and invokeSuspend holds the body. The body never suspends and always returns Unit.
     */
    final class SetUiBlock extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

        SetUiBlock(Continuation continuation) {
            super(2, continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new SetUiBlock(continuation);
        }

        @Override
        public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
            return ((SetUiBlock) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ChartStyler.throwIfFailure(obj);
            // Only the NONE result goes on to look at the upload status.
            switch (WatchFaceUploadAlert.this.state) {
                // Success screen: the face becomes closable, the action button is hidden, a
                // drawable background is applied and the installed face is saved.
                case SUCCESS:
                    WatchFaceUploadAlert.this.canClose = true;
                    WatchFaceUploadAlert.this.getBinding().actionButton.setVisibility(View.INVISIBLE);
                    WatchFaceUploadAlert.this.getBinding().headerView.setVisibility(View.VISIBLE);
                    WatchFaceUploadAlert.this.getBinding().headerView.setText(WatchFaceUploadAlert.this.context.getString(R.string.watchface_installed));
                    WatchFaceUploadAlert.this.getBinding().titleView.setText(WatchFaceUploadAlert.this.context.getString(R.string.watchface_installed_successfully_on_your_watch));
                    WatchFaceUploadAlert.this.getBinding().container.setBackground(ContextCompat.getDrawable(WatchFaceUploadAlert.this.context, R.drawable.background_confitte));
                    // The saved record pairs the band's product code with the face id. If there is
                    // no band or no product code, it stays null.
                    WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
                    WatchfaceInstalled installed = null;
                    if (band != null) {
                        String productCode = band.productCode;
                        if (productCode != null) {
                            installed = new WatchfaceInstalled(productCode, watchFace.getId());
                        }
                    }
                    // Gson writes a null record as the text "null", which replaces any earlier
                    // value under this key. apply saves it asynchronously.
                    ReflexPreferences.prefs.edit().putString("pref_installed_watchface", new Gson().toJson(installed)).apply();
                    // After 3000 ms, which is three seconds, a StatusUpdater tagged 2 runs on the
                    // main looper.
                    handler.postDelayed(new StatusUpdater(WatchFaceUploadAlert.this, 2), 3000L);

                    break;
                // Uses the same texts as the Bluetooth-off path in UploadCallback but leaves the
                // visibility of the progress bar and percentage text as it is.
                case FAIL:
                    WatchFaceUploadAlert.this.canClose = true;
                    WatchFaceUploadAlert.this.getBinding().actionButton.setVisibility(View.INVISIBLE);
                    WatchFaceUploadAlert.this.getBinding().headerView.setVisibility(View.VISIBLE);
                    WatchFaceUploadAlert.this.getBinding().headerView.setText(WatchFaceUploadAlert.this.context.getString(R.string.custom_watchface_installation_failed));
                    WatchFaceUploadAlert.this.getBinding().titleView.setText(WatchFaceUploadAlert.this.context.getString(R.string.check_your_bluetooth_connection_and_try_again));
                    WatchFaceUploadAlert.this.getBinding().container.setBackground(null);
                    break;
                case NONE:
                    switch (WatchFaceUploadAlert.this.status) {
                        // Starting screen: the header is hidden, the install button is shown and
                        // both progress widgets are gone.
                        case IDLE:
                            WatchFaceUploadAlert.this.canClose = true;
                            WatchFaceUploadAlert.this.getBinding().headerView.setVisibility(View.GONE);
                            WatchFaceUploadAlert.this.getBinding().titleView.setText(WatchFaceUploadAlert.this.context.getString(R.string.make_sure_your_watch_is_connected_to_phone));
                            View appCompatButton = WatchFaceUploadAlert.this.getBinding().actionButton;
                            Intrinsics.checkNotNullExpressionValue(appCompatButton, "binding.installBtn");
                            appCompatButton.setVisibility(View.VISIBLE);
                            View progressBar = WatchFaceUploadAlert.this.getBinding().progressBar;
                            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                            progressBar.setVisibility(View.GONE);
                            View textView = WatchFaceUploadAlert.this.getBinding().messageView;
                            Intrinsics.checkNotNullExpressionValue(textView, "binding.percentageTv");
                            textView.setVisibility(View.GONE);
                            break;
                        // This is the one branch that sets canClose false and hides the close
                        // button. Its four view updates are posted to each view's queue, tagged 3
                        // to 6.
                        case PROGRESS:
                            WatchFaceUploadAlert.this.canClose = false;
                            WatchFaceUploadAlert.this.getBinding().actionButton.setVisibility(View.INVISIBLE);
                            View view = WatchFaceUploadAlert.this.getBinding().headerView;
                            Intrinsics.checkNotNullExpressionValue(view, "binding.titleView");
                            view.setVisibility(View.VISIBLE);
                            WatchFaceUploadAlert.this.getBinding().closeButton.setVisibility(View.INVISIBLE);
                            WatchFaceUploadAlert.this.getBinding().headerView.post(new StatusUpdater(WatchFaceUploadAlert.this, 3));
                            WatchFaceUploadAlert.this.getBinding().titleView.post(new StatusUpdater(WatchFaceUploadAlert.this, 4));
                            WatchFaceUploadAlert.this.getBinding().progressBar.post(new StatusUpdater(WatchFaceUploadAlert.this, 5));
                            WatchFaceUploadAlert.this.getBinding().messageView.post(new StatusUpdater(WatchFaceUploadAlert.this, 6));
                            break;
                        // DISCONNECTED, ERROR and NO_INTERNET build the same layout, with the
                        // close button shown and progress hidden. They differ only in their two
                        // texts.
                        case DISCONNECTED:
                            WatchFaceUploadAlert.this.canClose = true;
                            WatchFaceUploadAlert.this.getBinding().closeButton.setVisibility(View.VISIBLE);
                            WatchFaceUploadAlert.this.getBinding().actionButton.setVisibility(View.INVISIBLE);
                            View view2 = WatchFaceUploadAlert.this.getBinding().headerView;
                            Intrinsics.checkNotNullExpressionValue(view2, "binding.titleView");
                            view2.setVisibility(View.VISIBLE);
                            WatchFaceUploadAlert.this.getBinding().headerView.setText(WatchFaceUploadAlert.this.context.getString(R.string.band_is_disconnected));
                            WatchFaceUploadAlert.this.getBinding().titleView.setText(WatchFaceUploadAlert.this.context.getString(R.string.band_disconnected_text));
                            View progressBar2 = WatchFaceUploadAlert.this.getBinding().progressBar;
                            Intrinsics.checkNotNullExpressionValue(progressBar2, "binding.progressBar");
                            progressBar2.setVisibility(View.GONE);
                            View textView2 = WatchFaceUploadAlert.this.getBinding().messageView;
                            Intrinsics.checkNotNullExpressionValue(textView2, "binding.percentageTv");
                            textView2.setVisibility(View.GONE);
                            break;
                        case ERROR:
                            WatchFaceUploadAlert.this.canClose = true;
                            WatchFaceUploadAlert.this.getBinding().closeButton.setVisibility(View.VISIBLE);
                            WatchFaceUploadAlert.this.getBinding().actionButton.setVisibility(View.INVISIBLE);
                            View view3 = WatchFaceUploadAlert.this.getBinding().headerView;
                            Intrinsics.checkNotNullExpressionValue(view3, "binding.titleView");
                            view3.setVisibility(View.VISIBLE);
                            WatchFaceUploadAlert.this.getBinding().headerView.setText(WatchFaceUploadAlert.this.context.getString(R.string.band_upload_fail));
                            WatchFaceUploadAlert.this.getBinding().titleView.setText(WatchFaceUploadAlert.this.context.getString(R.string.band_upload_fail_text));
                            View progressBar3 = WatchFaceUploadAlert.this.getBinding().progressBar;
                            Intrinsics.checkNotNullExpressionValue(progressBar3, "binding.progressBar");
                            progressBar3.setVisibility(View.GONE);
                            View textView3 = WatchFaceUploadAlert.this.getBinding().messageView;
                            Intrinsics.checkNotNullExpressionValue(textView3, "binding.percentageTv");
                            textView3.setVisibility(View.GONE);
                            break;
                        // Shares its header text with ERROR; only the body text differs.
                        case NO_INTERNET:
                            WatchFaceUploadAlert.this.canClose = true;
                            WatchFaceUploadAlert.this.getBinding().closeButton.setVisibility(View.VISIBLE);
                            WatchFaceUploadAlert.this.getBinding().actionButton.setVisibility(View.INVISIBLE);
                            View view4 = WatchFaceUploadAlert.this.getBinding().headerView;
                            Intrinsics.checkNotNullExpressionValue(view4, "binding.titleView");
                            view4.setVisibility(View.VISIBLE);
                            WatchFaceUploadAlert.this.getBinding().headerView.setText(WatchFaceUploadAlert.this.context.getString(R.string.band_upload_fail));
                            WatchFaceUploadAlert.this.getBinding().titleView.setText(WatchFaceUploadAlert.this.context.getString(R.string.band_upload_internet_fail_text));
                            View progressBar4 = WatchFaceUploadAlert.this.getBinding().progressBar;

                            Intrinsics.checkNotNullExpressionValue(progressBar4, "binding.progressBar");
                            progressBar4.setVisibility(View.GONE);
                            View textView4 = WatchFaceUploadAlert.this.getBinding().messageView;
                            Intrinsics.checkNotNullExpressionValue(textView4, "binding.percentageTv");
                            textView4.setVisibility(View.GONE);
                            break;
                    }

                    break;
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Outcome given by the caller. SUCCESS and FAIL each draw one fixed screen whatever
     * UploadStatus holds.
     */
    public enum InstallResult {
        NONE,
        SUCCESS,
        FAIL
    }

    /**
     * State of the current upload, changed through setStatus and read only when the install result
     * is NONE.
     */
    public enum UploadStatus {
        IDLE,
        PROGRESS,
        DISCONNECTED,
        ERROR,
        NO_INTERNET
    }
}
