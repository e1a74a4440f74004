/*
 * Captures the same wildcard list type as FavouriteContactsType, for Gson, as a separate class.
 */
package app.dashboard.data;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import titan.commons.FavouriteContact;

public final class TempFavouriteContactsType extends TypeToken<List<? extends FavouriteContact>> {
}
