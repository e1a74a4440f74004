/*
 * Callback that receives the Badge2 item a user selected.
 */
package app.adapters;

import api.request.Badge2;

public interface SelectionCallback {
    void onItemSelected(Badge2 item);
}
