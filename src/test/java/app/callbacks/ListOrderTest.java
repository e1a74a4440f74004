/*
 * Sorts small badge and contact lists with three comparators through Kotlin's sortedWith and
 * compares the resulting names. Achieved badges sort by achieved time newest first, pending badges
 * by their order value, and contacts by name regardless of case.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;

import api.request.Badge2;
import app.adapters.Contact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.junit.Test;

/** The orders the badge and contact screens sort their lists in. */
public class ListOrderTest {
    /**
     * The order value fills both the first and the fourth argument; achievedTime is null for the
     * pending badges.
     */
    private static Badge2 badge(String name, int order, Long achievedTime) {
        return new Badge2(order, name, "steps", order, 10, 1, 0L, "", "", "", achievedTime, false);
    }

    private static Contact contact(String name) {
        return new Contact(name, name, new ArrayList(), null, false, false, 0, 0, 0, 0, null);
    }

    /**
     * Collects names from a mixed list; any item that is not a Badge2 is cast to Contact.
     */
    private static List<String> names(List<?> items) {
        List<String> out = new ArrayList<>();
        for (Object item : items) {
            out.add(item instanceof Badge2 ? ((Badge2) item).name : ((Contact) item).name);
        }
        return out;
    }

    @Test
    public void achievedBadgesComeNewestFirstAndPendingOnesByTheirOrder() {
        List<Badge2> achieved = Arrays.asList(badge("old", 1, 100L), badge("new", 2, 300L), badge("mid", 3, 200L));
        // Achieved times 300, 200 and 100 give new, mid, old.
        assertEquals(Arrays.asList("new", "mid", "old"), names(CollectionsKt.sortedWith(achieved, new TimestampComparator())));
        List<Badge2> pending = Arrays.asList(badge("third", 3, null), badge("first", 1, null), badge("second", 2, null));
        // Orders 1, 2 and 3 give first, second, third whatever the input order.
        assertEquals(Arrays.asList("first", "second", "third"), names(CollectionsKt.sortedWith(pending, new EntryComparator())));
    }

    @Test
    public void contactsSortByNameWhateverTheCase() {
        List<Contact> contacts = Arrays.asList(contact("bob"), contact("Carl"), contact("alice"));
        // A case-sensitive sort would put Carl first, since uppercase letters sort before
        // lowercase ones.
        assertEquals(Arrays.asList("alice", "bob", "Carl"), names(CollectionsKt.sortedWith(contacts, new CaseInsensitiveComparator())));
    }
}
