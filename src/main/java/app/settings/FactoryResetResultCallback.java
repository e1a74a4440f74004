package app.settings;

import android.content.Context;

import com.titan.smartworld.R;

import app.dashboard.data.DecisionPrefs;
import app.sync2.ToastAndListUtils;
import app.watch.Result;
import app.watch.ResultListener;

public final class FactoryResetResultCallback
implements ResultListener<Boolean> {
    public final FactoryResetDialog dialog;

    public FactoryResetResultCallback(FactoryResetDialog factoryResetDialog) {
        this.dialog = factoryResetDialog;
    }

    @Override
    public final void onResult(Result<Boolean> obj) {
        // The band's yes (Status2 true) is a finished reset: it stops loading, shows a toast, marks
        // settings as no longer synced to the band, and closes the dialog. Its refusal (Status2
        // false) and Success only stop loading and leave the dialog open. Any other result is
        // ignored and the spinner keeps running.
        if (obj instanceof Result.Status2 && ((Result.Status2) obj).status) {
            FactoryResetDialog.hideLoading(this.dialog);
            Context context = this.dialog.context;
            ToastAndListUtils.showToast(context, R.string.band_reset_is_successful, context, 0);
            DecisionPrefs.INSTANCE.setSettingsSyncedToBand(false);
            this.dialog.close();
            return;
        }
        if (obj instanceof Result.Success || obj instanceof Result.Status2) {
            FactoryResetDialog.hideLoading(this.dialog);
            return;
        }
    }
}
