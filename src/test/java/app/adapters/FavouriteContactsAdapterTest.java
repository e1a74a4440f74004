/*
 * Robolectric test of FavouriteContactsAdapter: it moves a row and dismisses another, then checks
 * the list normalizeContacts returns, with its order numbers, its stripped phone numbers and how
 * often the change callback ran.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import titan.commons.FavouriteContact;

/**
 * The favourite contacts list as its screen saves it: rows dragged into a new order, the saved
 * list numbered from 0 in that order with dialable numbers, every change reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavouriteContactsAdapterTest {
    @Test
    public void aDraggedListIsSavedInItsNewOrderWithCleanNumbers() {
        // Three contacts with list orders 0 to 2; Ann's and Bob's numbers hold spaces, brackets or
        // dashes, and Cy's is empty.
        ArrayList<FavouriteContact> contacts = new ArrayList<>(Arrays.asList(
                new FavouriteContact("1", "Ann", "+12 (345) 67-89", null, true, 0),
                new FavouriteContact("2", "Bob", "0800 123", null, true, 1),
                new FavouriteContact("3", "Cy", "", null, true, 2)));
        // A one-element array so the lambda can count the changes it is told of.
        int[] changes = {0};
        FavouriteContactsAdapter adapter = new FavouriteContactsAdapter(contacts, () -> changes[0]++);

        // Moving row 0 to 1 gives Bob, Ann, Cy; dismissing row 2 then drops Cy, leaving two rows.
        adapter.onItemMove(0, 1);
        adapter.onItemDismiss(2);
        List<FavouriteContact> saved = adapter.normalizeContacts();

        assertEquals(1, changes[0]);
        assertEquals(2, saved.size());
        assertEquals("Bob", saved.get(0).getName());
        assertEquals(0, saved.get(0).getListOrder());
        // Bob's space is dropped from "0800 123"; for Ann the plus sign stays while brackets,
        // spaces and dashes go.
        assertEquals("0800123", saved.get(0).getNumber());
        assertEquals("Ann", saved.get(1).getName());
        assertEquals(1, saved.get(1).getListOrder());
        assertEquals("+123456789", saved.get(1).getNumber());
    }
}
