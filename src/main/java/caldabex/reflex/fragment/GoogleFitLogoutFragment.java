/*
 * Shows the Google account linked for fitness sync and reacts to the result of removing it.
 * setupViews reads the account from FitAuthManager and fills the name and email rows, or hides
 * them when both values are empty; it also attaches click listeners to two views. logoutCallback
 * receives a success flag, closes the progress dialog, and then either shows a success toast and
 * navigates back or shows an error toast. showProgress does not build a second dialog while the
 * current one reports that it is showing, and onFragmentDestroy dismisses the dialog and drops it.
 */
package caldabex.reflex.fragment;

import app.adapters.TouchHandler;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import base.BaseFragment;

import app.callbacks.GoogleFitLogoutClickListener;

import com.google.gson.Gson;

import app.databinding.ProfileHeaderBinding4;

import caldabex.reflex.activity.TitanDashboardActivity;

import app.fit.FitAuthManager;
import caldabex.reflex.fragment.LogoutCallback;

import app.sync2.ToastAndListUtils;

import java.util.LinkedHashMap;

import app.logging.Logger2;

import app.settings.MultiTypeDialog;

import app.util.Builders;
import androidx.databinding.DataBindingUtil;

public final class GoogleFitLogoutFragment extends BaseFragment<ProfileHeaderBinding4> {
    public static final int $stable;
    public MultiTypeDialog progressDialog;
    public LinkedHashMap _$_findViewCache;
    public final LogoutCallback logoutCallback;

    static {
        $stable = 0;
    }

    public GoogleFitLogoutFragment() {
        super();
        _$_findViewCache = new LinkedHashMap<>();
        screenName = "google_fit_logged_in";
        logoutCallback = new LogoutCallback() {
            @Override
            public final void onLogoutResult(boolean success) {
                GoogleFitLogoutFragment fragment = GoogleFitLogoutFragment.this;
                // The progress dialog is closed first, whatever the outcome.
                fragment.showProgress(false);
                if (success) {
                    Context context = GoogleFitLogoutFragment.this.getContext();
                    // Without a context neither the toast nor the navigation happens, so a result
                    // arriving after detachment is ignored.
                    if (context != null) {
                        // Shows the success toast and closes the screen in its host (the settings).
                        ToastAndListUtils.showToast(context,
                                com.titan.smartworld.R.string.you_have_successfully_removed_google_fit_sync,
                                GoogleFitLogoutFragment.this.getContext(), 0);
                        ((android.app.Activity) context).onBackPressed();
                    }
                } else if (GoogleFitLogoutFragment.this.getContext() != null) {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(GoogleFitLogoutFragment.this.getContext(), "Error while logging out", 0).show();
                }
            }
        };
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        ProfileHeaderBinding4 inflated = DataBindingUtil.inflate(inflater,
                com.titan.smartworld.R.layout.fragment_google_fit_log_out, group, false, null);
        viewBinding = inflated;
        View view = getBinding().getRoot();
        view.setOnTouchListener(TouchHandler.INSTANCE);
        View root = getBinding().getRoot();
        return root;
    }

    @Override
    public final void setupViews() {
        Context context = getContext();
        if (context != null) {
            StringBuilder builder = Builders.newBuilder("Details = ");
            Gson gson = new Gson();
            FitAuthManager authManager = FitAuthManager.INSTANCE;
            // Logs the whole account object serialized by Gson; getGoogleAccount is called again
            // below for each field.
            Logger2.log(builder.append(gson.toJson(authManager.getGoogleAccount(context))).toString(), null, 6);
            String email = authManager.getGoogleAccount(context).getEmail();
            String userName = "";
            // A null email or display name becomes an empty string, so the visibility check below
            // only has to test lengths.
            if (email == null) {
                email = "";
            }
            String displayName = authManager.getGoogleAccount(context).getDisplayName();
            if (displayName != null) {
                userName = displayName;
            }
            // The rows are hidden (8 is View.GONE) only when both values are empty. If either one
            // is present, all three views are shown; for example, an email with no display name
            // shows the email and a blank subtitle.
            if (email.length() == 0 && userName.length() == 0) {
                View userNameView = getBinding().subtitleText;
                userNameView.setVisibility(8);
                View emailView = getBinding().nameText;
                emailView.setVisibility(8);
                View arrowView = getBinding().settingsButton;
                arrowView.setVisibility(8);
            } else {
                View userNameView = getBinding().subtitleText;
                userNameView.setVisibility(0);
                View emailView = getBinding().nameText;
                emailView.setVisibility(0);
                View arrowView = getBinding().settingsButton;
                arrowView.setVisibility(0);
                // The subtitle view receives the display name and the name view receives the
                // email.
                getBinding().subtitleText.setText(userName);
                getBinding().nameText.setText(email);
            }
        }
        // The listeners are attached even without a context, in which case the texts are left
        // untouched. The second argument picks the action of the shared listener class: 1 for the
        // edit button, 0 for the avatar.
        getBinding().editButton.setOnClickListener(new GoogleFitLogoutClickListener(this, 1));
        getBinding().avatarView.setOnClickListener(new GoogleFitLogoutClickListener(this, 0));
    }

    public final void showProgress(boolean show) {
        MultiTypeDialog dialog = progressDialog;
        // A show request while a dialog is already showing is ignored, so repeated calls do not
        // stack dialogs; a hide request always falls through to dismiss.
        if (dialog != null && dialog.isDialogShowing() && show) {
            return;
        }
        if (show) {
            Context context = getContext();
            MultiTypeDialog newDialog;
            if (context != null) {
                ConstraintLayout layout = getBinding().rootLayout;
                // A new dialog is built for each show that gets past the check above; without a
                // context, progressDialog becomes null and nothing is shown.
                newDialog = new MultiTypeDialog(context, layout, 2);
            } else {
                newDialog = null;
            }
            progressDialog = newDialog;
            if (newDialog != null) {
                newDialog.actionListener = null;
            }
            Context context1 = getContext();
            if (context1 != null) {
                String string = context1.getString(com.titan.smartworld.R.string.processing);
                if (string != null) {
                    MultiTypeDialog current = progressDialog;
                    if (current != null) {
                        current.setMessage(string);
                    }
                }
            }
            MultiTypeDialog current = progressDialog;
            if (current != null) {
                current.show();
            }
        } else {
            // Hiding only dismisses; the dialog object stays in progressDialog until the next show
            // replaces it or onFragmentDestroy clears it.
            MultiTypeDialog current = progressDialog;
            if (current != null) {
                current.dismiss();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        _$_findViewCache.clear();
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        _$_findViewCache.clear();
    }

    @Override
    public final void onFragmentDestroy() {
        // Dismisses any dialog still present and drops the reference, so it is not held after the
        // fragment is destroyed.
        MultiTypeDialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public final void onFragmentResume() {}
}
