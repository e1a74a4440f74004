/*
 * Sends a date change to every registered DateListener; the set ignores a listener added twice and
 * calls listeners in no fixed order.
 */
package app.sync2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

public final class DateChangeNotifier {
    public static DateChangeNotifier instance;
    public final HashSet<DateListener> listeners = new HashSet<>();

    public interface DateListener {
        void onDateChanged(Date date);
    }

    public final void notifyDateChanged(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Adding or removing a listener from inside onDateChanged makes this iterator throw
        // ConcurrentModificationException.
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((DateListener) it.next()).onDateChanged(date);
        }
    }
}
