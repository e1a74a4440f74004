/*
 * Completion callback that tells the calendar activity a pending request has finished by calling
 * onPendingRequestDone with false.
 */
package caldabex.reflex.callbacks;

import app.datasave.Callback;
import caldabex.reflex.activity.CalendarActivity;

public final class CalendarRefreshCallback3 implements Callback {
	
	public final CalendarActivity activity;
	
	public CalendarRefreshCallback3(CalendarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onComplete() {
		activity.onPendingRequestDone(false);
	}
}
