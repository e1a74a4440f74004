package contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

/**
 * STAND-IN for the phone's contacts (the system's contacts provider, which Robolectric lacks): the
 * people add() stores, each with one number, kept in an in-memory SQLite database and read back
 * through the provider's own addresses (contacts, data, data/phones) with the app's projection,
 * selection, arguments and order, as the system's provider reads them.
 */
public final class ContactsStandIn extends ContentProvider {
    private SQLiteDatabase db;

    /** Puts the stand-in in the place of the phone's contacts. */
    public static ContactsStandIn install() {
        return Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, lookup TEXT, display_name TEXT, has_phone_number INTEGER, starred INTEGER)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, mimetype TEXT, data1 TEXT, display_name TEXT)");
        db.execSQL("CREATE VIEW phones AS SELECT * FROM data WHERE mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'");
        return true;
    }

    /** A person with one phone number. */
    public void add(String name, String number) {
        ContentValues contact = new ContentValues();
        contact.put("display_name", name);
        contact.put("has_phone_number", 1);
        contact.put("starred", 0);
        long id = db.insert("contacts", null, contact);
        contact.clear();
        contact.put("lookup", "lookup" + id);
        db.update("contacts", contact, "_id = ?", new String[]{String.valueOf(id)});
        ContentValues phone = new ContentValues();
        phone.put("contact_id", id);
        phone.put("mimetype", Phone.CONTENT_ITEM_TYPE);
        phone.put("data1", number);
        phone.put("display_name", name);
        db.insert("data", null, phone);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table;
        if (uri.equals(Phone.CONTENT_URI)) {
            table = "phones";
        } else if (uri.equals(ContactsContract.Data.CONTENT_URI)) {
            table = "data";
        } else if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
            table = "contacts";
        } else {
            return null;
        }
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
