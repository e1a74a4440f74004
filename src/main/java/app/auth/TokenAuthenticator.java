/*
 * Bundles static helpers for byte and hex conversion, argument, state and index checks, view tags,
 * an RTP data spec and future waiting, alongside an OkHttp authenticator that keeps the session
 * token current. When a response is 401, authenticate compares the token the request carried with
 * the one stored in SecurePrefs. It then either retries with the stored token or calls
 * renewAccessToken, which sends the refresh token and stores the new pair read from the response
 * headers. A 404 from renewal tears down the local session instead: it unsubscribes topics, clears
 * three preference stores and the database, forgets the wearable and broadcasts the change.
 */
package app.auth;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelStoreOwner;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Util;
import androidx.savedstate.SavedStateRegistryOwner;

import app.bluetooth.comm.BluetoothCommManager;
import app.core.model.DeviceModel;
import app.dashboard.data.DecisionPrefs;
import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;
import app.datasave.ApiClient;
import app.sync2.AppHelpersKt;
import app.sync2.WearableDevice;
import caldabex.reflex.callbacks.TextUtils2;
import app.util.Strings;
import app.watch.Result;
import app.watch.ResultListener;

import com.titan.smartworld.R;

import caldabex.reflex.Reflex;
import caldabex.reflex.api.model.RenewTokenRequest;
import caldabex.reflex.db.AppDatabase;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Route;

import retrofit2.Response;

/**
 * Retries unauthorized requests with a current access token and clears the local session
 * when token renewal is answered with 404.
 */
public final class TokenAuthenticator implements ResultListener, Authenticator {
    /**
     * Shared object; authenticate locks on its receiver, so requests that go through this one
     * instance renew tokens one at a time.
     */
    public static final TokenAuthenticator instance = new TokenAuthenticator();

    public static boolean isNullOrEmpty(byte[] array) {
        return array == null || array.length == 0;
    }

    /**
     * A null source is ignored and an IOException from close is swallowed, so this can sit in
     * cleanup code without its own try block.
     */
    public static void closeQuietly(DataSource dataSource) {
        if (dataSource != null) {
            try {
                dataSource.close();
            } catch (IOException e) {
                // fail silently
            }
        }
    }

    /**
     * An interrupt while waiting does not abort the wait; the loop calls get again and remembers
     * the interrupt, then re-asserts it on the thread before returning or rethrowing, so code
     * further up can still see it.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            Object result;
            try {
                result = future.get();
            } catch (InterruptedException e) {
                interrupted = true;
                continue;
            } catch (Throwable e) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw e;
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return result;
        }
    }

    /**
     * Stores the owner as a tag under a fixed resource id; a later getTag with that id on the same
     * view returns it.
     */
    public static void setViewTreeSavedStateRegistryOwner(View view, SavedStateRegistryOwner owner) {
        (view).setTag(R.id.view_tree_saved_state_registry_owner, owner);
    }

    public static void setViewTreeViewModelStoreOwner(View view, ViewModelStoreOwner owner) {
        (view).setTag(R.id.view_tree_view_model_store_owner, owner);
    }

    public static DataSpec createRtpSource(int port) {
        return new DataSpec(Uri.parse(Util.formatInvariant("%s:%d", "rtp://0.0.0.0", Integer.valueOf(port))));
    }

    /**
     * Each character whose index in the digit string is above zero adds 2 to the power of its
     * distance from the right end, so "1011" gives 8 + 2 + 1 = 11; '0' and characters outside the
     * string add nothing.
     */
    public static int parseBinary(String string) {
        int i = 0;
        int n = string.length();
        for (int idx = 0; idx < n; idx++) {
            byte v = (byte) "0123456789abcdef".indexOf(string.charAt(idx));
            if (v > 0) {
                i += Math.pow(2, (n - idx) - 1);
            }
        }
        return i;
    }

    /**
     * Reads exactly indexes 0 to 3, least significant byte first, so a shorter array throws;
     * {0x78, 0x56, 0x34, 0x12} gives 0x12345678.
     */
    public static long readIntLE(byte[] array) {
        return (array[0] & 0xff) + ((array[1] & 0xff) << 8) + ((array[2] & 0xff) << 16) + ((array[3] & 0xff) << 24);
    }

    /**
     * Keeps only the low 16 bits, high byte first: 0x1234 gives {0x12, 0x34}, and
     * bytesToShort(0x12, 0x34) turns that back into 0x1234.
     */
    public static byte[] toBigEndianShort(int shortValue) {
        return new byte[]{(byte) ((shortValue >> 8) & 0xff), (byte) (shortValue & 0xff)};
    }

    /**
     * Takes the low 32 bits of the long, most significant byte first, so 0x01020304 becomes {1, 2,
     * 3, 4}.
     */
    public static byte[] toBigEndianInt(long intValue) {
        return new byte[]{(byte) ((intValue >> 24) & 0xff), (byte) ((intValue >> 16) & 0xff),
                (byte) ((intValue >> 8) & 0xff), (byte) (intValue & 0xff)};
    }

    public static int bytesToShort(byte high, byte low) {
        // Masking each byte with 0xFF stops sign extension, so (0xFF, 0xFE) gives 65534 rather
        // than a negative number.
        return ((high & 0xFF) << 8) + (low & 0xFF);
    }

    /**
     * Every byte becomes two lowercase hex digits followed by a space, so {0x0A, 0xFF} gives "0a
     * ff " with a trailing space, and an empty array gives "".
     */
    public static String toHexString(byte[] data) {
        if (data == null) {
            return "null";
        } else {
            StringBuilder sb;
            sb = new StringBuilder();
            for (int i = 0; i < data.length; i++) {
                int v = data[i] & 0xFF;
                String h = Integer.toHexString(v);
                // Integer.toHexString drops leading zeros, so single-digit values are padded to
                // keep each byte two characters wide.
                if (h.length() == 1) {
                    h = "0".concat(h);
                }
                sb.append(h);
                sb.append(" ");
            }
            return sb.toString();
        }
    }

    public static int readUint24(byte[] bytes) {
        // A buffer of only 0xFF bytes carries no value
        boolean hasValue = false;
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] != -1) {
                hasValue = true;
                break;
            }
        }
        // An empty array also lands here and returns 0; otherwise indexes 0 to 2 must exist.
        if (!hasValue) {
            return 0;
        } else {
            int b0 = bytes[0] & 0xFF;
            int b1 = (bytes[1] << 8) & 0xFF00;
            // Shifting left by 24 puts byte 2 at the top of the int, and the unsigned shift right
            // by 8 drops its sign bits, leaving it in bits 16 to 23; {0x01, 0x02, 0x03} gives
            // 0x030201.
            int b2 = (bytes[2] << 24) >>> 8;
            return b0 | b1 | b2;
        }
    }

    public static void checkArgument(boolean b) {
        if (!b) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean b, Object errorMessage) {
        if (!b) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Each templated check builds its message with Guava's lenientFormat only when the condition
     * fails, filling the %s placeholders in order.
     */
    public static void checkArgument(
            boolean b, String errorMessageTemplate, char p1) {
        if (!b) {
            throw new IllegalArgumentException(com.google.common.base.Strings.lenientFormat(errorMessageTemplate, p1));
        }
    }

    public static void checkArgument(boolean b, String errorMessageTemplate, int p1) {
        if (!b) {
            throw new IllegalArgumentException(com.google.common.base.Strings.lenientFormat(errorMessageTemplate, p1));
        }
    }

    public static void checkArgument(boolean b, String errorMessageTemplate, long p1) {
        if (!b) {
            throw new IllegalArgumentException(com.google.common.base.Strings.lenientFormat(errorMessageTemplate, p1));
        }
    }

    public static void checkArgument(boolean b, String errorMessageTemplate, Object p1) {
        if (!b) {
            throw new IllegalArgumentException(com.google.common.base.Strings.lenientFormat(errorMessageTemplate, p1));
        }
    }

    public static void checkArgument(
            boolean b, String errorMessageTemplate, Object p1, Object p2) {
        if (!b) {
            throw new IllegalArgumentException(com.google.common.base.Strings.lenientFormat(errorMessageTemplate, p1, p2));
        }
    }

    /**
     * Returns the reference unchanged, so the check can wrap an expression inline.
     */
    public static Object checkNotNull(Object reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else {
            return reference;
        }
    }

    /**
     * Valid indexes run from 0 to boundedSize minus 1: checkElementIndex(3, 3) throws "index (3)
     * must be less than size (3)", and a negative size with a non-negative index is reported as
     * IllegalArgumentException instead.
     */
    public static int checkElementIndex(int index, int boundedSize) {
        if (index >= 0 && index < boundedSize) {
            return index;
        }
        String message;
        if (index >= 0) {
            if (boundedSize < 0) {
                throw new IllegalArgumentException(Strings.concatWithCapacity(26, "negative size: ", boundedSize));
            }
            message = com.google.common.base.Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, boundedSize);
        } else {
            message = com.google.common.base.Strings.lenientFormat("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start >= 0 && end >= start && end <= size) {
            return;
        } else {
            // The start index is checked first, then the end, and only when both are in range is
            // the message about end being below start used; (2, 1, 5) gives "end index (1) must
            // not be less than start index (2)".
            throw new IndexOutOfBoundsException(start >= 0 && start <= size ? end >= 0 && end <= size ? com.google.common.base.Strings.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)) : boundsMessage(end, size, "end index") : boundsMessage(start, size, "start index"));
        }
    }

    /**
     * Unlike checkElementIndex, index equal to size is accepted, so checkIndex(3, 3) returns 3.
     */
    public static int checkIndex(int index, int size) {
        if (index >= 0 && index <= size) {
            return index;
        } else {
            throw new IndexOutOfBoundsException(boundsMessage(index, size, "index"));
        }
    }

    public static void checkState(boolean b) {
        if (!b) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean b, Object errorMessage) {
        if (!b) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(boolean b, String errorMessageTemplate, int p1) {
        if (!b) {
            throw new IllegalStateException(com.google.common.base.Strings.lenientFormat(errorMessageTemplate, p1));
        }
    }

    public static void checkState(boolean b, String errorMessageTemplate, Object p1) {
        if (!b) {
            throw new IllegalStateException(com.google.common.base.Strings.lenientFormat(errorMessageTemplate, p1));
        }
    }

    /**
     * Shared by checkPositionIndexes and checkIndex; a negative index is reported before a
     * negative size is considered.
     */
    public static String boundsMessage(int index, int size, String desc) {
        if (index < 0) {
            return com.google.common.base.Strings.lenientFormat("%s (%s) must not be negative", desc, Integer.valueOf(index));
        } else if (size < 0) {
            throw new IllegalArgumentException(Strings.concatWithCapacity(26, "negative size: ", size));
        } else {
            return com.google.common.base.Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        }
    }

    public static final View getFirstChild(ViewGroup group) {
        // getChildAt returns null for an empty group, which is turned into an exception such as
        // "Index: 0, Size: 0".
        View child = group.getChildAt(0);
        if (child != null) {
            return child;
        } else {
            throw new IndexOutOfBoundsException(new StringBuilder("Index: ").append(0).append(", Size: ").append(group.getChildCount())
                    .toString());
        }
    }

    /**
     * Runs the renewal call synchronously on the calling thread and returns the new access token,
     * or null when the status is not 200 or a 200 carries no headers.
     */
    public final String renewAccessToken() throws IOException {
        SecurePrefs instance = SecurePrefs.INSTANCE;
        String refreshToken = instance.getRefreshToken();
        if (refreshToken == null) {
            // A missing refresh token is still sent, as an empty string.
            refreshToken = "";
        }
        RenewTokenRequest request = new RenewTokenRequest(refreshToken);
        ApiClient instance2 = ApiClient.INSTANCE;
        Response<Void> response = ApiClient.apiService.renewToken(request).execute();
        okhttp3.Response rawResponse = response.raw();
        int code = rawResponse.code();
        int i = 0;
        String authorization = null;
        if (code == 200) {
            okhttp3.Headers headers = rawResponse.headers();
            Objects.requireNonNull(headers);
            Comparator comparator = String.CASE_INSENSITIVE_ORDER;
            Intrinsics.checkNotNullExpressionValue(comparator, "CASE_INSENSITIVE_ORDER");
            // Header names are collected case-insensitively; the loop below runs once per distinct
            // name, and every pass reads and stores the same two token headers.
            TreeSet names = new TreeSet<>(comparator);
            int size = headers.size();
            for (; i < size; i++) {
                names.add(headers.name(i));
            }
            Set name = Collections.unmodifiableSet(names);
            Intrinsics.checkNotNullExpressionValue(name, "Collections.unmodifiableSet(result)");
            for (String next : (Set<String>) name) {
                authorization = response.raw().headers().get("access-token");
                SecurePrefs instance3 = SecurePrefs.INSTANCE;
                instance3.setRefreshToken(response.raw().headers().get("refresh-token"));
                instance3.setSessionToken(response.raw().headers().get("access-token"));
            }
        } else if (code == 404) {
            // Any 404 from renewal is handled as a lost session, so local state is wiped and null
            // is returned.
            DeviceModel.Companion companion = DeviceModel.Companion;
            ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
            WearableDevice band = reflexPreferences.getReflexBand();
            String productId;
            // Without a saved band or product code, the product id is empty and isReflex3 is asked
            // about "".
            if (band == null || (productId = band.productCode) == null) {
                productId = "";
            }
            String productGroup;
            // For Reflex3 products the topic is built by TextUtils2.appendBoth from the product
            // code and "_V1"; any other product unsubscribes from its bare code, or from "" when
            // none is stored.
            if (companion.isReflex3(productId)) {
                StringBuilder sb = new StringBuilder();
                WearableDevice band2 = reflexPreferences.getReflexBand();
                productGroup = TextUtils2.appendBoth(sb, band2 != null ? band2.productCode : null, "_V1");
            } else {
                WearableDevice band3 = reflexPreferences.getReflexBand();
                if (band3 != null) {
                    productGroup = band3.productCode;
                    if (productGroup == null) {
                        productGroup = "";
                    }
                } else {
                    productGroup = "";
                }
            }
            AppHelpersKt.unsubscribeTopic(productGroup);
            AppHelpersKt.unsubscribeTopic("Titan Smart World");
            String mobileNumber = instance.getMobileNumber();
            if (mobileNumber != null) {
                // The phone topic uses the number with every '+' removed, passed through
                // prefixWithAppCode.
                AppHelpersKt.unsubscribeTopic(AppHelpersKt.prefixWithAppCode(StringsKt.replace(mobileNumber, "+", "", false)));
            }

            instance.setRefreshToken(null);
            instance.setSessionToken(null);
            DecisionPrefs decisionPrefs = DecisionPrefs.INSTANCE;
            DecisionPrefs.prefs.edit().clear().apply();
            SharedPreferences.Editor editor = SecurePrefs.prefs.edit();
            editor.clear();
            editor.apply();
            SharedPreferences reflexPrefs = ReflexPreferences.prefs;
            reflexPrefs.edit().clear().apply();
            // Clears every table of the app database on the calling thread, after the preference
            // stores.
            AppDatabase.Companion.getInstance().clearAllTables();
            BluetoothCommManager commManager = BluetoothCommManager.instance;
            // Throws a NullPointerException with this message if the manager was never set up,
            // which stops the remaining cleanup and broadcasts.
            Objects.requireNonNull(commManager, "Communication manager is not initialized.");
            commManager.clearWearable();
            long time = new Date().getTime();
            // Written after the clear above, so the reflex store afterwards holds only this fresh
            // install time.
            reflexPrefs.edit().putLong("pref_app_install_time", time).apply();
            Intent intent = new Intent("action_refresh_token_changed");
            // Listeners for the token change receive a null refresh token.
            intent.putExtra("extra_refresh_token", (String) null);
            Reflex.Companion reflexCompanion = Reflex.companion;
            LocalBroadcastManager.getInstance(reflexCompanion.getApplication()).sendBroadcast(intent);
            LocalBroadcastManager.getInstance(reflexCompanion.getApplication()).sendBroadcast(new Intent("REFLEX.MUSIC_STOP"));
        }
        return authorization;
    }

    @Override
    public Request authenticate(Route route, okhttp3.Response response) throws IOException {
        Intrinsics.checkNotNullParameter(response, "response");
        // Serializes concurrent 401s: the first one renews, and later ones find the stored token
        // no longer matches their header and take the retry branch.
        synchronized (this) {
            String sessionToken = SecurePrefs.INSTANCE.getSessionToken();
            System.out.println(response.code());
            // Any other status, or no stored token, falls through to return null, which tells
            // OkHttp not to retry.
            if (response.code() == 401 && sessionToken != null) {
                if (Intrinsics.areEqual(response.request().headers().get("access-token"), sessionToken)) {
                    // The rejected request already carried the stored token, so renew it
                    String token = renewAccessToken();
                    // If renewal fails or ends the session, null is returned and the 401 reaches
                    // the caller.
                    if (token != null) {
                        Request request2 = response.request();
                        Intrinsics.checkNotNullParameter(request2, "request");
                        return request2.newBuilder().header("access-token", token).build();
                    }
                } else {
                    // The request used an outdated token; retry it with the stored one
                    if (!StringsKt.isBlank(sessionToken)) {
                        Request request = response.request();
                        Intrinsics.checkNotNullParameter(request, "request");
                        return request.newBuilder().header("access-token", sessionToken).build();
                    }
                }
            }
            return null;
        }
    }

    @Override
    public void onResult(Result result) {
        if (result instanceof Result.Status2) {
            boolean status = ((Result.Status2) result).status;
            System.out.println(status);
        } else {
            boolean isSuccess = result instanceof Result.Success;
        }
    }
}
