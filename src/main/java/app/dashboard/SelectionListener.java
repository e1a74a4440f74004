/*
 * Callback for the user's choice of a DataType2 value.
 */
package app.dashboard;

import api.request.DataType2;

public interface SelectionListener {

    void onSelected(DataType2 dataType);
}
