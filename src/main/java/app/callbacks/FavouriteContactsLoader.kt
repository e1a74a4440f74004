/*
 * Turns the contacts picked in the selection fragment's adapter into an ordered list of
 * FavouriteContact records, saves them to secure preferences and goes back to the favourites
 * screen. Avatars from an earlier run are deleted first. Each selected contact then gets a new
 * avatar file, made from its contact photo or from its initial drawn on its colour. Building the
 * list and the avatars happens wherever load() is called. Only hiding the loading state and
 * navigating are launched on the fragment's uiScope. With no adapter, the loader only hides the
 * loading state.
 */
package app.callbacks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.Gravity
import android.widget.TextView
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.sync2.resolveThemeAttribute
import com.titan.smartworld.R
import caldabex.reflex.activity.FavouriteContactsActivity
import caldabex.reflex.callbacks.ViewUtils
import caldabex.reflex.fragment.SelectFavouriteContactsFragment
import java.io.BufferedInputStream
import java.util.Locale
import kotlinx.coroutines.launch
import titan.commons.FavouriteContact

class FavouriteContactsLoader(private val fragment: SelectFavouriteContactsFragment) {

    fun load() {

        // contacts is null only when the fragment has no adapter. If nothing is selected it is an
        // empty list, which still gets saved and still triggers navigation.
        val contacts = fragment.contactsAdapter?.let { adapter ->

            // cleanup temp avatars
            val folder = adapter.context.getDir("reflex_contact_avatars", Context.MODE_PRIVATE).absoluteFile
            // walkBottomUp yields each file before its parent directory and ends with the folder
            // itself, so directories are already empty when their delete runs.
            if (folder.exists()) folder.walkBottomUp().fold(true) { result, file -> (file.delete() || !file.exists()) && result }
            val tempAvatars = arrayListOf<FavouriteContact>()
            // The order of selectedPairs sets the positions: the first selection gets position 1,
            // the second gets 2, and so on.
            adapter.selectedPairs.forEachIndexed { index, pair ->
                // pair.first is the contact, pair.second the selected number of that contact
                val contact = adapter.contacts[pair.first]

                val contactId = contact.id
                val contactName = contact.name
                val contactNumber = adapter.contacts[pair.first].numbersList[pair.second].first

                // Only a non-null contactPicture is checked here. The photo itself is reloaded
                // from the contacts provider by contact id, and the true argument asks for the
                // high-resolution version.
                val contactPicturePath = if (contact.contactPicture != null) {
                    val lookupUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId)
                    val stream = ContactsContract.Contacts
                        .openContactPhotoInputStream(adapter.context.contentResolver, lookupUri, true)

                    val decoded = BitmapFactory.decodeStream(BufferedInputStream(stream))
                    // Both avatar kinds are scaled against the screen size stored in
                    // ReflexPreferences before saving.
                    val scaled = adapter.scaleBitmap(
                        decoded,
                        ReflexPreferences.screenSize().width,
                        ReflexPreferences.screenSize().height
                    )

                    // saveAvatar is keyed by the same position given to the record, and what it
                    // returns becomes the record's picture path.
                    val image = adapter.saveAvatar(index + 1, scaled)
                    stream.close()
                    image

                } else {
                    // no contact photo: render the initial on the contact's colour
                    val tv = TextView(adapter.context).apply {
                        setWidth(100)
                        setHeight(100)
                        textSize = 20f
                        setBackgroundColor(adapter.context.getColor(contact.color))
                        text = contact.initial().uppercase(Locale.ROOT)
                        gravity = Gravity.CENTER
                        setTextColor(adapter.context.resolveThemeAttribute(R.attr.colorWhite))
                    }

                    // The view must be measured and laid out before drawing, because the bitmap is
                    // sized from measuredWidth and measuredHeight.
                    tv.measure(40, 40)
                    val bmp = Bitmap.createBitmap(tv.measuredWidth, tv.measuredHeight, Bitmap.Config.ARGB_8888)
                    tv.layout(0, 0, tv.measuredWidth, tv.measuredHeight)
                    tv.draw(Canvas(bmp))
                    val scaled = adapter.scaleBitmap(
                        bmp,
                        ReflexPreferences.screenSize().width,
                        ReflexPreferences.screenSize().height
                    )

                    adapter.saveAvatar(index + 1, scaled)
                }

                val isFavourite = contact.isFavourite

                // The last constructor argument is the one-based position, so the third selection
                // gets 3.
                tempAvatars.add(
                    FavouriteContact(
                        contactId,
                        contactName,
                        contactNumber,
                        contactPicturePath,
                        isFavourite,
                        index + 1
                    )
                )

            }
            tempAvatars
        }

        if (contacts != null) {
            val list = arrayListOf<FavouriteContact>()
            // listOrder is set to the zero-based position, so the third selection gets listOrder
            // 2.
            contacts.forEachIndexed { index, contact  ->
                contact.listOrder = index
                list.add(contact)
            }
            // The list is stored before navigation is launched, so the destination screen can read
            // it when it opens.
            SecurePrefs.tempFavouriteContacts =  list

            fragment.uiScope.launch {
                fragment.showLoading(false)
                // The cast requires the fragment to be hosted by FavouriteContactsActivity, or a
                // ClassCastException is thrown.
                val activity = (fragment.context as FavouriteContactsActivity)
                val args = Bundle().apply {
                    putBoolean("contactsUpdated", true)
                }
                val container = activity.binding.fragmentContainer
                ViewUtils.navigateTo(
                    container,
                    "binding.favouriteContactsFragmentContainer",
                    container,
                    R.id.action_favourite_contacts_from_select_favourite_contacts,
                    args,
                    null
                )
            }
        } else {
            // Without an adapter, preferences are left unchanged and the screen stays where it is.
            fragment.uiScope.launch {
                fragment.showLoading(false)
            }
        }

    }

}
