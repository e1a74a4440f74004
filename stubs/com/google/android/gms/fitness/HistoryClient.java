/*
 * Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which is not served:
 * the members the app calls, under the library's names. Data is kept on the phone (Fitness's
 * store), per signed-in account, instead of being sent to Google.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Inserts data sets into the account's fitness history. */
public class HistoryClient {
    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    /** Fails with SIGN_IN_REQUIRED unless the account may write the set's data type. */
    public Task<Void> insertData(DataSet dataSet) {
        ApiException error = Fitness.checkScope(account, dataSet.getDataType().getScope(true));
        if (error != null) {
            return Tasks.forException(error);
        }
        Fitness.store(Fitness.DATA_SETS, account, dataSet);
        return Tasks.forResult(null);
    }
}
