/*
 * Gives the favourite-contacts screen its own names for views of its binding, each as an internal
 * getter that reads the binding's view on every access and keeps no reference. The names cover the
 * save and back buttons, the root, the list, the search field and the alphabet strip.
 */
package caldabex.reflex.fragment

import app.databinding.SearchContactsBindingBase

// SelectFavouriteContactsFragment's names for the views of its binding
// (layout fragment_select_favourite_contacts): the save and back buttons, the root, the list, the
// search field and the alphabet strip's letters.
internal val SearchContactsBindingBase.fbSearch get() = btnSave
/**
 * The back button is read under fbClearSearch, as the save button is under fbSearch above.
 */
internal val SearchContactsBindingBase.fbClearSearch get() = backButton
internal val SearchContactsBindingBase.container get() = rootLayout
internal val SearchContactsBindingBase.rvContacts get() = recyclerFavouriteContacts
internal val SearchContactsBindingBase.searchView get() = etSearch
/**
 * The strip's two entries before the letters.
 */
internal val SearchContactsBindingBase.tvHash get() = hash
internal val SearchContactsBindingBase.tvZero get() = zero
/**
 * One accessor per letter from A to Z with none skipped, each returning the binding view named by
 * that letter in lower case.
 */
internal val SearchContactsBindingBase.tvA get() = a
internal val SearchContactsBindingBase.tvB get() = b
internal val SearchContactsBindingBase.tvC get() = c
internal val SearchContactsBindingBase.tvD get() = d
internal val SearchContactsBindingBase.tvE get() = e
internal val SearchContactsBindingBase.tvF get() = f
internal val SearchContactsBindingBase.tvG get() = g
internal val SearchContactsBindingBase.tvH get() = h
internal val SearchContactsBindingBase.tvI get() = i
internal val SearchContactsBindingBase.tvJ get() = j
internal val SearchContactsBindingBase.tvK get() = k
internal val SearchContactsBindingBase.tvL get() = l
internal val SearchContactsBindingBase.tvM get() = m
internal val SearchContactsBindingBase.tvN get() = n
internal val SearchContactsBindingBase.tvO get() = o
internal val SearchContactsBindingBase.tvP get() = p
internal val SearchContactsBindingBase.tvQ get() = q
internal val SearchContactsBindingBase.tvR get() = r
internal val SearchContactsBindingBase.tvS get() = s
internal val SearchContactsBindingBase.tvT get() = t
internal val SearchContactsBindingBase.tvU get() = u
internal val SearchContactsBindingBase.tvV get() = v
internal val SearchContactsBindingBase.tvW get() = w
internal val SearchContactsBindingBase.tvX get() = x
internal val SearchContactsBindingBase.tvY get() = y
internal val SearchContactsBindingBase.tvZ get() = z
