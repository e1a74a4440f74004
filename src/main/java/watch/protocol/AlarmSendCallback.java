package watch.protocol;

import app.core.model.AlarmSet;
import app.watch.Result;
import app.watch.ResultListener;

/**
 * The band's answer to one alarm of the alarm sync. The sync completes its command once the
 * alarms are sent, so an alarm the band refused is only reported.
 */
public final class AlarmSendCallback implements ResultListener<AlarmSet> {
    @Override
    public final void onResult(Result<AlarmSet> result) {
        if (result instanceof Result.Status2 && !((Result.Status2<AlarmSet>) result).status) {
            System.out.println("Alarm not set on the band: " + result);
        }
    }
}
