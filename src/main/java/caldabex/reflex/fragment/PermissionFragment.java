/*
 * Shows the permissions the app asks for (internet, Bluetooth, location, notifications, phone,
 * SMS, camera and storage) as a RecyclerView list, with styled terms-and-conditions text and a
 * button. The list adapter is built lazily when setupViews first attaches it. Its listener answers
 * each item event by posting a DelayedRunnable to the main thread 260 ms later. setupViews also
 * clears the stored mobile number when there is no session token, and wires the button and the
 * text to one click listener class.
 */
package caldabex.reflex.fragment;

import kotlin.jvm.internal.Intrinsics;

import icons.CalendarIcons;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sync2.AppHelpersKt;

import kotlin.jvm.internal.Lambda;

import c1.DelayedRunnable;
import androidx.core.content.res.ResourcesCompat;

import app.media.StyledTypefaceSpan;

import com.titan.smartworld.R;

import app.adapters.PermissionAdapter;
import app.adapters.TouchHandler;

import app.settings.MultiTypeDialog;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.databinding.ButtonListBinding;

import kotlin.Lazy;

import app.callbacks.IntCallback;
import app.callbacks.PermissionClickListener;
import app.callbacks.PermissionDisplayModel;

import app.dashboard.data.SecurePrefs;
import androidx.databinding.DataBindingComponent;

public final class PermissionFragment extends BaseFragment<ButtonListBinding> {
    public static final int INITIAL_VALUE = 0;

    /**
     * Lazily builds the PermissionAdapter; the first read is in setupViews, and later reads return
     * the same adapter.
     */
    public final Lazy itemsDelegate;
    public MultiTypeDialog dialog;
    public MultiTypeDialog secondaryDialog;
    public LinkedHashMap cache;
    /**
     * Handed to the adapter when the lazy runs, so it must be set by then; the constructor assigns
     * it before any view callback.
     */
    public final IntCallback permissionListener;
    /**
     * Starts as a listener that ignores both confirm and cancel.
     */
    public EmptyListener callback;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // These reads only force class initialization.
        int initTrigger = ButtonListBinding.layoutId;
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        ButtonListBinding inflated = (ButtonListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_permission, container, false, null);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        this.viewBinding = inflated;
        View root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER);
        View rootView = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
        return rootView;
    }

    @Override
    public final void setupViews() {
        Context context = this.getContext();
        if (context != null) {
            String terms = this.getString(R.string.terms_and_conditions);
            SpannableString spannable = new SpannableString(terms);
            Typeface typeface = ResourcesCompat.getFont(context, R.font.poppins_regular);
            // The span offsets are fixed character positions, so the terms string needs at least
            // 31 characters or setSpan throws IndexOutOfBoundsException. Flag 33 is
            // SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge does not pick up the span.
            spannable.setSpan(new StyledTypefaceSpan(typeface), 0, 26, 33);
            Typeface typeface1 = ResourcesCompat.getFont(context, R.font.poppins_regular);
            // This font span overlaps the first one on characters 21 to 25, so those characters
            // carry two typeface spans.
            spannable.setSpan(new StyledTypefaceSpan(typeface1), 21, 31, 33);
            int accentColor = AppHelpersKt.resolveThemeAttribute(context, R.attr.colorAccent);
            // Only characters 27 to 30 get the theme's accent colour.
            spannable.setSpan(new ForegroundColorSpan(accentColor), 27, 31, 33);
            // Without a context the terms text keeps the plain string from the layout.
            this.getBinding().emptyText.setText(spannable);
        }

        SecurePrefs prefs = SecurePrefs.INSTANCE;
        // With no session token, any stored mobile number is cleared so it does not stay behind
        // from an earlier session.
        if (prefs.getSessionToken() == null) {
            prefs.setMobileNumber(null);
        }

        RecyclerView recyclerView = this.getBinding().recyclerView;
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // First read of the lazy, so the eight-item list is built here from the fragment's
        // context.
        recyclerView.setAdapter((PermissionAdapter) this.itemsDelegate.getValue());
        this.getBinding().button.setOnClickListener(new PermissionClickListener(this, 0));
        // The terms text is clickable as well, using the same listener class as the button but a
        // different integer.
        this.getBinding().emptyText.setOnClickListener(new PermissionClickListener(this, 1));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.cache.clear();
    }

    @Override
    public final void clearFindViewByIdCache() {
        this.cache.clear();
    }

    public PermissionFragment() {
        super();
        this.cache = new LinkedHashMap();
        // Builds one PermissionDisplayModel per permission, each from a title string, a
        // description string and a drawable, in a fixed order of internet, Bluetooth, location,
        // notifications, phone, SMS, camera and storage. Without a context the list stays empty,
        // but an adapter with the listener is still returned.
        final class ItemsProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                Fragment fragment = PermissionFragment.this;
                int initialValue = PermissionFragment.INITIAL_VALUE;
                ArrayList<PermissionDisplayModel> list = new ArrayList<>();
                Context context = fragment.getContext();
                if (context != null) {
                    String title = fragment.getString(R.string.internet);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.internet)");
                    String description = fragment.getString(R.string.internetPermissionDesc);
                    Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.internetPermissionDesc)");
                    Object iconsInstance = CalendarIcons.instance;
                    // The same loader is used for all eight icons, each with the context and a
                    // drawable resource id.
                    Drawable icon = CalendarIcons.CalendarIconLoader.loadIcon(context, R.drawable.ic_internet);
                    list.add(new PermissionDisplayModel(title, description, icon));
                    title = fragment.getString(R.string.bluetooth);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.bluetooth)");
                    description = fragment.getString(R.string.bluetoothPermissionDesc);
                    Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.bluetoothPermissionDesc)");
                    icon = CalendarIcons.CalendarIconLoader.loadIcon(context, R.drawable.ic_bluetooth);
                    list.add(new PermissionDisplayModel(title, description, icon));
                    title = fragment.getString(R.string.location);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.location)");
                    description = fragment.getString(R.string.locationPermissionDesc);
                    Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.locationPermissionDesc)");
                    icon = CalendarIcons.CalendarIconLoader.loadIcon(context, R.drawable.ic_location);
                    list.add(new PermissionDisplayModel(title, description, icon));
                    title = fragment.getString(R.string.smart_notifications);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.smart_notifications)");
                    description = fragment.getString(R.string.smartNotificationsPermissionDesc);
                    Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.smart\u2026ificationsPermissionDesc)");
                    icon = CalendarIcons.CalendarIconLoader.loadIcon(context, R.drawable.ic_notification);
                    list.add(new PermissionDisplayModel(title, description, icon));
                    title = fragment.getString(R.string.phone);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.phone)");
                    description = fragment.getString(R.string.phonePermissionDesc);
                    Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.phonePermissionDesc)");
                    icon = CalendarIcons.CalendarIconLoader.loadIcon(context, R.drawable.ic_call);
                    list.add(new PermissionDisplayModel(title, description, icon));
                    title = fragment.getString(R.string.sms);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.sms)");
                    description = fragment.getString(R.string.smsPermissionDesc);
                    Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.smsPermissionDesc)");
                    icon = CalendarIcons.CalendarIconLoader.loadIcon(context, R.drawable.ic_sms);
                    list.add(new PermissionDisplayModel(title, description, icon));
                    title = fragment.getString(R.string.camera);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.camera)");
                    description = fragment.getString(R.string.cameraPermissionDesc);
                    Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.cameraPermissionDesc)");
                    icon = CalendarIcons.CalendarIconLoader.loadIcon(context, R.drawable.ic_camera);
                    list.add(new PermissionDisplayModel(title, description, icon));
                    title = fragment.getString(R.string.file_storage);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.file_storage)");
                    description = fragment.getString(R.string.fileStoragePermissionDesc);
                    Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.fileStoragePermissionDesc)");
                    icon = CalendarIcons.CalendarIconLoader.loadIcon(context, R.drawable.ic_storage);
                    list.add(new PermissionDisplayModel(title, description, icon));
                }

                // Read when the lazy runs, not when it is declared; by then the constructor has
                // assigned the listener below.
                IntCallback listener = PermissionFragment.this.permissionListener;
                return new PermissionAdapter(list, listener);
            }

            ItemsProvider() {
                super(0);
            }
        }
        this.itemsDelegate = kotlin.LazyKt.lazy(new ItemsProvider());
        this.permissionListener = new IntCallback() {
            @Override
            public void accept(int permission) {
                // A Handler on the main looper makes the delayed work run on the UI thread,
                // whatever thread calls accept.
                Handler handler = new Handler(Looper.getMainLooper());
                PermissionFragment fragment = PermissionFragment.this;
                // The 260 ms delay postpones the work for the given permission; the fragment and
                // the integer are passed through to DelayedRunnable.
                handler.postDelayed(new DelayedRunnable(fragment, permission, 5), 260L);
            }
        };
        this.callback = new EmptyListener();
    }

}
