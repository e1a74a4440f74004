/*
 * Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which is not served:
 * the members the app calls, under the library's names. Data is kept on the phone (Fitness's
 * store), per signed-in account, instead of being sent to Google.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The account's Fit settings: turning Fit off for the app. */
public class ConfigClient {
    private final GoogleSignInAccount account;

    ConfigClient(GoogleSignInAccount account) {
        this.account = account;
    }

    /** Turns Fit off for this app: the account's stored data and sessions are dropped. */
    public Task<Void> disableFit() {
        synchronized (Fitness.class) {
            Fitness.DATA_SETS.remove(Fitness.key(account));
            Fitness.SESSIONS.remove(Fitness.key(account));
        }
        return Tasks.forResult(null);
    }
}
