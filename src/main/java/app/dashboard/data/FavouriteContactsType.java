/*
 * Subclassing TypeToken keeps the wildcard FavouriteContact list type available to Gson at
 * runtime.
 */
package app.dashboard.data;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import titan.commons.FavouriteContact;

public final class FavouriteContactsType extends TypeToken<List<? extends FavouriteContact>> {
}
