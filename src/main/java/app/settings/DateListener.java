/*
 * Callback interface that hands one chosen Date to its implementer.
 */
package app.settings;

import java.util.Date;

public interface DateListener {

    void onDateSet(Date date);
}
