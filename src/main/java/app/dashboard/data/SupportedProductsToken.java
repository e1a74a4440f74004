package app.dashboard.data;

import java.util.List;

import uf.a_2;

/**
 * Fixes the list type so getSupportedProducts can pass it to Gson.
 */
public final class SupportedProductsToken extends a_2<List<? extends String>> {
}
