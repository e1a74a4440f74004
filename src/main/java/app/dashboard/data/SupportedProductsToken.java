/*
 * Subclassing TypeToken lets Gson see the erased List<? extends String> element type at runtime.
 */
package app.dashboard.data;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class SupportedProductsToken extends TypeToken<List<? extends String>> {
}
