package app.fit;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import signin.GoogleSignInHelper;

import calls.Multimap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import app.barcode2.AppUtils;

import api.FitClient;

import kotlin.jvm.internal.Intrinsics;

import util.Preconditions;
import util.TaskAdapter;

import kotlin.Pair;

import fit.FitClientBuilder;
import fit.FitClientOptions;
import fit.FitConstants;
import fit.FitDataClient;
import fit.FitOptions;

import health.CustomDataTypes;

import auth.GoogleSignInCache;
import auth.GoogleSignInIntents;
import auth.OptionsExtension;

import client.SignInClient;

import callbacks.FitCallback;

import tasks.CompletionTask;
import tasks.PendingTask;
import tasks.TaskExecutor;
import tasks.TaskExecutors;

/**
 * Builds the fitness options from the stored product code and drives sign-in, permission checks
 * and revocation with them. Every call re-reads preferences, so the stored code decides which data
 * types and scopes apply.
 */
public final class FitAuthManager {

    public static final FitAuthManager INSTANCE = new FitAuthManager();
    /**
     * getFitOptions looks entries up by literal key and skips a missing one, so renaming a key
     * here quietly drops that data type.
     */
    public static final HashMap<String, Pair<DataType, Integer>> dataTypeMap;

    static {
        HashMap<String, Pair<DataType, Integer>> hashMap = new HashMap<>();
        // Every entry gets the same access value, i = 1.
        int i = 1;
        hashMap.put("ACTIVITY_SEGMENT", new Pair<>(DataType.TYPE_ACTIVITY_SEGMENT, i));
        hashMap.put("STEP_COUNT_DELTA", new Pair<>(DataType.TYPE_STEP_COUNT_DELTA, i));
        hashMap.put("STEP_COUNT_CUMULATIVE", new Pair<>(DataType.TYPE_STEP_COUNT_CUMULATIVE, i));
        hashMap.put("SLEEP_SEGMENT", new Pair<>(DataType.TYPE_SLEEP_SEGMENT, i));
        hashMap.put("HEART_RATE_BPM", new Pair<>(DataType.TYPE_HEART_RATE_BPM, i));
        hashMap.put("OXYGEN_SATURATION", new Pair<>(CustomDataTypes.oxygenSaturation, i));
        hashMap.put("BODY_TEMPERATURE", new Pair<>(CustomDataTypes.bodyTemperature, i));
        hashMap.put("BLOOD_PRESSURE", new Pair<>(CustomDataTypes.bloodPressure, i));
        dataTypeMap = hashMap;
    }

    /**
     * The activity, step and sleep types are always added. The product code only adds more, so a
     * null or unknown code yields just those four. The result also drives hasFitPermissions, so
     * adding a type here makes existing sign-ins fail that check until the user grants it.
     */
    public FitOptions getFitOptions() {
        SharedPreferences sharedPreferences = AppUtils.sharedPreferences;
        // AppUtils.sharedPreferences must be set before any call, or this throws.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        String productCode = sharedPreferences.getString("sp_product_code", null);
        FitOptions.Builder builder = new FitOptions.Builder();
        Pair<DataType, Integer> pair = dataTypeMap.get("ACTIVITY_SEGMENT");
        if (pair != null) {
            builder.add(pair.getFirst(), pair.getSecond());
        }
        Pair<DataType, Integer> pair2 = dataTypeMap.get("STEP_COUNT_DELTA");
        if (pair2 != null) {
            builder.add(pair2.getFirst(), pair2.getSecond());
        }
        Pair<DataType, Integer> pair3 = dataTypeMap.get("STEP_COUNT_CUMULATIVE");
        if (pair3 != null) {
            builder.add(pair3.getFirst(), pair3.getSecond());
        }
        Pair<DataType, Integer> pair4 = dataTypeMap.get("SLEEP_SEGMENT");
        if (pair4 != null) {
            builder.add(pair4.getFirst(), pair4.getSecond());
        }
        // A switch on a null String throws, so a missing code must skip the switch.
        if (productCode != null) {
            switch (productCode) {
                case "TITAN_SMART_TALK":
                case "SLAY": {
                    Pair<DataType, Integer> heartRate = dataTypeMap.get("HEART_RATE_BPM");
                    if (heartRate != null) {
                        builder.add(heartRate.getFirst(), heartRate.getSecond());
                    }
                    Pair<DataType, Integer> oxygen = dataTypeMap.get("OXYGEN_SATURATION");
                    if (oxygen != null) {
                        builder.add(oxygen.getFirst(), oxygen.getSecond());
                    }
                    break;
                }
                case "REFLEX_CURV": {
                    Pair<DataType, Integer> heartRate = dataTypeMap.get("HEART_RATE_BPM");
                    if (heartRate != null) {
                        builder.add(heartRate.getFirst(), heartRate.getSecond());
                    }
                    Pair<DataType, Integer> oxygen = dataTypeMap.get("OXYGEN_SATURATION");
                    if (oxygen != null) {
                        builder.add(oxygen.getFirst(), oxygen.getSecond());
                    }
                    Pair<DataType, Integer> temperature = dataTypeMap.get("BODY_TEMPERATURE");
                    if (temperature != null) {
                        builder.add(temperature.getFirst(), temperature.getSecond());
                    }
                    break;
                }
                case "REFLEX_3": {
                    Pair<DataType, Integer> heartRate = dataTypeMap.get("HEART_RATE_BPM");
                    if (heartRate != null) {
                        builder.add(heartRate.getFirst(), heartRate.getSecond());
                    }
                    break;
                }
                case "TITAN_SMART_TALK_S":
                case "REFLEX_PLAY":
                case "REFLEX_VIBE":
                case "REFLEX_VOX2":
                case "REFLEX_PLAY_PLUS":
                case "REFLEX_HELLO": {
                    Pair<DataType, Integer> heartRate = dataTypeMap.get("HEART_RATE_BPM");
                    if (heartRate != null) {
                        builder.add(heartRate.getFirst(), heartRate.getSecond());
                    }
                    Pair<DataType, Integer> oxygen = dataTypeMap.get("OXYGEN_SATURATION");
                    if (oxygen != null) {
                        builder.add(oxygen.getFirst(), oxygen.getSecond());
                    }
                    Pair<DataType, Integer> bloodPressure = dataTypeMap.get("BLOOD_PRESSURE");
                    if (bloodPressure != null) {
                        builder.add(bloodPressure.getFirst(), bloodPressure.getSecond());
                    }
                    break;
                }
                // These products add no data types beyond the common ones.
                case "REFLEX_BEAT":
                case "REFLEX_1":
                case "REFLEX_2":
                case "TITAN_ECG":
                case "REFLEX_2C":
                default:
                    break;
            }
        }
        return new FitOptions(builder);
    }

    public void startSignIn(Activity activity, String str) {
        SharedPreferences sharedPreferences = AppUtils.sharedPreferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // Stored before the permission check because getFitOptions reads it back. Swapping the
        // order would check and request scopes for the previous product. The code is stored even
        // when permissions are already held and no sign-in starts.
        sharedPreferences.edit().putString("sp_product_code", str).apply();
        if (!hasFitPermissions(activity)) {
            FitRequestCode fitRequestCode = FitRequestCode.REQ_CODE;
            GoogleSignInAccount googleSignInAccount = getGoogleAccount(activity);
            Scope[] scopeArray = GoogleSignInHelper.toScopes(getFitOptions().getScopes());
            // Fails fast when the options produce no scopes at all.
            Preconditions.checkNotEmpty(scopeArray, "Please provide at least one scope");
            HashSet<Scope> arraySet = new HashSet<>();
            HashMap<Integer, OptionsExtension> hashMap = new HashMap<>();
            // The set absorbs the duplicate of scopeArray[0] added again by addAll.
            if (scopeArray.length > 0) {
                arraySet.add(scopeArray[0]);
                arraySet.addAll(Arrays.asList(scopeArray));
            }
            Account account = null;
            // An Account is attached only when C is non-empty; otherwise the options carry a null
            // account.
            if (!TextUtils.isEmpty(googleSignInAccount.C)) {
                String str2 = googleSignInAccount.C;
                Objects.requireNonNull(str2, "null reference");
                Preconditions.checkNotEmpty(str2);
                account = new Account(str2, "com.google");
            }
            // L is removed only when M is also requested; on its own L stays.
            if (arraySet.contains(GoogleSignInOptions.M)) {
                Scope scope = GoogleSignInOptions.L;
                if (arraySet.contains(scope)) {
                    arraySet.remove(scope);
                }
            }
            GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions(3, new ArrayList<>(arraySet), account, false, false, false, null, null, hashMap, null);
            SignInClient signInClient = new SignInClient(activity, googleSignInOptions);
            Context applicationContext = signInClient.context;
            int signInMode = signInClient.getSignInMode();
            // a mode of 0 means no sign-in mode was set
            if (signInMode == 0) {
                throw null;
            }
            Intent signInIntent;
            // Mode 3 gives the sign-in intent with the APPAUTH action, mode 4 the plain intent,
            // and any other non-zero mode the NO_IMPL action.
            switch (signInMode - 1) {
                case 2:
                    GoogleSignInOptions options = signInClient.options;
                    GoogleSignInIntents.INSTANCE.log("getFallbackSignInIntent()");
                    Intent fallbackIntent = GoogleSignInIntents.getSignInIntent(applicationContext, options);
                    fallbackIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                    signInIntent = fallbackIntent;
                    break;
                case 3:
                    signInIntent = GoogleSignInIntents.getSignInIntent(applicationContext, signInClient.options);
                    break;
                default:
                    GoogleSignInOptions options2 = signInClient.options;
                    GoogleSignInIntents.INSTANCE.log("getNoImplementationSignInIntent()");
                    Intent noImplIntent = GoogleSignInIntents.getSignInIntent(applicationContext, options2);
                    noImplIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                    signInIntent = noImplIntent;
                    break;
            }
            // The result returns with REQ_CODE's ordinal, so reordering the FitRequestCode
            // constants changes the code the result handler must match.
            activity.startActivityForResult(signInIntent, fitRequestCode.ordinal());
        }
    }

    /**
     * The listener can be called more than once. Tag 0 or 1 comes from the first request, and the
     * second request and its FitCallback continuation can report again. Preferences are cleared
     * before either request finishes.
     */
    public void revokeAccess(Context context, ResultListener resultListener) {
        Intrinsics.checkNotNullParameter(resultListener, "listener");
        FitOptions fitOptions = getFitOptions();
        GoogleSignInAccount signedInAccount = GoogleSignInHelper.getSignedInAccount(context, fitOptions);
        int apiVersion = FitConstants.API_VERSION;
        FitClient fitClient = new FitClientBuilder(context, new FitClientOptions(context, signedInAccount)).client;
        Multimap multiMap = new Multimap(fitClient);
        fitClient.requests.enqueue(1, multiMap);
        CompletionTask adapt = TaskAdapter.adapt(multiMap);
        ResultCallback resultCallback = new ResultCallback(resultListener, 0);
        PendingTask task = (PendingTask) adapt;
        Objects.requireNonNull(task);
        TaskExecutor executor = TaskExecutors.DIRECT;
        task.addOnSuccessListener(executor, resultCallback);
        task.addOnFailureListener(new ResultCallback(resultListener, 1));
        GoogleSignInCache signInCache = GoogleSignInCache.getInstance(context);
        GoogleSignInAccount lastAccount;
        // lastAccount is read under the cache's own lock.
        synchronized (signInCache) {
            lastAccount = signInCache.lastAccount;
        }
        // The second request runs only when the cache holds an account. Its failures reach the
        // listener with tag 2.
        if (lastAccount != null) {
            int apiVersion2 = FitConstants.API_VERSION;
            FitClient fitClient2 = new FitClientBuilder(context, new FitClientOptions(context, lastAccount)).client;
            Multimap multiMap2 = new Multimap(fitClient2);
            fitClient2.requests.enqueue(1, multiMap2);
            CompletionTask adapt2 = TaskAdapter.adapt(multiMap2);
            FitCallback failureListener = new FitCallback(fitOptions, context, resultListener, 13);
            PendingTask task2 = (PendingTask) adapt2;
            Objects.requireNonNull(task2);
            task2.continueWithTask(executor, failureListener).addOnFailureListener(new ResultCallback(resultListener, 2));
        }
        SharedPreferences sharedPreferences = AppUtils.sharedPreferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // Clears every key, including sp_product_code. Until startSignIn stores a code again,
        // getFitOptions returns only the common types. This runs whatever the outcome of the
        // requests.
        sharedPreferences.edit().clear().apply();
    }

    /**
     * True only when every scope the current options require is among the account's I. A required
     * set with no scopes would give true.
     */
    public boolean hasFitPermissions(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        GoogleSignInAccount googleAccount = getGoogleAccount(context);
        Scope[] scopes = GoogleSignInHelper.toScopes(getFitOptions().getScopes());
        HashSet<Scope> scopeSet = new HashSet<>();
        Collections.addAll(scopeSet, scopes);
        return new HashSet<>(googleAccount.I).containsAll(scopeSet);
    }

    public GoogleSignInAccount getGoogleAccount(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The options passed here depend on the stored product code.
        return GoogleSignInHelper.getSignedInAccount(context, getFitOptions());
    }

    /**
     * A new client is built on every call; nothing is cached.
     */
    public FitDataClient getFitClient(Context context) {
        GoogleSignInAccount googleAccount = getGoogleAccount(context);
        int apiVersion = FitConstants.API_VERSION;
        return new FitDataClient(context, new FitClientOptions(context, googleAccount));
    }

}
