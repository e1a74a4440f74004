/*
 * Applies the band's reply to a unit change in UnitSystemDialog. A Success carrying
 * TimeZoneOffsets sets both the dialog's and the stored metric flag from the band's value,
 * refreshes the text and hides loading.
 */
package app.settings;

import app.core.model.SyncData;
import app.dashboard.data.ReflexPreferences;
import app.watch.Result;
import app.watch.ResultListener;

public final class SettingsResultCallback implements ResultListener<SyncData> {

    public final UnitSystemDialog owner;

    public SettingsResultCallback(UnitSystemDialog simp_ss) {
        this.owner = simp_ss;
    }

    @Override
    public final void onResult(Result<SyncData> result) {

        // Status2 results, and any Success whose payload is not TimeZoneOffsets, pass through with
        // no change, loading state included.
        if (!(result instanceof Result.Status2)) {
            if (result instanceof Result.Success) {
                Result.Success success = ((Result.Success) result);
                SyncData syncData = (SyncData) success.result;
                if (syncData instanceof SyncData.TimeZoneOffsets) {
                    Result.Success result2 = ((Result.Success) result);
                    SyncData.TimeZoneOffsets offsets = (SyncData.TimeZoneOffsets) result2.result;
                    boolean metric = offsets.isMetric;
                    // The flag comes from the reply rather than from what was requested, so the
                    // dialog and the preference match the band.
                    this.owner.useMetric = metric;
                    ReflexPreferences.INSTANCE.setUnitsPreference(metric);
                    this.owner.updateMessages();
                    this.owner.hideLoading();
                }
            }
        }
    }

}
