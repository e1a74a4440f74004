/*
 * Builds the Google Fit access options for the paired watch model, then uses them to request,
 * check and revoke access. The model code saved under "sp_product_code" in
 * AppUtils.sharedPreferences decides which data types go into the FitnessOptions, so startSignIn
 * stores that code before any options are built, and revokeAccess builds its options before it
 * clears the preferences. hasFitPermissions, getGoogleAccount, getFitClient and the sign-in
 * request each rebuild the options from the currently saved code, so they all follow the last
 * stored model. Every method reads the shared preferences, which must be set up before any call or
 * a Kotlin uninitialized-property exception is thrown.
 */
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

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import com.google.android.gms.fitness.Fitness;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import app.barcode2.AppUtils;

import com.google.android.gms.fitness.FitnessOptions;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.HealthDataTypes;

import kotlin.Pair;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class FitAuthManager {

    /**
     * Single shared instance; the static getFitClient goes through it, and the class keeps no
     * state of its own beyond the preferences.
     */
    public static final FitAuthManager INSTANCE = new FitAuthManager();
    /**
     * Maps a type name to a Fit DataType and the integer that getFitOptions passes with it to
     * addDataType; filled once in the static block and read below only by fixed keys.
     */
    public static final HashMap<String, Pair<DataType, Integer>> dataTypeMap;

    static {
        HashMap<String, Pair<DataType, Integer>> hashMap = new HashMap<>();
        // Every entry carries this same value 1 as the second member of its pair.
        int i = 1;
        hashMap.put("ACTIVITY_SEGMENT", new Pair<>(DataType.TYPE_ACTIVITY_SEGMENT, i));
        hashMap.put("STEP_COUNT_DELTA", new Pair<>(DataType.TYPE_STEP_COUNT_DELTA, i));
        hashMap.put("STEP_COUNT_CUMULATIVE", new Pair<>(DataType.TYPE_STEP_COUNT_CUMULATIVE, i));
        hashMap.put("SLEEP_SEGMENT", new Pair<>(DataType.TYPE_SLEEP_SEGMENT, i));
        hashMap.put("HEART_RATE_BPM", new Pair<>(DataType.TYPE_HEART_RATE_BPM, i));
        hashMap.put("OXYGEN_SATURATION", new Pair<>(HealthDataTypes.TYPE_OXYGEN_SATURATION, i));
        hashMap.put("BODY_TEMPERATURE", new Pair<>(HealthDataTypes.TYPE_BODY_TEMPERATURE, i));
        hashMap.put("BLOOD_PRESSURE", new Pair<>(HealthDataTypes.TYPE_BLOOD_PRESSURE, i));
        dataTypeMap = hashMap;
    }

    /**
     * Starts from a base of four types and adds extras chosen by the saved model code, reading the
     * preferences again on each call.
     */
    public FitnessOptions getFitOptions() {
        SharedPreferences sharedPreferences = AppUtils.sharedPreferences;
        // An unset preferences object raises the Kotlin uninitialized-property exception; the
        // throw null after it only closes the branch, since the call itself already throws.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // A missing code gives null, which skips the switch, so the options then hold just the
        // four common types.
        String productCode = sharedPreferences.getString("sp_product_code", null);
        FitnessOptions.Builder builder = FitnessOptions.builder();
        // Activity segments, step deltas, cumulative steps and sleep are requested whatever the
        // model code is.
        Pair<DataType, Integer> pair = dataTypeMap.get("ACTIVITY_SEGMENT");
        if (pair != null) {
            builder.addDataType(pair.getFirst(), pair.getSecond());
        }
        Pair<DataType, Integer> pair2 = dataTypeMap.get("STEP_COUNT_DELTA");
        if (pair2 != null) {
            builder.addDataType(pair2.getFirst(), pair2.getSecond());
        }
        Pair<DataType, Integer> pair3 = dataTypeMap.get("STEP_COUNT_CUMULATIVE");
        if (pair3 != null) {
            builder.addDataType(pair3.getFirst(), pair3.getSecond());
        }
        Pair<DataType, Integer> pair4 = dataTypeMap.get("SLEEP_SEGMENT");
        if (pair4 != null) {
            builder.addDataType(pair4.getFirst(), pair4.getSecond());
        }
        // Switch on the code string; a code with no matching case falls to default and adds
        // nothing.
        if (productCode != null) {
            switch (productCode) {
                case "TITAN_SMART_TALK":
                case "SLAY": {
                    Pair<DataType, Integer> heartRate = dataTypeMap.get("HEART_RATE_BPM");
                    if (heartRate != null) {
                        builder.addDataType(heartRate.getFirst(), heartRate.getSecond());
                    }
                    Pair<DataType, Integer> oxygen = dataTypeMap.get("OXYGEN_SATURATION");
                    if (oxygen != null) {
                        builder.addDataType(oxygen.getFirst(), oxygen.getSecond());
                    }
                    break;
                }
                // For example, "REFLEX_CURV" yields seven types: the four common ones plus heart
                // rate, oxygen saturation and body temperature.
                case "REFLEX_CURV": {
                    Pair<DataType, Integer> heartRate = dataTypeMap.get("HEART_RATE_BPM");
                    if (heartRate != null) {
                        builder.addDataType(heartRate.getFirst(), heartRate.getSecond());
                    }
                    Pair<DataType, Integer> oxygen = dataTypeMap.get("OXYGEN_SATURATION");
                    if (oxygen != null) {
                        builder.addDataType(oxygen.getFirst(), oxygen.getSecond());
                    }
                    Pair<DataType, Integer> temperature = dataTypeMap.get("BODY_TEMPERATURE");
                    if (temperature != null) {
                        builder.addDataType(temperature.getFirst(), temperature.getSecond());
                    }
                    break;
                }
                case "REFLEX_3": {
                    Pair<DataType, Integer> heartRate = dataTypeMap.get("HEART_RATE_BPM");
                    if (heartRate != null) {
                        builder.addDataType(heartRate.getFirst(), heartRate.getSecond());
                    }
                    break;
                }
                // These six codes add heart rate, oxygen saturation and blood pressure, for seven
                // types in all.
                case "TITAN_SMART_TALK_S":
                case "REFLEX_PLAY":
                case "REFLEX_VIBE":
                case "REFLEX_VOX2":
                case "REFLEX_PLAY_PLUS":
                case "REFLEX_HELLO": {
                    Pair<DataType, Integer> heartRate = dataTypeMap.get("HEART_RATE_BPM");
                    if (heartRate != null) {
                        builder.addDataType(heartRate.getFirst(), heartRate.getSecond());
                    }
                    Pair<DataType, Integer> oxygen = dataTypeMap.get("OXYGEN_SATURATION");
                    if (oxygen != null) {
                        builder.addDataType(oxygen.getFirst(), oxygen.getSecond());
                    }
                    Pair<DataType, Integer> bloodPressure = dataTypeMap.get("BLOOD_PRESSURE");
                    if (bloodPressure != null) {
                        builder.addDataType(bloodPressure.getFirst(), bloodPressure.getSecond());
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
        return builder.build();
    }

    /**
     * Saves the model code and, if the options for that model are not yet granted, starts the
     * Google permission request.
     */
    public void startSignIn(Activity activity, String str) {
        SharedPreferences sharedPreferences = AppUtils.sharedPreferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // Must come before the check below, because hasFitPermissions and getFitOptions read this
        // code to choose the required types; a model with more types can therefore need a new
        // request even after an earlier grant.
        sharedPreferences.edit().putString("sp_product_code", str).apply();
        if (!hasFitPermissions(activity)) {
            FitRequestCode fitRequestCode = FitRequestCode.REQ_CODE;
            GoogleSignInAccount googleSignInAccount = getGoogleAccount(activity);
            // The request code is the ordinal of FitRequestCode.REQ_CODE, so the activity's result
            // handling must match that number; when the permissions are already held, nothing
            // happens here.
            GoogleSignIn.requestPermissions(activity, fitRequestCode.ordinal(), googleSignInAccount, getFitOptions());
        }
    }

    /**
     * The listener can be called more than once. Tag 0 or 1 comes from the first request, and the
     * second request and its revoke continuation can report again. Preferences are cleared
     * before either request finishes.
     */
    public void revokeAccess(Context context, ResultListener resultListener) {
        Intrinsics.checkNotNullParameter(resultListener, "listener");
        // Built while the model code is still saved; if it were built after the clear at the end,
        // it would hold only the four common types.
        FitnessOptions fitOptions = getFitOptions();
        GoogleSignInAccount signedInAccount = GoogleSignIn.getAccountForExtension(context, fitOptions);
        Task<Void> adapt = Fitness.getConfigClient(context, signedInAccount).disableFit();
        // Tag 0 reports success of the first disableFit, delivered on the main thread through the
        // executor below.
        ResultCallback resultCallback = new ResultCallback(resultListener, 0);
        Task<Void> task = adapt;
        Objects.requireNonNull(task);
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, resultCallback);
        // Tag 1 reports its failure; with no executor given, the Tasks API runs this listener on
        // the main thread.
        task.addOnFailureListener(new ResultCallback(resultListener, 1));
        // The second disableFit runs only when some Google account has signed in before; with
        // none, only tags 0 and 1 can fire.
        GoogleSignInAccount lastAccount = GoogleSignIn.getLastSignedInAccount(context);
        if (lastAccount != null) {
            Task<Void> adapt2 = Fitness.getConfigClient(context, lastAccount).disableFit();
            Task<Void> task2 = adapt2;
            // The continuation ignores the outcome of this disableFit, so revokeAccess runs even
            // if disabling failed, and tag 2 reports failures of the revoke step rather than of
            // this disableFit.
            Objects.requireNonNull(task2);
            // Once Fit is off, the Google sign-in's grant to the app (with the Fit scopes) is revoked.
            task2.continueWithTask(executor, done -> GoogleSignIn.getClient(context, new GoogleSignInOptions.Builder().addExtension(fitOptions).build()).revokeAccess()).addOnFailureListener(new ResultCallback(resultListener, 2));
        }
        SharedPreferences sharedPreferences = AppUtils.sharedPreferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // Removes every key in the preferences file, not just the model code, and happens at once,
        // without waiting for either task.
        sharedPreferences.edit().clear().apply();
    }

    /**
     * True only when the account for the current options holds all of their scopes, so the answer
     * can change when the saved model code changes.
     */
    public boolean hasFitPermissions(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        GoogleSignInAccount googleAccount = getGoogleAccount(context);
        return GoogleSignIn.hasPermissions(googleAccount, getFitOptions());
    }

    /**
     * Account tied to the current options, used both by the permission check and by the sign-in
     * request.
     */
    public GoogleSignInAccount getGoogleAccount(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return GoogleSignIn.getAccountForExtension(context, getFitOptions());
    }

    /**
     * History reads go through a client bound to that account, so its scopes follow the model code
     * saved at call time.
     */
    public static HistoryClient getFitClient(Context context) {
        GoogleSignInAccount googleAccount = INSTANCE.getGoogleAccount(context);
        return Fitness.getHistoryClient(context, googleAccount);
    }

}
