/*
 * Applies the results of a DND settings read to DndAlertDialog. A Status2 result only refreshes
 * the labels and hides the loading indicator. A Success copies the settings into the dialog's
 * setting and then does the same refresh through DndDataSuspendLambda, started on the dialog's
 * store. Results of any other kind are ignored.
 */
package app.settings;

import app.core.model.DndSettings;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;

public final class DndResultObserver implements ResultListener<DndSettings> {
    public final DndAlertDialog presenter;

    public DndResultObserver(DndAlertDialog presenter) {
        this.presenter = presenter;
    }

    @Override // app.watch.ResultListener
    public void onResult(Result<DndSettings> result) {
        if (result instanceof Result.Status2) {
            this.presenter.refreshLabels();
            this.presenter.hideLoading();
        } else if (result instanceof Result.Success) {
            // start and end each hold two numbers: start's first goes to sh and its second to sm,
            // end's to eh and em. For example, start (22, 30) gives sh 22 and sm 30.
            this.presenter.setting.setEnable(((DndSettings) ((Result.Success) result).result).isOn);
            this.presenter.setting.setSh(((Number) ((DndSettings) ((Result.Success) result).result).start.getFirst()).intValue());
            this.presenter.setting.setSm(((Number) ((DndSettings) ((Result.Success) result).result).start.getSecond()).intValue());
            this.presenter.setting.setEh(((Number) ((DndSettings) ((Result.Success) result).result).end.getFirst()).intValue());
            this.presenter.setting.setEm(((Number) ((DndSettings) ((Result.Success) result).result).end.getSecond()).intValue());
            DndAlertDialog dndPresenter = this.presenter;
            // The refresh comes after all five setters, so the labels are built from the values
            // just copied.
            CommonUtils.startCoroutine(dndPresenter.store, null, new DndDataSuspendLambda(dndPresenter, null), 3);
        }
    }
}
