/*
 * Dialog callback for SearchBandFragment. Cancelling moves on through navigateToNextScreen, while
 * confirming does nothing. SearchCountdownTimer attaches it to the dialog shown when more than one
 * device was scanned.
 */
package app.callbacks;

import app.settings.SettingsCallback;
import caldabex.reflex.fragment.SearchBandFragment;

public final class SearchBandCallback implements SettingsCallback {
    public final SearchBandFragment fragment;

    public SearchBandCallback(SearchBandFragment searchBandFragment) {
        this.fragment = searchBandFragment;
    }

    @Override // app.settings.SettingsCallback
    public final void onCancel() {
        SearchBandFragment this$0 = this.fragment;
        int i = SearchBandFragment.DEFAULT_INDEX;
        this$0.navigateToNextScreen();
    }

    @Override // app.settings.SettingsCallback
    public final void onConfirm() {
    }
}
