/*
 * Builds the list for picking favourite contacts from the device contacts provider and shows it in
 * a RecyclerView. getContacts reads every contact row, fetches phone numbers and a photo for each,
 * drops contacts that have no number, and sorts the rest into starred and unstarred groups. The
 * groups are flattened under up to two header rows. Numbers are then preselected, either from
 * starred contacts or from the saved favourites, capped by a configured count. Only after the
 * whole list is built does a coroutine on the main dispatcher end the loading state and attach a
 * ContactsAdapter.
 */
package app.callbacks

import app.adapters.Contact
import app.adapters.ContactsAdapter
import app.adapters.OnItemPositionListener
import android.database.Cursor
import android.graphics.Color
import android.provider.ContactsContract
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.titan.smartworld.R
import caldabex.reflex.fragment.SelectFavouriteContactsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs as Preferences
import java.util.ArrayList
import java.util.Locale

fun SelectFavouriteContactsFragment.getContacts() {
    // The whole build runs inside context?.run, so a fragment with no context yields null and the
    // UI step at the end shows no list.
    val contacts = context?.run {
        // Unstarred contacts go to the first three buckets and starred ones to the last three,
        // each trio split by first character.
        val tops = arrayListOf<Contact>()
        val symbolTops = arrayListOf<Contact>()
        val others = arrayListOf<Contact>()
        val topFavouries= arrayListOf<Contact>()
        val symbolTapFavouries= arrayListOf<Contact>()
        val othersFavourites= arrayListOf<Contact>()

        // The provider returns rows ordered by display name, but the final order comes from the
        // per-bucket sorts further down.
        val cursor: Cursor? = contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,

            contactProjection,
            if("".isNotBlank()) "display_name LIKE '%?%'" else null,
            if("".isNotBlank()) arrayOf("") else null,
            "display_name ASC")

        cursor?.use {
            it.apply {
                if (moveToFirst()) {
                    // colorIndex advances only for contacts that are kept, so colors cycle over
                    // listed contacts: with a palette of 4 colors, the sixth kept contact gets 5 %
                    // 4 = 1.
                    var colorIndex = 0
                    do {
                        val id = getLong(getColumnIndex(contactProjection[0]))
                        var name = getString(getColumnIndex(contactProjection[2])) ?: ""

                        // Numbers are looked up only when this provider flag is above zero;
                        // otherwise the list stays empty and the contact is dropped at the size
                        // check.
                        val hasPhoneNumber = getString(getColumnIndex(contactProjection[3])).toInt()
                        val phoneNumbers =
                            if (hasPhoneNumber > 0) getPhoneNumbers(this@run, id).map {
                                // Spaces are stripped from each number, and false marks it as not
                                // selected; the selection passes below replace the pair to flip
                                // this flag.
                                Pair(it.replace(" ", ""), false)
                            } as ArrayList else arrayListOf()

                        val photoUri = getContactPhotoUri(this@run, id)
                        val starred = getString(getColumnIndex(contactProjection[4])).toInt()
                        // Contacts without any phone number never reach the display list.
                        if (phoneNumbers.size > 0) {
                            if (name.isEmpty()) {
                                // A nameless contact takes its first number as its name, so the
                                // first-character test has something to read and the contact sorts
                                // by that number.
                                name = phoneNumbers[0].first
                            }

                            // Contacts are grouped into names starting with a latin letter, with a digit, and the rest
                            if (starred > 0) {
                                when {
                                    // The first character is lowercased and compared as a string
                                    // range, so "Alice" lands here, while "é" compares above "z"
                                    // and falls to the last branch.
                                    name.substring(0, 1)
                                        .lowercase(Locale.ROOT) in "a".."z" -> topFavouries.add(
                                        Contact(
                                            id.toString(),
                                            name,
                                            phoneNumbers,
                                            photoUri,
                                            true,
                                            false,
                                            color = if (photoUri == null) letterColors[colorIndex % letterColors.size] else Color.WHITE
                                        )
                                    )
                                    // Names such as "7 Eleven" land here.
                                    name.substring(0, 1)[0].isDigit() -> symbolTapFavouries.add(
                                        Contact(
                                            id.toString(),
                                            name,
                                            phoneNumbers,
                                            photoUri,
                                            true,
                                            false,
                                            color = if (photoUri == null) letterColors[colorIndex % letterColors.size] else Color.WHITE
                                        )
                                    )
                                    else -> othersFavourites.add(
                                        Contact(
                                            id.toString(),
                                            name,
                                            phoneNumbers,
                                            photoUri,
                                            true,
                                            false,
                                            color = if (photoUri == null) letterColors[colorIndex % letterColors.size] else Color.WHITE
                                        )
                                    )
                                }
                            } else {
                                when {
                                    name.substring(0, 1)
                                        .lowercase(Locale.ROOT) in "a".."z" -> tops.add(
                                        Contact(
                                            id.toString(),
                                            name,
                                            phoneNumbers,
                                            photoUri,
                                            false,
                                            false,

                                            color = if (photoUri == null) letterColors[colorIndex % letterColors.size] else Color.WHITE
                                        )
                                    )
                                    name.substring(0, 1)[0].isDigit() -> symbolTops.add(
                                        Contact(
                                            id.toString(),
                                            name,
                                            phoneNumbers,
                                            photoUri,
                                            false,
                                            false,

                                            color = if (photoUri == null) letterColors[colorIndex % letterColors.size] else Color.WHITE
                                        )
                                    )
                                    else -> others.add(
                                        Contact(
                                            id.toString(),
                                            name,
                                            phoneNumbers,
                                            photoUri,
                                            false,
                                        false,

                                        color = if (photoUri == null) letterColors[colorIndex % letterColors.size] else Color.WHITE
                                        )
                                    )
                                }
                            }
                            // Runs once per kept contact, whichever bucket it went to.
                            colorIndex++
                        }
                    } while (moveToNext())
                }
            }
        }

        val displayContacts = ArrayList<Contact>()

        // A header row is added only when its section has members; this one has isFavourite set to
        // true, which the all-contacts header does not.
        if (topFavouries.isNotEmpty() || symbolTapFavouries.isNotEmpty() || othersFavourites.isNotEmpty()) {
            displayContacts.add(
                Contact(
                    "0",
                    getString(R.string.favourite_contacts), arrayListOf(), null, true, true,
                    index = displayContacts.size
                )
            )
            // Each bucket is sorted on its own with a case-insensitive name comparison, so letter
            // names precede digit names, which precede the rest: "zoe" comes before "9lives".
            displayContacts.addAll(topFavouries.sortedWith { lhs, rhs ->
                lhs.name.compareTo(
                    rhs.name,
                    true
                )
            })
            displayContacts.addAll(symbolTapFavouries.sortedWith { lhs, rhs ->
                lhs.name.compareTo(
                    rhs.name,
                    true
                )
            })
            displayContacts.addAll(othersFavourites.sortedWith { lhs, rhs ->
                lhs.name.compareTo(
                    rhs.name,
                    true
                )
            })
        }
        // Same layout for unstarred contacts, under a header with isFavourite set to false.
        if (tops.isNotEmpty() || symbolTops.isNotEmpty() || others.isNotEmpty()) {
            displayContacts.add(
                Contact(
                    "0",
                    getString(R.string.all_contacts), arrayListOf(), null, false, true,
                )
            )
            displayContacts.addAll(tops.sortedWith { lhs, rhs ->
                lhs.name.compareTo(
                    rhs.name,
                    true
                )
            })
            displayContacts.addAll(symbolTops.sortedWith { lhs, rhs ->
                lhs.name.compareTo(
                    rhs.name,
                    true
                )
            })
            displayContacts.addAll(others.sortedWith { lhs, rhs ->
                lhs.name.compareTo(
                    rhs.name,
                    true
                )
            })
        }

        // Whether any favourites are saved decides which preselection pass runs below.
        val favourites = Preferences.favouriteContacts

        // Cap on the number of phone numbers that can be selected across all contacts.
        var maxFavourites = ReflexPreferences.favouriteContactsConfig.count
        val favouriteSelectedContacts = ArrayList<Contact>()


            // index renumbers every row in display order, headers included, overwriting the index
            // given to the favourites header.
            var index= 0

            // listOrder counts numbers selected so far, and each contact that gets a number stores
            // listOrder + 1, so the first selection gives its contact a listOrder of 2.
            var listOrder=0

            if (favourites.isEmpty()){

                // Nothing saved yet: preselect all numbers of starred contacts while below the limit
                displayContacts.forEach { contact ->

                if (contact.isFavourite && contact.name.equals("Favourite Contacts", ignoreCase = true).not() && listOrder<maxFavourites){
                    // The limit is checked again before each of its numbers is marked.
                    // At a limit of 3 with 2 already selected, a starred contact with 2 numbers
                    // gets only its first number selected.
                    val sel=contact.numbersList.iterator().withIndex()
                    // Header rows carry no numbers, so this loop marks nothing for them.
                    for ((i, number) in sel) {
                        if (listOrder >= maxFavourites) break
                        contact.numbersList[i] = number.copy(second = true)
                        listOrder += 1
                        contact.listOrder = listOrder + 1
                    }
                }

                // Every row is kept, selected or not, so the result is the full display list with
                // selection flags set.
                contact.index=index++
                favouriteSelectedContacts.add(contact)
            }
            }else{
                displayContacts.forEach { contact ->

                    // Count the saved favourites that match this contact by name and number
                    val sel=favourites.withIndex()
                    // numberCount only gates the marking loop below; all that matters is whether
                    // it is above zero.
                    var numberCount=0
                    var showNumber= false

                    for ((_, con) in sel) {
                        // A saved entry matches only if its name equals the contact name exactly,
                        // case included, and its number equals one of the contact's space-stripped
                        // numbers.
                        showNumber= if(con.name ==contact.name){

                             val numbers= arrayListOf<String>()
                             contact.numbersList.forEach { numbers.add(it.first) }
                             numbers.contains(con.number)

                      }else{
                          false
                      }
                        if (showNumber){
                            numberCount++
                        }
                    }

                    // The limit is checked once per contact here, so a contact matched by
                    // several saved entries can push listOrder past maxFavourites.
                    if (numberCount>0 && listOrder<maxFavourites){
                        // Mark at most one not yet selected number per saved favourite
                        for (con in favourites) {
                            // marked stops one saved entry from selecting more than one number; a
                            // contact listing number X twice, with two saved entries for X, ends
                            // with both copies selected, one per entry.
                            var marked = false
                            for ((i, number) in contact.numbersList.withIndex()) {
                                if (con.name == contact.name && con.number == number.first && contact.numbersList[i].second == false && !marked) {
                                    contact.numbersList[i] = number.copy(second = true)
                                    listOrder += 1
                                    contact.listOrder = listOrder + 1
                                    marked = true
                                }
                            }
                        }
                    }
                    // Rows are renumbered here just as in the first pass.
                    contact.index=index++

                    favouriteSelectedContacts.add(contact)
                }


            }

            // Value of the run block, which is null only when the fragment had no context.
            favouriteSelectedContacts
        }
    // UI work is launched on the main dispatcher, and loading is turned off even when no list is
    // shown.
    CoroutineScope(Dispatchers.Main).launch {
        showLoading(false)
        // A null or empty result leaves the recycler untouched.
        if (!contacts.isNullOrEmpty()) {
            binding.recyclerFavouriteContacts.apply {
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                contactsAdapter = ContactsAdapter(
                    context, contacts,
                    object : OnItemPositionListener {
                        // binding.q is made visible for any section index above 0 and invisible at
                        // 0.
                        override fun onPositionSelected(sectionIndex: Int) {
                            if (sectionIndex > 0) {
                                binding.q.visibility = View.VISIBLE
                            } else {
                                binding.q.visibility = View.INVISIBLE
                            }
                        }
                    }
                ).also {

                    // The same adapter instance is stored in contactsAdapter and attached to the
                    // recycler.
                    adapter = it
                }

                // The flag is set only once an adapter is attached, so it stays unset when there
                // is no context or no contact has a number.
                viewModel.favouriteContactsSimOptionInitialized = true
                // highlightLetter receives "#" each time a list is shown.
                highlightLetter("#")
            }
        }
    }
}
