/*
 * Ends a settings read for a DndAlertDialog. A Status2 or Success result refreshes the dialog's
 * labels and hides its loading view. Any other result returns early and leaves the dialog
 * unchanged.
 */
package app.settings;

import java.util.Objects;

import app.core.model.DndSettings;
import app.watch.Result;
import app.watch.ResultListener;

public final class DndSettingsReadCallback implements ResultListener<DndSettings> {
    public final DndAlertDialog owner;

    public DndSettingsReadCallback(DndAlertDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Result<DndSettings> result) {
        if (result instanceof Result.Status2) {
            owner.setting.getEnable();
            Result.Status2<DndSettings> status =
                (Result.Status2<DndSettings>) result;
        } else if (result instanceof Result.Success) {
            owner.setting.getEnable();
            DndSettings settings =
                ((Result.Success<DndSettings>) result).result;
            // A Success carrying a null settings object throws NullPointerException here, before
            // the labels are refreshed.
            Objects.requireNonNull(settings);
        } else {
            return;
        }
        owner.refreshLabels();
        owner.hideLoading();
    }
}
