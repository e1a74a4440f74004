/*
 * Concrete clock-change LiveData. It adds the time, time-zone and date change actions to the base
 * filter, so observers see TRUE after any of them.
 */
package app.livedata;

import android.content.Context;
import android.content.Intent;

public final class TimeChangedLiveData extends TimeChangeLiveData<Boolean> {

    public TimeChangedLiveData(Context context) {
        super(context);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
    }
}
