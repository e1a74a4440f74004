/*
 * Bottom sheet that lists the permissions still missing for a PermissionContext, as
 * PermissionChecker reports them, and walks the user through granting them. The dialog and its
 * lazily built PermissionAdapter share one permissions list; row taps reach
 * requestListener.onPermissionRequested, and the host feeds each answer back through
 * onPermissionResult. updatePermissionState then marks rows, reveals the back button once every
 * mandatory entry is granted, and calls finishRequest when all entries are granted, which
 * dismisses the sheet and reports one of three outcomes. A type not yet listed triggers
 * refreshPermissions, which may add it.
 */
package app.permission.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.sync.CommonUtils;
import app.databinding.ListBinding;
import caldabex.reflex.callbacks.ClickHandler;
import app.logging.Analytics;
import app.settings.BaseBottomSheetDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import androidx.databinding.DataBindingUtil;
import kotlin.collections.CollectionsKt;

public final class PermissionRequestDialog extends BaseBottomSheetDialog<ListBinding> {
    /**
     * Start mark read by finishRequest; logged only when above 0, then reset to 0.
     */
    public long requestStartTime;
    public final Context context;
    public final PermissionContext permissionContext;
    public final PermissionRequestListener requestListener;
    public final kotlin.Lazy adapterLazy$delegate;
    /**
     * Shared with the adapter by reference; appending here needs notifyDataSetChanged.
     */
    public ArrayList<PermissionDisplayModel> permissions;
    public final PermissionItemListener itemListener;

    public PermissionRequestDialog(Context context, ViewGroup viewGroup, PermissionContext permissionContext, PermissionRequestListener permissionRequestListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionContext, "permissionContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionRequestListener, "requestListener");
        this.context = context;
        this.permissionContext = permissionContext;
        this.requestListener = permissionRequestListener;
        // Must be filled before the adapter is built and before shouldBeCancelable runs below.
        this.permissions = PermissionChecker.INSTANCE.getMissingPermissions(permissionContext, this.context);
        // The adapter is created on the first getAdapter call, which must come after itemListener
        // is assigned because PermissionAdapter rejects a null listener.
        this.adapterLazy$delegate = kotlin.LazyKt.lazy(new AdapterProvider());
        this.itemListener = new PermissionItemListener() {
            @Override
            public final void scrollToPosition(int position) {
                PermissionRequestDialog.this.getBinding().list.smoothScrollToPosition(position);
            }

            @Override
            public final void onScopeClicked(PermissionType permissionType) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionType, "permissionScope");
                PermissionRequestDialog.this.requestListener.onPermissionRequested(permissionType);
            }
        };
        bottomSheetBuilder = new BottomSheetDialog(context);
        // Decided once from the initial list: outside touch and back dismiss the sheet only if no
        // entry is mandatory.
        getBottomSheetBuilder().setCanceledOnTouchOutside(shouldBeCancelable());
        getBottomSheetBuilder().setCancelable(shouldBeCancelable());
        ListBinding listBinding = (ListBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_all_permission_request, viewGroup, false, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(listBinding, "inflate(\n               \u2026      false\n            )");
        binding = listBinding;
        getBottomSheetBuilder().setContentView(getBinding().getRoot());
        RecyclerView recyclerView = ((ListBinding) getBinding()).list;
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(getAdapter());
        ((ListBinding) getBinding()).backButton.setOnClickListener(new ClickHandler(this, 24));
    }

    public final PermissionAdapter getAdapter() {
        return (PermissionAdapter) this.adapterLazy$delegate.getValue();
    }

    /**
     * Re-queries missing permissions: unlisted mandatory types that are still not granted are
     * appended, and types already listed have their granted state updated. New optional entries
     * are never added here.
     */
    public final void refreshPermissions() {
        boolean added = false;
        for (PermissionDisplayModel permissionDisplayModel : PermissionChecker.INSTANCE.getMissingPermissions(this.permissionContext, this.context)) {
            // true when no entry of the same type is listed yet
            boolean isNew = true;
            ArrayList<PermissionDisplayModel> arrayList = this.permissions;
            if (!(arrayList instanceof Collection) || !arrayList.isEmpty()) {
                Iterator<PermissionDisplayModel> it = arrayList.iterator();
                while (it.hasNext()) {
                    if (it.next().permissionType == permissionDisplayModel.permissionType) {
                        isNew = false;
                        break;
                    }
                }
            }
            if (isNew) {
                if (permissionDisplayModel.isMandatory) {
                    if (!PermissionChecker.INSTANCE.isScopeGranted(permissionDisplayModel.permissionType, this.context)) {
                        this.permissions.add(permissionDisplayModel);
                        added = true;
                    }
                }
            } else {
                PermissionType permissionType = permissionDisplayModel.permissionType;
                // Goes back into updatePermissionState with a type that is listed, so found is
                // true there and refreshPermissions is not re-entered from this call; it can still
                // reach finishRequest.
                updatePermissionState(permissionType, PermissionChecker.INSTANCE.isScopeGranted(permissionType, this.context));
            }
        }
        // Only additions need a full refresh; state updates already notified their own rows.
        if (added) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public final void show() {
        getBottomSheetBuilder().show();
    }

    /** A permission request's answer, as the screens' result callbacks hand it on. */
    public final void onPermissionResult(PermissionType permissionType, boolean granted) {
        updatePermissionState(permissionType, granted);
    }

    /**
     * Sets isGranted on each entry of the given type and notifies its row, while working out
     * whether every entry and every mandatory entry is granted. E.g. with CAMERA mandatory and
     * granted and LOCATION optional and missing, the back button appears but finishRequest is not
     * called.
     */
    public final void updatePermissionState(PermissionType permissionType, boolean granted) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionType, "permissionsScope");
        boolean mandatoryGranted = true;
        boolean allGranted = true;
        int index = 0;
        boolean found = false;
        for (PermissionDisplayModel next : this.permissions) {
            int nextIndex = index + 1;
            // Guards the running index against int overflow before it is used for
            // notifyItemChanged.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (next.permissionType == permissionType) {
                next.isGranted = granted;
                getAdapter().notifyItemChanged(index);
                found = true;
            }
            // Once one entry is missing, allGranted stays false for the rest of the loop.
            if (allGranted) {
                allGranted = next.isGranted;
            }
            index = nextIndex;
        }
        for (PermissionDisplayModel permissionDisplayModel : this.permissions) {
            if (permissionDisplayModel.isMandatory && mandatoryGranted) {
                mandatoryGranted = permissionDisplayModel.isGranted;
            }
        }
        // With no mandatory entries, or all of them granted, the back button appears; this method
        // never hides it.
        if (mandatoryGranted) {
            ((ListBinding) getBinding()).backButton.setVisibility(0);
        }
        // An unlisted type leads to a refresh, which may add it; otherwise finishing waits until
        // every entry, optional ones included, is granted.
        if (!found) {
            refreshPermissions();
        } else if (allGranted) {
            finishRequest();
        }
    }

    /**
     * True only when no entry is mandatory; an empty list is cancelable.
     */
    public final boolean shouldBeCancelable() {
        boolean hasMandatory = false;
        for (PermissionDisplayModel permissionDisplayModel : this.permissions) {
            if (!hasMandatory) {
                hasMandatory = permissionDisplayModel.isMandatory;
            }
        }
        return !hasMandatory;
    }

    /**
     * Dismisses the sheet and reports the outcome: onAllGranted when nothing is missing (also for
     * an empty list), onPartiallyGranted when only optional entries are missing, otherwise
     * onDenied.
     */
    public final void finishRequest() {
        long startTime = this.requestStartTime;
        if (startTime > 0) {
            Analytics.trackDuration(startTime, "permissions", CommonUtils.secondsSince(startTime));
        }
        // Reset so a later call does not log the same duration twice.
        this.requestStartTime = 0L;
        getBottomSheetBuilder().dismiss();
        boolean allGranted = true;
        boolean mandatoryGranted = true;
        Iterator<PermissionDisplayModel> it = this.permissions.iterator();
        while (it.hasNext()) {
            PermissionDisplayModel next = it.next();
            if (!next.isGranted) {
                if (next.isMandatory) {
                    mandatoryGranted = false;
                }
                allGranted = false;
            }
        }
        PermissionRequestListener permissionRequestListener = this.requestListener;
        if (allGranted) {
            permissionRequestListener.onAllGranted();
        } else if (mandatoryGranted) {
            permissionRequestListener.onPartiallyGranted();
        } else {
            permissionRequestListener.onDenied();
        }
    }

    /**
     * Lazy factory for the adapter, reading permissions and itemListener at the moment of the
     * first getAdapter call.
     */
    public final class AdapterProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public AdapterProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            PermissionRequestDialog permissionRequestDialog = PermissionRequestDialog.this;
            return new PermissionAdapter(permissionRequestDialog.permissions, permissionRequestDialog.itemListener);
        }
    }
}
