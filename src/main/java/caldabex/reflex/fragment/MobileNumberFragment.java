/*
 * Collects a mobile number as a country code plus a local number, and enables the continue button
 * only when the combined text passes isMobileNumber. setupViews decides edit mode from the
 * "isFrom" argument, prefills both fields from the number in SecurePrefs, and wires the click and
 * keyboard done actions. The enabling rule runs in setupViews, in onFragmentResume and in the text
 * watcher: in edit mode, a value equal to the saved number disables the button; otherwise
 * isMobileNumber decides. onFragmentResume applies a country code stored in preferences and
 * registers the text watcher and layout listener, and onFragmentPause removes both. The view model
 * is created lazily through shared owner, store and factory providers.
 */
package caldabex.reflex.fragment;

import app.adapters.TouchHandler;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

import base.BaseFragment;

import app.callbacks.MobileNumberClickListener;

import app.databinding.MotionFormBinding;

import app.sync2.AppHelpersKt;

import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.dashboard.data.DecisionPrefs;
import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;

import app.settings.KeyboardVisibilityListener;
import app.settings.MultiTypeDialog;

import app.viewmodel.VoidCallViewModel;
import androidx.databinding.DataBindingUtil;

public final class MobileNumberFragment extends BaseFragment<MotionFormBinding> {
    public static final int $stable;
    public MultiTypeDialog progressDialog;
    public boolean isEditProfile;
    public boolean isPending;
    public LinkedHashMap _$_findViewCache;
    /**
     * Lazy holder for the VoidCallViewModel; the instance is created on first access through the
     * store and factory providers built in the constructor.
     */
    public final ViewModelLazy viewModel;
    public KeyboardVisibilityListener globalLayoutListener;
    public final TextWatcher textWatcher;
    public final Object mobileNumberCallback;

    static {
        $stable = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        MotionFormBinding inflated = DataBindingUtil.inflate(inflater,
                com.titan.smartworld.R.layout.fragment_mobile_number, group, false, null);
        setBinding(inflated);
        View view = getBinding().getRoot();
        view.setOnTouchListener(TouchHandler.INSTANCE);
        View root = getBinding().getRoot();
        return root;
    }

    @Override
    public final void setupViews() {
        BaseBundle bundle = getArguments();
        String s = "";
        // Edit mode is only ever switched on here, when isFrom equals "editProfile"; any other or
        // missing value leaves the field as it was, which is false on a new instance.
        if (bundle != null && bundle.containsKey("isFrom")
                && Objects.equals(bundle.getString("isFrom", ""), "editProfile")) {
            isEditProfile = true;
        }
        if (!isEditProfile) {
            // Outside edit mode, the mobile-verified flag is cleared each time the views are set
            // up.
            DecisionPrefs.INSTANCE.setMobileVerified(false);
        }
        getBinding().setEditProfile(isEditProfile);
        getBinding().countryCodeTv.setOnClickListener(new MobileNumberClickListener(this, 0));
        getBinding().continueButton.setOnClickListener(new MobileNumberClickListener(this, 1));
        ReflexPreferences preferences = ReflexPreferences.INSTANCE;
        String savedNumber = SecurePrefs.INSTANCE.getMobileNumber();
        String s2 = null;
        // first: country code, second: number without it
        Pair<String, String> pair;
        if (savedNumber != null) {
            pair = AppHelpersKt.parsePhoneNumber(savedNumber);
        } else {
            pair = null;
        }
        getBinding().mobileNumberInput.setText(pair != null ? pair.getSecond() : null);
        TextView countryCodeView = getBinding().countryCodeTv;
        String countryCode;
        // Falls back to the default country code string resource when there is no saved number or
        // the parse yields no code.
        if (pair == null || (countryCode = pair.getFirst()) == null) {
            countryCode = getString(com.titan.smartworld.R.string.default_country_code);
        }
        countryCodeView.setText(countryCode);
        l1: {
            if (isEditProfile) {
                // Joins the country code and number exactly as shown in the views, with no
                // separator, and compares the result with the saved number; a missing saved number
                // compares as an empty string.
                String current = "" + getBinding().countryCodeTv.getText() + getBinding().mobileNumberInput.getText();
                String saved = SecurePrefs.INSTANCE.getMobileNumber();
                // An unchanged number cannot be submitted while editing the profile
                if (Objects.equals(current, saved != null ? saved : s)) {
                    getBinding().continueButton.setEnabled(false);
                    break l1;
                }
            }
            // Reached outside edit mode, or when the number differs from the saved one; the button
            // then follows isMobileNumber on the parsed code and number joined together.
            getBinding().continueButton
                    .setEnabled(AppHelpersKt.isMobileNumber(new StringBuilder()
                    .append(pair != null ? pair.getFirst() : null)
                    .append(pair != null ? pair.getSecond() : s2).toString()));
        }
        EditText text = getBinding().mobileNumberInput;
        final class EnterKeyAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // The done key clicks continue only while the button is enabled, so it cannot get
                // past the validity check.
                if (MobileNumberFragment.bindingOf(MobileNumberFragment.this).continueButton.isEnabled()) {
                    MobileNumberFragment.bindingOf(MobileNumberFragment.this).continueButton.performClick();
                }
                return Unit.INSTANCE;
            }

            public EnterKeyAction() {
                super(0);
            }
        }
        AppHelpersKt.setOnDoneAction(text, new EnterKeyAction());
        getBinding().backButton.setOnClickListener(new MobileNumberClickListener(this, 2));
    }

    @Override
    public final void onFragmentResume() {
        getBinding().setEditProfile(isEditProfile);
        // A stored country code replaces the one shown. If it differs, the number field is
        // cleared, because that number was typed for the old code; for example, shown +91 and
        // stored +1 gives +1 with an empty number.
        String string = ReflexPreferences.prefs.getString("pref_selected_country_code", null);
        String s = "";
        if (string != null) {
            if (!Objects.equals(getBinding().countryCodeTv.getText().toString(), string)) {
                // The text watcher is attached only at the end of this method and is removed on
                // pause, so this clear does not trigger it; the button state is recomputed just
                // below instead.
                getBinding().mobileNumberInput.setText("");
            }
            getBinding().countryCodeTv.setText(string);
        }
        View view;
        boolean enabled;
        l1: {
            if (isEditProfile) {
                // Same rule as in setupViews, but the non-edit branch validates the text currently
                // in the views rather than the parsed saved number.
                String current = "" + getBinding().countryCodeTv.getText() + getBinding().mobileNumberInput.getText();
                String saved = SecurePrefs.INSTANCE.getMobileNumber();
                if (Objects.equals(current, saved != null ? saved : s)) {
                    view = getBinding().continueButton;
                    enabled = false;
                    break l1;
                }
            }
            view = getBinding().continueButton;
            enabled = AppHelpersKt.isMobileNumber(
                    "" + getBinding().countryCodeTv.getText() + getBinding().mobileNumberInput.getText());
        }
        view.setEnabled(enabled);
        // The keyboard is raised only when the current entry already passes the check.
        if (getBinding().continueButton.isEnabled()) {
            Context context = getContext();
            if (context != null) {
                EditText text = getBinding().mobileNumberInput;
                AppHelpersKt.showKeyboard(text, context);
            }
        }
        // These registrations are paired with the removals in onFragmentPause, so repeated resumes
        // do not stack listeners.
        getBinding().container.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        getBinding().mobileNumberInput.addTextChangedListener(textWatcher);
    }

    public MobileNumberFragment() {
        super();
        _$_findViewCache = new LinkedHashMap<>();
        // One owner producer feeds both the store provider and the factory provider, so the view
        // model's store and factory come from the same owner.
        OwnerProvider ownerProvider = new OwnerProvider(this);
        viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(VoidCallViewModel.class), new ViewModelStoreProvider(ownerProvider),
                new FactoryProvider(ownerProvider, this));
        globalLayoutListener = new KeyboardVisibilityListener(this, 6);
        textWatcher = new TextWatcher() {
            @Override
            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Same enabling rule as elsewhere, but it uses the new text passed to the callback
                // instead of reading the input view.
                boolean editProfile = MobileNumberFragment.this.isEditProfile;
                String s = null;
                if (editProfile) {
                    String current = new StringBuilder()
                            .append(MobileNumberFragment.bindingOf(MobileNumberFragment.this).countryCodeTv.getText())
                            .append(sequence != null ? sequence.toString() : null).toString();
                    String saved = SecurePrefs.INSTANCE.getMobileNumber();
                    if (Objects.equals(current, saved == null ? "" : saved)) {
                        MobileNumberFragment.bindingOf(MobileNumberFragment.this).continueButton.setEnabled(false);
                        return;
                    }
                }
                MobileNumberFragment.bindingOf(MobileNumberFragment.this).continueButton
                        .setEnabled(AppHelpersKt.isMobileNumber(new StringBuilder()
                        .append(MobileNumberFragment.bindingOf(MobileNumberFragment.this).countryCodeTv.getText())
                        .append(sequence != null ? sequence.toString() : s).toString()));
            }

            @Override
            public final void afterTextChanged(Editable editable) {}

            @Override
            public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
        };
        mobileNumberCallback = new Object() {};
    }

    public static final MotionFormBinding bindingOf(MobileNumberFragment fragment) {
        return fragment.getBinding();
    }

    /**
     * Any existing dialog is dismissed first, so a show call always replaces the dialog and a hide
     * call only dismisses it.
     */
    public final void showProgress(boolean show) {
        MultiTypeDialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismissDialog();
        }
        if (show) {
            Context context = getContext();
            MultiTypeDialog newDialog;
            if (context != null) {
                MotionLayout layout = getBinding().container;
                // Without a context, progressDialog becomes null and nothing is shown.
                newDialog = new MultiTypeDialog(context, layout, 2);
            } else {
                newDialog = null;
            }
            progressDialog = newDialog;
            if (newDialog != null) {
                newDialog.setTitle(null);
            }
            MultiTypeDialog messageDialog = progressDialog;
            if (messageDialog != null) {
                // Reached only when a dialog was built, which needed a context, so getString has
                // resources to read.
                String s = getString(com.titan.smartworld.R.string.processing);
                messageDialog.setMessage(s);
            }
            MultiTypeDialog shownDialog = progressDialog;
            if (shownDialog != null) {
                shownDialog.showDialog();
            }
        }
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
        // Dismisses any dialog left open and clears the field when the fragment is destroyed.
        MultiTypeDialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismissDialog();
        }
        progressDialog = null;
    }

    @Override
    public final void onFragmentPause() {
        // Removes the same watcher and layout listener instances that onFragmentResume added,
        // since both are held in fields.
        getBinding().mobileNumberInput.removeTextChangedListener(textWatcher);
        getBinding().container.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }
}
