/*
 * Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which is not served:
 * the members the app calls, under the library's names. Data is kept on the phone (Fitness's
 * store), per signed-in account, instead of being sent to Google.
 */
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.SessionInsertRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The clients of the Fit APIs for a signed-in account. The store they share keeps what each
 * account inserted (data sets, sessions), on this phone.
 */
public final class Fitness {
    /** Inserted data sets and session requests by account e-mail (or id). */
    static final Map<String, List<DataSet>> DATA_SETS = new HashMap<>();
    static final Map<String, List<SessionInsertRequest>> SESSIONS = new HashMap<>();

    private Fitness() {
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient(account);
    }

    public static SessionsClient getSessionsClient(Context context, GoogleSignInAccount account) {
        return new SessionsClient(account);
    }

    public static ConfigClient getConfigClient(Context context, GoogleSignInAccount account) {
        return new ConfigClient(account);
    }

    static String key(GoogleSignInAccount account) {
        if (account == null) {
            return null;
        }
        return account.getEmail() != null ? account.getEmail() : account.getId();
    }

    /** Null when the account holds the scope, else the error the API gives an unsigned call. */
    static ApiException checkScope(GoogleSignInAccount account, String scope) {
        if (account == null || key(account) == null || !account.getRequestedScopes().contains(new Scope(scope))) {
            return new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "SIGN_IN_REQUIRED: " + scope));
        }
        return null;
    }

    static synchronized <T> void store(Map<String, List<T>> map, GoogleSignInAccount account, T item) {
        List<T> list = map.get(key(account));
        if (list == null) {
            list = new ArrayList<>();
            map.put(key(account), list);
        }
        list.add(item);
    }
}
