/*
 * Converts consent between a Bundle of "granted"/"denied" strings and the four-character text
 * form, both mapping any other value to null, and answers whether each storage may be used. States
 * are immutable and compared and hashed by both fields, so equal states read from either source
 * match.
 */
package measure;

import android.os.Bundle;

import java.util.Objects;

/**
 * Whether ad storage and analytics storage may be used: true, false or null (not set). Stored as
 * "G1" plus one letter each ('1' granted, '0' denied, '-' unset).
 */
public final class ConsentState {
    public static final ConsentState UNSET = new ConsentState(null, null);

    public final Boolean adStorage;
    public final Boolean analyticsStorage;

    public ConsentState(Boolean adStorage, Boolean analyticsStorage) {
        this.adStorage = adStorage;
        this.analyticsStorage = analyticsStorage;
    }

    /** Reads "ad_storage" and "analytics_storage" ("granted" or "denied") from the bundle. */
    public static ConsentState fromBundle(Bundle bundle) {
        if (bundle == null) {
            return UNSET;
        }
        return new ConsentState(parse(bundle.getString("ad_storage")), parse(bundle.getString("analytics_storage")));
    }

    private static Boolean parse(String value) {
        if ("granted".equals(value)) {
            return Boolean.TRUE;
        }
        if ("denied".equals(value)) {
            return Boolean.FALSE;
        }
        return null;
    }

    public static ConsentState fromString(String text) {
        // Null, anything shorter than four characters, or text without the prefix reads as unset
        // rather than failing.
        if (text == null || text.length() < 4 || !text.startsWith("G1")) {
            return UNSET;
        }
        // Example: "G110" gives ad storage granted and analytics storage denied; characters after
        // the fourth are ignored.
        return new ConsentState(fromChar(text.charAt(2)), fromChar(text.charAt(3)));
    }

    private static Boolean fromChar(char c) {
        // Any other character, such as '-', reads as unset, so fromString(toString()) gives back
        // the same state.
        return c == '1' ? Boolean.TRUE : c == '0' ? Boolean.FALSE : null;
    }

    private static char toChar(Boolean value) {
        return value == null ? '-' : value ? '1' : '0';
    }

    /** Unset counts as allowed, as the defaults do. */
    public boolean isAnalyticsAllowed() {
        return analyticsStorage == null || analyticsStorage;
    }

    public boolean isAdStorageAllowed() {
        return adStorage == null || adStorage;
    }

    @Override
    public String toString() {
        return "G1" + toChar(adStorage) + toChar(analyticsStorage);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ConsentState)) {
            return false;
        }
        ConsentState state = (ConsentState) other;
        return Objects.equals(adStorage, state.adStorage) && Objects.equals(analyticsStorage, state.analyticsStorage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(adStorage, analyticsStorage);
    }
}
