/*
 * Screen that shows badge details from BadgesLevelsViewModel's badgesLiveData and opens a
 * BadgeInfoDialog bottom sheet when a badge is selected. The open dialog's timeTracker is held as
 * player, so pausePlayer and resumePlayer act on it. Dismissing the dialog clears the player and
 * starts screenStartTime if it is unset. The view model is created lazily and scoped to this
 * fragment through OwnerProvider, ViewModelStoreProvider and ViewModelFactoryProvider.
 */
package caldabex.reflex.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

import app.adapters.SelectionCallback;
import app.adapters.TouchHandler;

import api.request.Badge2;

import kotlin.jvm.internal.Reflection;

import app.settings.BadgeInfoDialog;

import caldabex.reflex.viewmodel.BadgesLevelsViewModel;

import caldabex.reflex.callbacks.ClickHandler;

import base.BaseFragment;

import java.util.LinkedHashMap;

import app.databinding.ScrollTextBinding;

import app.callbacks.Pausable;
import app.callbacks.DismissListener;

import app.camera2.Clock;
import app.camera2.ScreenObserver;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.DataBindingComponent;

public final class BadgesDetailsFragment extends BaseFragment<ScrollTextBinding> {
    public static final int INITIAL_STATE = 0;
    /**
     * Emptied both when the view is destroyed and through clearViewCache.
     */
    public LinkedHashMap cachedItems = new LinkedHashMap();
    /**
     * A dismissed dialog drops its player. screenStartTime is set only while it is still 0, so a timer
     * that is already running keeps its start.
     */
    public final DismissListener dismissListener = new DismissListener() {
        @Override
        public final void onDismiss() {
            BadgesDetailsFragment fragment = BadgesDetailsFragment.this;
            fragment.player = null;
            if (fragment.screenStartTime == 0L) {
                fragment.screenStartTime = Clock.now();
            }
        }
    };
    /**
     * Non-null only while a tooltip dialog is open: it is set from the dialog's timeTracker and
     * cleared by the dialog's dismissal or by clearPlayer.
     */
    public Pausable player;
    public final ViewModelLazy viewModelLazy;
    public BadgeInfoDialog tooltip;
    /**
     * Any tooltip already open is dismissed first, so at most one shows. With no context, as when
     * the fragment is detached, tooltip and player both end up null and nothing is shown.
     */
    public final SelectionCallback tooltipListener = new SelectionCallback() {
        @Override
        public final void onItemSelected(Badge2 badge) {
            BadgeInfoDialog badgeInfoDialog = BadgesDetailsFragment.this.tooltip;
            if (badgeInfoDialog != null) {
                badgeInfoDialog.dismiss3();
            }
            BadgesDetailsFragment fragment = BadgesDetailsFragment.this;
            Context context = fragment.getContext();
            BadgeInfoDialog newDialog;
            if (context != null) {
                NestedScrollView view = BadgesDetailsFragment.this.getBinding().container;
                Intrinsics.checkNotNullExpressionValue(view, "binding.container");
                newDialog = new BadgeInfoDialog(context, view, badge);
            } else {
                newDialog = null;
            }
            fragment.tooltip = newDialog;
            BadgeInfoDialog current = fragment.tooltip;
            fragment.player = current != null ? current.timeTracker : null;
            if (current != null) {
                // Attached before show, so dismissing this dialog always resets player.
                current.dismissListener = fragment.dismissListener;
                current.getBottomSheetBuilder().show();
            }
        }
    };

    public BadgesDetailsFragment() {
        super();
        OwnerProvider ownerProducer = new OwnerProvider(this);
        // Store and factory come from the same owner, so the view model lives as long as this
        // fragment rather than its activity.
        this.viewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BadgesLevelsViewModel.class), new ViewModelStoreProvider(ownerProducer), new ViewModelFactoryProvider(ownerProducer, this));
        this.screenName = "badges_catalog_all";
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.cachedItems.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        int initFlag = ScrollTextBinding.INIT_FLAG;
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // attachToRoot is false because the fragment manager adds the returned view; the binding
        // is stored before getBinding is used below.
        ScrollTextBinding binding = DataBindingUtil.inflate(inflater, com.titan.smartworld.R.layout.fragment_badges_details, container,
                false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        this.viewBinding = binding;
        View root = getBinding().getRoot();
        root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER);
        View view = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    @Override
    public final void clearViewCache() {
        this.cachedItems.clear();
    }

    @Override
    public final void clearPlayer() {
        this.player = null;
    }

    @Override
    public final void dismissTooltip() {
        BadgeInfoDialog badgeInfoDialog = this.tooltip;
        if (badgeInfoDialog != null) {
            badgeInfoDialog.dismiss3();
        }
        this.tooltip = null;
    }

    @Override
    public final void setupViews() {
        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so a recreated view does not receive duplicate callbacks.
        getBinding().textView.setOnClickListener(new ClickHandler(this, 15));
        ((BadgesLevelsViewModel) this.viewModelLazy.getValue()).badgesLiveData.observe(getViewLifecycleOwner(), new ScreenObserver(this, 14));
    }

    @Override
    public final void pausePlayer() {
        Pausable pausable = this.player;
        if (pausable != null) {
            pausable.pause();
        }
    }

    @Override
    public final void resumePlayer() {
        Pausable pausable = this.player;
        if (pausable != null) {
            // Resetting only when a player exists lets the dismiss listener restart the timer:
            // with screenStartTime at 0, the next dismissal sets it to Clock.now().
            screenStartTime = 0L;
        }
        if (pausable != null) {
            pausable.resume();
        }
    }
}
