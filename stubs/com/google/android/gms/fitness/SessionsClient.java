/*
 * Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which is not served:
 * the members the app calls, under the library's names. Data is kept on the phone (Fitness's
 * store), per signed-in account, instead of being sent to Google.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Inserts sessions (with their data sets) into the account's fitness history. */
public class SessionsClient {
    private final GoogleSignInAccount account;

    SessionsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    /** Fails with SIGN_IN_REQUIRED unless the account may write every data set's type. */
    public Task<Void> insertSession(SessionInsertRequest request) {
        for (DataSet dataSet : request.getDataSets()) {
            ApiException error = Fitness.checkScope(account, dataSet.getDataType().getScope(true));
            if (error != null) {
                return Tasks.forException(error);
            }
        }
        Fitness.store(Fitness.SESSIONS, account, request);
        return Tasks.forResult(null);
    }
}
