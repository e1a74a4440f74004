/*
 * Publishes the refresh token carried by "action_refresh_token_changed" local broadcasts. start
 * and stop are empty because the base class registers the receiver.
 */
package app.livedata;

import android.content.Context;
import android.content.Intent;

public final class RefreshTokenLiveData extends BroadcastLiveData<String> {

    public RefreshTokenLiveData(Context context) {
        super(context);
        filter.addAction("action_refresh_token_changed");
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void onIntentReceived(Intent intent) {
        // Intents without the token extra are ignored, so the last token stays.
        if (intent.hasExtra("extra_refresh_token")) {
            String token = intent.getStringExtra("extra_refresh_token");
            postValue(token);
        }
    }
}
