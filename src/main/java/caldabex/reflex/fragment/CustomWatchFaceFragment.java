/*
 * Lets the user colour a custom watch face for the paired band and send it to the band. onStart
 * reads the band's product code from ReflexPreferences and picks a layout: firstFrame for
 * REFLEX_CURV, secondFrame for REFLEX_PLAY, REFLEX_PLAY_PLUS and TITAN_SMART_TALK, or secondFrame
 * plus thirdFrame for REFLEX_VIBE, REFLEX_VOX2 and REFLEX_HELLO. It loads the saved bitmap into
 * the matching preview. Two colour grids set selectedColorRes and recolour the clock labels, and
 * the first grid also re-renders previewBitmap from sourceBitmap through BitmapSender.
 * watchFaceListener.onApply sends previewBitmap with the resolved colour, and stateListener passes
 * transfer progress, failures and completion to the upload dialog in transferController. onStop
 * and onDestroyView remove the session observer, set the Bluetooth link state to false and close
 * that dialog, and onDestroyView also drops the bitmaps, the picker and the BitmapSender.
 */
package caldabex.reflex.fragment;

import kotlinx.coroutines.CoroutineScopeKt;

import app.adapters.ColorAdapter;
import app.adapters.ColorPickerAdapter;
import app.adapters.TouchHandler;
import app.sync2.WearableDevice;
import base.BaseFragment;
import app.databinding.WatchfaceOptionsBinding;
import app.bluetooth.comm.BluetoothCommManager;
import app.settings.ColorPickerDialog;
import app.settings.LoadingProgressUpdater;
import app.settings.WallpaperData;
import app.settings.WallpaperUploadCompletedAction;
import app.settings.WallpaperUploadDialog;
import app.settings.ConnectionListener;
import app.dispatch.CallbackDispatcher;
import app.callbacks.CustomWatchFaceClickListener;
import app.callbacks.ImagePositionListener;
import app.callbacks.ToggleCheckListener;
import app.callbacks.WatchFaceColorListener;
import app.livedata.DeviceConnectionLiveData;
import app.core.model.BitmapListener;
import app.core.model.ConnectionState;
import app.core.model.DeviceModel;
import app.core.model.DeviceStateListener;
import app.core.model.DeviceStatus;
import app.core.model.WallpaperWatchface;
import app.camera2.ScreenObserver;
import app.dashboard.data.ReflexPreferences;
import app.media.BitmapSender;
import app.media.WallpaperSendCoroutine;
import app.media.WallpaperTransferJob;
import app.media.WallpaperTransferState;
import app.media.WatchFaceFileHelperKt;
import app.util2.CommonUtils;
import app.watchface.WatchFaceData;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import caldabex.reflex.Reflex;
import caldabex.reflex.WatchFaceModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Objects;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlin.Lazy;
import androidx.databinding.DataBindingUtil;
import androidx.core.content.res.ResourcesCompat;
import kotlin.collections.CollectionsKt;
import androidx.activity.result.contract.ActivityResultContracts;

public final class CustomWatchFaceFragment extends BaseFragment<WatchfaceOptionsBinding> {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Built by SessionLiveDataFactory on the first getSession() call, so one
     * DeviceConnectionLiveData serves this fragment instance for its whole life.
     */
    public final Lazy sessionLazy = kotlin.LazyKt.lazy(SessionLiveDataFactory.INSTANCE);
    /**
     * Registered with observeForever in onStart and removed in both onStop and onDestroyView.
     * observeForever is not tied to a lifecycle, so without those removals the observer would
     * outlive the view.
     */
    public final ScreenObserver sessionObserver = new ScreenObserver(this, 15);
    /**
     * Filled from the "IMAGE_URI" argument in onStart. If the argument is missing, the value from
     * an earlier start is kept.
     */
    public Uri imageUri;
    /**
     * The upload dialog whose connectionListener receives stateListener's events. While this is
     * null, every stateListener callback returns without doing anything. onStop and onDestroyView
     * close it and reset it to null.
     */
    public WallpaperUploadDialog transferController;
    /**
     * The coloured image that onApply sends. It is set directly in onStart for the Play and Vibe
     * layouts, or later by a BitmapSender callback for REFLEX_CURV.
     */
    public Bitmap previewBitmap;
    /**
     * The uncoloured original. Each preset pick in the first grid renders from this rather than
     * from previewBitmap, so choosing red and then blue gives a blue render, not a mix of both.
     */
    public Bitmap sourceBitmap;
    /**
     * Passed to WallpaperWatchface in onApply, together with previousMode and currentMode.
     */
    public boolean isFlipped;
    /**
     * At most one picker is kept: any existing one is dismissed before a new one is built, and
     * onDestroyView dismisses it too.
     */
    public ColorPickerDialog colorPopup;
    /**
     * Replaced in onStart and in onApply's special-category branch, and set to null in
     * onDestroyView. While it is null, a preset pick only recolours the labels and does not
     * re-render the preview.
     */
    public BitmapSender imageProcessor;
    /**
     * Holds a colour resource id, not a colour int. Every use resolves it with
     * ResourcesCompat.getColor against the current theme. Both grids write to it, so the last pick
     * from either grid decides what onApply sends.
     */
    public int selectedColorRes = R.color.font_color_white;
    /**
     * Registered in a field initializer because registerForActivityResult must be called while the
     * fragment is being created, before it is started.
     */
    public ActivityResultLauncher permissionLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (androidx.activity.result.ActivityResultCallback) new CallbackDispatcher(this, 10));
    /**
     * Its color field receives the resolved colour int (not the resource id) each time a colour is
     * picked in the second grid.
     */
    public final WallpaperData colorSettings = new WallpaperData(null, null, null, 0, null, 31, null);
    public ArrayList<Boolean> visibilityFlags = CollectionsKt.arrayListOf(new Boolean[]{
        Boolean.FALSE,
        Boolean.FALSE,
        Boolean.FALSE,
        Boolean.FALSE
    });
    /**
     * Cleared in onDetach and in _$_clearFindViewByIdCache.
     */
    public LinkedHashMap cache = new LinkedHashMap();
    public final kotlinx.coroutines.internal.ContextScope scope = (kotlinx.coroutines.internal.ContextScope) CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher);
    /**
     * Twelve entries read by position in the first grid's listener, while the grid itself shows
     * swatchDrawableIds. The two lists must therefore stay the same length and in the same order.
     * Positions 0 to 10 are colours, and position 11 (size minus one) is the picker entry. For
     * example, a tap at position 6 selects font_color_red.
     */
    public final ArrayList<Integer> sopColorIds = CollectionsKt.arrayListOf(new Integer[]{
        R.color.font_color_white,
        R.color.font_color_black,
        R.color.font_color_blue,
        R.color.font_color_dark_blue,
        R.color.font_color_violet,
        R.color.font_color_purple,
        R.color.font_color_red,
        R.color.font_color_orange,
        R.color.font_color_light_orange,
        R.color.font_color_green,
        R.color.font_color_dark_green,
        R.drawable.ic_multi_color
    });
    /**
     * The swatches that ColorAdapter draws. A tap at index i is applied using sopColorIds at the
     * same index i.
     */
    public final ArrayList<Integer> swatchDrawableIds = CollectionsKt.arrayListOf(new Integer[]{
        R.drawable.custom_watch_face_color_white,
        R.drawable.custom_watch_face_color_black,
        R.drawable.custom_watch_face_color_blue,
        R.drawable.custom_watch_face_color_dark_blue,
        R.drawable.custom_watch_face_color_violet,
        R.drawable.custom_watch_face_color_purple,
        R.drawable.custom_watch_face_color_red,
        R.drawable.custom_watch_face_color_orange,
        R.drawable.custom_watch_face_color_light_orange,
        R.drawable.custom_watch_face_color_light_green,
        R.drawable.custom_watch_face_color_light_dark_green,
        R.drawable.ic_multi_color
    });
    /**
     * Nine colours for the second grid. That grid has five columns, so they fill two rows of five
     * and four. Every position here is a real colour; this list has no picker entry.
     */
    public final ArrayList<Integer> yawellColorIds = CollectionsKt.arrayListOf(new Integer[]{
        R.color.font_color_white,
        R.color.font_color_black,
        R.color.font_color_red,
        R.color.font_color_teal,
        R.color.font_color_blue,
        R.color.font_color_yellow,
        R.color.font_color_royal_blue,
        R.color.font_color_purple1,
        R.color.font_color_dark_blue
    });
    /**
     * previousMode and currentMode both start as NONE and are only read in onApply, where they go
     * into the WallpaperWatchface.
     */
    public ConnectionState previousMode = ConnectionState.NONE;
    public ConnectionState currentMode = ConnectionState.NONE;
    /**
     * Given as uploadCallback to the transfer started by onApply and relays events to
     * transferController.connectionListener. onPrepared, onStarted, onTransferStopped, onHeartbeat
     * and onDeleteFailed are deliberately empty.
     */
    public final DeviceStateListener stateListener = new DeviceStateListener() {

        @Override
        public final void onPrepared() {
        }

        @Override
        public final void onFailed(String deviceId, DeviceStatus state) {
            // DEVICE_NOT_READY is reported as a disconnect. Every other status goes to
            // onConnectionError, which receives the status itself.
            switch (state) {
                case DEVICE_NOT_READY:
                    if (transferController != null) {
                        ConnectionListener connection = transferController.connectionListener;
                        if (connection != null) {
                            connection.onDisconnected();
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    if (transferController != null) {
                        ConnectionListener connection = transferController.connectionListener;
                        if (connection != null) {
                            connection.onConnectionError(state);
                            return;
                        }
                        return;
                    }
                    return;
            }
        }

        @Override
        public final void onProgress(int progress) {
            if (transferController != null) {
                ConnectionListener connection = transferController.connectionListener;
                if (connection != null) {
                    BluetoothCommManager manager = BluetoothCommManager.instance;
                    // Throws NullPointerException with this message if
                    // BluetoothCommManager.instance has not been set up yet.
                    Objects.requireNonNull(manager, "Communication manager is not initialized.");
                    if (!manager.isBluetoothEnabled()) {
                        connection.dialog.isError = true;
                        View view = connection.dialog.getBinding().closeButton;
                        view.setVisibility(View.VISIBLE);
                        view = connection.dialog.getBinding().titleView;
                        view.setVisibility(View.VISIBLE);
                        connection.dialog.getBinding().titleView.setText(connection.dialog.context.getString(R.string.band_is_disconnected));
                        connection.dialog.getBinding().messageView.setText(connection.dialog.context.getString(R.string.band_disconnected_text));
                        connection.dialog.getBinding().statusView.setVisibility(View.GONE);
                        view = connection.dialog.getBinding().progressBar;
                        view.setVisibility(View.GONE);
                        view = connection.dialog.getBinding().percentageTv;
                        view.setVisibility(View.GONE);
                        BluetoothCommManager disconnectedManager = BluetoothCommManager.instance;
                        Objects.requireNonNull(disconnectedManager, "Communication manager is not initialized.");
                        disconnectedManager.setLinkState(false);
                        return;
                    }
                    connection.dialog.isCompleted = true;
                    View progressView = connection.dialog.getBinding().progressBar;
                    // post queues both updates on the views' UI thread, so progress displays
                    // correctly whichever thread reports it.
                    progressView.post(new LoadingProgressUpdater(connection.dialog, progress, 0));
                    connection.dialog.getBinding().percentageTv
                            .post(new LoadingProgressUpdater(connection.dialog, progress, 1));
                    BluetoothCommManager connectedManager = BluetoothCommManager.instance;
                    Objects.requireNonNull(connectedManager, "Communication manager is not initialized.");
                    // A successful progress tick marks the link as up. The disconnected branch
                    // above and the lifecycle methods below set it back to false.
                    connectedManager.setLinkState(true);
                }
            }
        }

        @Override
        public final void onStarted() {
        }

        @Override
        public final void onTransferStopped() {
        }

        @Override
        public final void onCompleted() {
            // Completion work runs in the dialog's own scope. If no dialog is held, completion is
            // ignored.
            if (transferController != null) {
                WallpaperUploadDialog dialog = transferController;
                CommonUtils.startCoroutine(dialog.scope, null, new WallpaperUploadCompletedAction(dialog, null), 3);
            }
        }

        @Override
        public final void onHeartbeat() {
        }

        @Override
        public final void onDeleteFailed() {
        }
    };
    public final WatchFaceData watchFaceListener = new WatchFaceData() {
        @Override
        public final void onApply() {
            ReflexPreferences manager = ReflexPreferences.INSTANCE;
            WearableDevice reflexBand = manager.getReflexBand();
            String productCode = null;
            if (reflexBand != null) {
                productCode = reflexBand.productCode;
            }

            // productCode is null when no band is stored, and it is passed on as null.
            if (app.sync.CommonUtils.isAnyCategory(productCode)) {
                // This path sends nothing while previewBitmap is null, for example before the
                // first REFLEX_CURV render has been delivered. If the context is null, the colour
                // is resolved with a null theme.
                if (previewBitmap != null) {
                    CustomWatchFaceFragment fragment = CustomWatchFaceFragment.this;
                    Bitmap bitmap = previewBitmap;
                    Resources resources = getResources();
                    int resourceId = selectedColorRes;
                    Context context = fragment.getContext();
                    int color = ResourcesCompat.getColor(
                        resources, resourceId, context != null ? context.getTheme() : null
                    );

                    boolean flipped = fragment.isFlipped;
                    ConnectionState lastMode = fragment.previousMode;
                    ConnectionState newMode = fragment.currentMode;

                    WallpaperWatchface file = new WallpaperWatchface(bitmap, color, flipped, lastMode, newMode);

                    // stateListener is attached here so that progress from this IO-dispatched send
                    // reaches the upload dialog.
                    WallpaperTransferState state = new WallpaperTransferState();
                    state.uploadCallback = stateListener;
                    state.wallpaperFile = file;

                    CommonUtils.startCoroutine(
                        CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                        null,
                        new WallpaperSendCoroutine(state, null),
                        3
                    );
                }
            } else {
                WearableDevice device = manager.getReflexBand();
                String code = device == null ? null : device.productCode;
                if (app.sync.CommonUtils.isSpecialCategory(code)) {
                    // Each apply on this path replaces imageProcessor with a new BitmapSender.
                    // Nothing is sent if the fragment has no context.
                    imageProcessor = new BitmapSender();
                    Context context = getContext();
                    if (context != null) {
                        BitmapSender processor = imageProcessor;
                        if (processor != null) {
                            Bitmap bitmap = previewBitmap;
                            Resources resources = getResources();
                            int resId = selectedColorRes;
                            Resources.Theme theme = context.getTheme();
                            int resolvedColor = ResourcesCompat.getColor(resources, resId, theme);
                            DeviceStateListener listener = stateListener;
                            processor.context = context;
                            processor.uploadCallback = listener;
                            // Unlike the branch above, this job runs on the main dispatcher. It
                            // passes the resolved colour int, not the resource id.
                            CommonUtils.startCoroutine(
                                CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher),
                                null,
                                new WallpaperTransferJob(processor, bitmap, resolvedColor, null),
                                3
                            );
                        }
                    }
                }
            }
        }

        @Override
        public final void onWatchFaceChanged(WatchFaceModel watchFace) {
        }
    };

    public CustomWatchFaceFragment() {
        super();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must be stored in viewBinding before any requireBinding() call below and in
        // onStart.
        WatchfaceOptionsBinding inflated = (WatchfaceOptionsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_custom_watchface, container, false, null);
        this.viewBinding = inflated;
        // True for REFLEX_PLAY, REFLEX_PLAY_PLUS and TITAN_SMART_TALK, the same devices that get
        // the secondFrame-only layout in onStart. The stored band is looked up again for each
        // check.
        requireBinding()
            .setNotificationsEnabled(
                DeviceModel.Companion.isReflexPlay(ReflexPreferences.INSTANCE.getReflexBand() != null ? ReflexPreferences.INSTANCE.getReflexBand().productCode : null)
                || DeviceModel.Companion.isReflexPlayPlus(ReflexPreferences.INSTANCE.getReflexBand() != null ? ReflexPreferences.INSTANCE.getReflexBand().productCode : null)
                || DeviceModel.Companion.isTitanSmartTalk(ReflexPreferences.INSTANCE.getReflexBand() != null ? ReflexPreferences.INSTANCE.getReflexBand().productCode : null)
            );
        requireBinding().getRoot().setOnTouchListener(TouchHandler.TOUCH_HANDLER_B);
        View root = requireBinding().getRoot();
        return root;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Uri uri;
        Bundle argsData = getArguments();
        if ((argsData != null) && argsData.containsKey("IMAGE_URI")) {
            uri = argsData.getParcelable("IMAGE_URI");
            imageUri = uri;
        }
        // A new BitmapSender on every start, replacing any left by an earlier start or by onApply.
        this.imageProcessor = new BitmapSender();
        WearableDevice manager = ReflexPreferences.INSTANCE.getReflexBand();
        String deviceCode = manager != null ? manager.productCode : null;
        // REFLEX_CURV shows optionsLayout and hides scrollView. The other two branches do the
        // opposite. Any other product code changes no frame visibility and loads no bitmap, but
        // still gets the labels and grids set up below.
        if (Objects.equals(deviceCode, DeviceModel.REFLEX_CURV.getCode())) {
            requireBinding().optionsLayout.setVisibility(View.VISIBLE);
            requireBinding().scrollView.setVisibility(View.GONE);
            requireBinding().firstFrame.setVisibility(View.VISIBLE);
            requireBinding().secondFrame.setVisibility(View.INVISIBLE);
            requireBinding().thirdFrame.setVisibility(View.INVISIBLE);

            Context context;
            BitmapSender sender;
            // If no temporary bitmap is stored, sourceBitmap and previewBitmap keep their earlier
            // values and no render is requested.
            Bitmap source = WatchFaceFileHelperKt.loadTempWatchfaceBitmap(getActivity());
            if (source != null) {
                sourceBitmap = source;
                context = getContext();
                if (context != null && (sender = imageProcessor) != null) {
                    Resources resources = getResources();
                    int resId = selectedColorRes;
                    // The preview is a coloured render, not the loaded file. previewBitmap changes
                    // only when onBitmapReady runs, so until then onApply still sees the earlier
                    // value.
                    sender.sendBitmap(context, source,
                        ResourcesCompat.getColor(resources, resId, context.getTheme()),
                        new BitmapListener() {

                            @Override
                            public final void onBitmapReady(Bitmap bitmap) {
                                previewBitmap = bitmap;
                                getBinding(CustomWatchFaceFragment.this).rightIcon2.setImageBitmap(bitmap);
                            }
                        });
                }
            }
        } else if ((Objects.equals(deviceCode, DeviceModel.REFLEX_PLAY.getCode()) ? true :
            Objects.equals(deviceCode, DeviceModel.REFLEX_PLAY_PLUS.getCode()))
            || Objects.equals(deviceCode, DeviceModel.TITAN_SMART_TALK.getCode())) {
            requireBinding().scrollView.setVisibility(View.VISIBLE);
            requireBinding().optionsLayout.setVisibility(View.GONE);
            requireBinding().secondFrame.setVisibility(View.VISIBLE);
            requireBinding().firstFrame.setVisibility(View.INVISIBLE);
            requireBinding().thirdFrame.setVisibility(View.INVISIBLE);

            Bitmap circularBitmap = WatchFaceFileHelperKt.loadCircularWatchfaceBitmap(getActivity());
            if (circularBitmap != null) {
                sourceBitmap = circularBitmap;
                // These devices send the loaded image unchanged, so the same bitmap serves as both
                // source and preview.
                previewBitmap = circularBitmap;
                requireBinding().avatarView.setImageBitmap(circularBitmap);
            }
        } else if ((Objects.equals(deviceCode, DeviceModel.REFLEX_VIBE.getCode()) ? true :
            Objects.equals(deviceCode, DeviceModel.REFLEX_VOX2.getCode()))
            || Objects.equals(deviceCode, DeviceModel.REFLEX_HELLO.getCode())) {
            requireBinding().scrollView.setVisibility(View.VISIBLE);
            requireBinding().optionsLayout.setVisibility(View.GONE);
            requireBinding().thirdFrame.setVisibility(View.VISIBLE);
            requireBinding().secondFrame.setVisibility(View.VISIBLE);
            requireBinding().firstFrame.setVisibility(View.INVISIBLE);

            // Uses the same temporary file as REFLEX_CURV but shows it uncoloured in badgeIcon.
            Bitmap tempBitmap = WatchFaceFileHelperKt.loadTempWatchfaceBitmap(getActivity());
            if (tempBitmap != null) {
                sourceBitmap = tempBitmap;
                previewBitmap = tempBitmap;
                requireBinding().badgeIcon.setImageBitmap(tempBitmap);
            }
        }

        boolean is24Hour = DateFormat.is24HourFormat(Reflex.companion.getApplication());
        // In 12-hour mode the "hh:mm" pattern has no AM/PM marker, so 14:05 shows as "02:05". The
        // labels are set once per onStart and are not refreshed afterwards.
        String currentTime = (is24Hour ? CommonUtils.timeFormat() : CommonUtils.newDateFormat("hh:mm")).format(new Date());

        requireBinding().labelThree.setText(CommonUtils.weekdayDayFormat().format(new Date()));
        requireBinding().labelTwelve.setText(currentTime);
        requireBinding().labelThirteen.setText(currentTime);
        requireBinding().labelEleven.setText(currentTime);
        // These four labels start hidden, but the second grid's listener still recolours them.
        requireBinding().labelSix.setVisibility(View.INVISIBLE);
        requireBinding().labelEight.setVisibility(View.INVISIBLE);
        requireBinding().labelFive.setVisibility(View.INVISIBLE);
        requireBinding().labelSeven.setVisibility(View.INVISIBLE);

        // Six columns hold the twelve swatches in two rows.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 6);
        requireBinding().listView.setLayoutManager(layoutManager);

        FragmentActivity activity = getActivity();
        RecyclerView.Adapter adapter;
        // Without an activity the adapter stays null, so the list shows no swatches.
        if (activity != null) {
            ArrayList swatches = swatchDrawableIds;
            adapter = new ColorAdapter(
                activity, swatches,
                (new ColorAdapter.ColorSelectionListener() {
                    @Override
                    public final void onColorSelected(int position) {
                        BitmapSender sender;
                        Resources resources;
                        // The last swatch opens the custom colour picker instead of a preset colour.
                        if (position < sopColorIds.size() - 1) {
                            CustomWatchFaceFragment fragment = CustomWatchFaceFragment.this;
                            // The resource id is stored first, so onApply uses the new colour even
                            // if rendering is skipped because imageProcessor is null.
                            Object resId = sopColorIds.get(position);
                            fragment.selectedColorRes = ((Number) resId).intValue();
                            sender = imageProcessor;
                            if (sender != null) {
                                FragmentActivity act = activity;
                                Bitmap bitmap = sourceBitmap;
                                resources = getResources();
                                Object colorRes = sopColorIds.get(position);
                                int resolved = ResourcesCompat.getColor(resources, ((Number) colorRes).intValue(), getContext() != null ? getContext().getTheme() : null);
                                CustomWatchFaceFragment callbackFragment = CustomWatchFaceFragment.this;
                                // The render uses sourceBitmap, and PreviewBitmapListener stores
                                // the result in previewBitmap and rightIcon2, the same as the
                                // onStart callback.
                                sender.sendBitmap(act, bitmap, resolved, new PreviewBitmapListener(callbackFragment));
                            }

                            // Only labelThree and labelEleven follow this grid. The second grid
                            // colours a different set of labels.
                            TextView labelView = getBinding(CustomWatchFaceFragment.this).labelThree;
                            resources = getResources();
                            Object colorRes2 = sopColorIds.get(position);
                            int resColor = ResourcesCompat.getColor(resources, ((Number) colorRes2)
                                .intValue(), getContext() != null ? getContext().getTheme() : null);
                            labelView.setTextColor(resColor);

                            labelView = getBinding(CustomWatchFaceFragment.this).labelEleven;
                            resources = getResources();
                            Object colorRes3 = sopColorIds.get(position);
                            resColor = ResourcesCompat.getColor(resources, ((Number) colorRes3)
                                .intValue(), getContext() != null ? getContext().getTheme() : null);
                            labelView.setTextColor(resColor);

                        } else {
                            CustomWatchFaceFragment fragment = CustomWatchFaceFragment.this;
                            // An open picker is closed before a new one is built, so taps on the
                            // last swatch never stack pickers.
                            if (fragment.colorPopup != null) {
                                ColorPickerDialog popup = fragment.colorPopup;
                                if (popup != null) {
                                    popup.dismissDialog();
                                }
                            }

                            // Cleared before rebuilding, so if there is no activity the field does
                            // not keep the dismissed dialog and nothing is shown.
                            colorPopup = null;
                            FragmentActivity popupActivity = fragment.getActivity();
                            if (popupActivity != null) {
                                ConstraintLayout container = requireBinding().container;
                                WatchFaceColorListener listener = new WatchFaceColorListener(CustomWatchFaceFragment.this, popupActivity);
                                colorPopup = new ColorPickerDialog(popupActivity, container, listener);
                            }

                            if (fragment.colorPopup != null) {
                                ColorPickerDialog popup = fragment.colorPopup;
                                popup.getBottomSheetBuilder().show();
                            }
                        }

                    }
                }));
        } else {
            adapter = null;
        }

        requireBinding().listView.setAdapter(adapter);
        requireBinding().gridView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        FragmentActivity pickerActivity = getActivity();
        // Reset so that, without an activity, gridView gets no adapter instead of reusing the
        // ColorAdapter that was just given to listView.
        adapter = null;
        if (pickerActivity != null) {
            ArrayList adapterColors = yawellColorIds;
            adapter = new ColorPickerAdapter(
                pickerActivity, adapterColors, new ColorPickerAdapter.ColorSelectListener() {
                    @Override
                    public final void onColorSelected(int position) {
                        // Unlike the first grid, a pick here renders nothing. It only sets
                        // selectedColorRes, recolours six labels and stores the colour int in
                        // colorSettings.
                        Object resId = yawellColorIds.get(position);
                        selectedColorRes = ((Number) resId).intValue();

                        TextView labelView = getBinding(CustomWatchFaceFragment.this).labelTwelve;
                        Resources resources = getResources();
                        Object colorRes = yawellColorIds.get(position);
                        int resColor = ResourcesCompat.getColor(resources, ((Number) colorRes).intValue(),
                            getContext() != null ? getContext().getTheme() : null);
                        labelView.setTextColor(resColor);

                        labelView = getBinding(CustomWatchFaceFragment.this).labelThirteen;
                        resources = getResources();
                        Object colorRes2 = yawellColorIds.get(position);
                        resColor = ResourcesCompat.getColor(resources, ((Number) colorRes2)
                            .intValue(), getContext() != null ? getContext().getTheme() : null);
                        labelView.setTextColor(resColor);

                        labelView = getBinding(CustomWatchFaceFragment.this).labelFive;
                        resources = getResources();
                        Object colorRes3 = yawellColorIds.get(position);
                        resColor = ResourcesCompat.getColor(resources, ((Number) colorRes3).intValue(),
                            getContext() != null ? getContext().getTheme() : null);
                        labelView.setTextColor(resColor);

                        labelView = getBinding(CustomWatchFaceFragment.this).labelSix;
                        resources = getResources();
                        Object colorRes4 = yawellColorIds.get(position);
                        resColor = ResourcesCompat.getColor(resources, ((Number) colorRes4).intValue(),
                            getContext() != null ? getContext().getTheme() : null);
                        labelView.setTextColor(resColor);

                        labelView = getBinding(CustomWatchFaceFragment.this).labelSeven;
                        resources = getResources();
                        Object colorRes5 = yawellColorIds.get(position);
                        resColor = ResourcesCompat.getColor(resources, ((Number) colorRes5).intValue(),
                            getContext() != null ? getContext().getTheme() : null);
                        labelView.setTextColor(resColor);

                        labelView = getBinding(CustomWatchFaceFragment.this).labelEight;
                        resources = getResources();
                        Object colorRes6 = yawellColorIds.get(position);
                        resColor = ResourcesCompat.getColor(resources, ((Number) colorRes6).intValue(),
                            getContext() != null ? getContext().getTheme() : null);
                        labelView.setTextColor(resColor);

                        // Resolved with the current theme, so colorSettings.color holds a ready
                        // colour int, for example the resolved value of font_color_teal for
                        // position 3.
                        WallpaperData settings = colorSettings;
                        Resources resources2 = getResources();
                        Object colorRes7 = yawellColorIds.get(position);
                        int colorValue = ResourcesCompat.getColor(resources2, ((Number) colorRes7)
                            .intValue(), getContext() != null ? getContext().getTheme() : null);
                        settings.color = colorValue;
                    }
                }
            );
        }

        requireBinding().gridView.setAdapter(adapter);
        requireBinding().labelNine.setOnClickListener(new CustomWatchFaceClickListener(this, 0));
        requireBinding().labelTen.setOnClickListener(new CustomWatchFaceClickListener(this, 4));
        requireBinding().labelOne.setOnClickListener(new CustomWatchFaceClickListener(this, 5));
        requireBinding().labelTwo.setOnClickListener(new CustomWatchFaceClickListener(this, 6));
        requireBinding().groupTwo
                .setOnCheckedChangeListener(new ImagePositionListener(CustomWatchFaceFragment.this));
        requireBinding().optionThree
                .setOnCheckedChangeListener(new ToggleCheckListener(CustomWatchFaceFragment.this, 5));
        requireBinding().optionOne
                .setOnCheckedChangeListener(new ToggleCheckListener(CustomWatchFaceFragment.this, 6));
        requireBinding().optionFour
                .setOnCheckedChangeListener(new ToggleCheckListener(CustomWatchFaceFragment.this, 7));
        requireBinding().optionTwo
                .setOnCheckedChangeListener(new ToggleCheckListener(CustomWatchFaceFragment.this, 8));
        requireBinding().optionFive
                .setOnCheckedChangeListener(new ToggleCheckListener(CustomWatchFaceFragment.this, 9));
        requireBinding().optionEight
                .setOnCheckedChangeListener(new ToggleCheckListener(CustomWatchFaceFragment.this, 0));
        requireBinding().optionSix
                .setOnCheckedChangeListener(new ToggleCheckListener(CustomWatchFaceFragment.this, 1));
        requireBinding().optionNine
                .setOnCheckedChangeListener(new ToggleCheckListener(CustomWatchFaceFragment.this, 2));
        requireBinding().optionSeven
                .setOnCheckedChangeListener(new ToggleCheckListener(CustomWatchFaceFragment.this, 3));
        requireBinding().optionTen
                .setOnCheckedChangeListener(new ToggleCheckListener(CustomWatchFaceFragment.this, 4));
        requireBinding().labelFour.setOnClickListener(new CustomWatchFaceClickListener(this, 1));
        requireBinding().doneButton.setOnClickListener(new CustomWatchFaceClickListener(this, 2));
        requireBinding().iconView.setOnClickListener(new CustomWatchFaceClickListener(this, 3));
        // Balanced by removeObserver in onStop. Without that removal the observer would stay
        // attached while the fragment is stopped.
        getSession().observeForever(sessionObserver);
    }

    /**
     * Whether each of the four option sections is expanded (the click listener flips it with the
     * section's arrow); the layout shows them all at first.
     */
    public final boolean[] expandStatusArray = {true, true, true, true};

    /**
     * Static access to the binding for callbacks outside this class, such as
     * PreviewBitmapListener.
     */
    public static final WatchfaceOptionsBinding getBinding(CustomWatchFaceFragment fragment) {
        return fragment.requireBinding();
    }

    /**
     * The first call runs SessionLiveDataFactory, and later calls return that same instance.
     */
    public final DeviceConnectionLiveData getSession() {
        return (DeviceConnectionLiveData) sessionLazy.getValue();
    }

    @Override
    public final void onStop() {
        super.onStop();
        BluetoothCommManager manager = BluetoothCommManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.setLinkState(false);
        getSession().removeObserver(sessionObserver);
        WallpaperUploadDialog connection = transferController;
        if (connection != null) {
            connection.close();
        }

        transferController = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clears the cache on detach in addition to any clearing done through
        // _$_clearFindViewByIdCache.
        cache.clear();
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        super._$_clearFindViewByIdCache();
        cache.clear();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        getSession().removeObserver(sessionObserver);
        BluetoothCommManager manager = BluetoothCommManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.setLinkState(false);
        previewBitmap = null;
        sourceBitmap = null;
        ColorPickerDialog popup = colorPopup;
        if (popup != null) {
            popup.dismissDialog();
        }
        colorPopup = null;
        WallpaperUploadDialog connection = transferController;
        if (connection != null) {
            connection.close();
        }
        transferController = null;
        imageProcessor = null;
    }
}
