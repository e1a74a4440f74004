/*
 * Shows the device contacts as a list with an A–Z side index and a search box, and gates loading
 * on the READ_CONTACTS permission. setupViews installs permissionCallback as the view model's
 * contactsListener, and registerListeners then calls onRefreshDone, which either shows a
 * PermissionDialog or moves on to onRefreshStarted, and that posts ActionRunnable code 0 after 500
 * ms. A denial or grant comes back through onRequestPermissionsResult with request code 18, which
 * updates the stored denial flag and either leaves the screen or restarts the refresh. The view
 * model flags isRefreshing and isEditing decide whether the check runs again when listeners are
 * registered. The search watcher rebuilds contactsAdapter.displayList, and both the side index and
 * the scroll listener read that list.
 */
package caldabex.reflex.fragment

import android.Manifest
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.sync2.resolveThemeAttribute
import com.titan.smartworld.R
import app.adapters.ContactsAdapter
import app.adapters.TouchHandler
import app.settings.KeyboardVisibilityListener
import app.settings.MultiTypeDialog
import app.settings.PermissionDialog
import app.settings.SettingsCallback
import caldabex.reflex.sync.RefreshCallback
import caldabex.reflex.activity.FavouriteContactsActivity
import caldabex.reflex.viewmodel.FavouriteContactsViewModel
import base.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.databinding.SearchContactsBinding as ContactsBinding
import app.callbacks.ActionRunnable
import app.callbacks.DialPadClickListener
import app.dashboard.data.ReflexPreferences

class SelectFavouriteContactsFragment : BaseFragment<ContactsBinding>() {

    /**
     * Contacts table columns: row id, lookup key, primary display name, has-phone flag and starred
     * flag.
     */
    val contactProjection = arrayOf(
        ContactsContract.Contacts._ID,
        ContactsContract.Contacts.LOOKUP_KEY,
        ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
        ContactsContract.Contacts.HAS_PHONE_NUMBER,
        ContactsContract.Contacts.STARRED
    )

    /**
     * Holds the dialog from the latest showLoading(true) call, which is kept so that
     * showLoading(false) can dismiss it.
     */
    var loadingDialog: MultiTypeDialog? = null
    var pendingPermissionCheck = false
    /**
     * While this is null, the search watcher ignores input, the scroll listener highlights nothing
     * and scrollToSection finds no target for any letter except "#".
     */
    var contactsAdapter: ContactsAdapter? = null
    /**
     * At most one permission dialog is referenced at a time, because onRefreshDone dismisses the
     * old one before creating a new one.
     */
    var permissionDialog: PermissionDialog? = null

    /**
     * Scoped to this fragment with viewModels(), so the flags and listener survive configuration
     * changes but not removal of the fragment.
     */
    val viewModel: FavouriteContactsViewModel by viewModels()

    val uiScope = CoroutineScope(Dispatchers.Main)

    /**
     * Becomes viewModel.contactsListener in setupViews, so calls made through the view model reach
     * this permission check.
     */
    val permissionCallback = object : RefreshCallback {
        override fun onRefreshDone() {
            val currentContext = context
            // A null context takes the not-granted branch, but context?.let then gives a null
            // dialog, so a detached fragment shows nothing and only clears isEditing.
            if (currentContext == null || ContextCompat.checkSelfPermission(
                    currentContext,
                    Manifest.permission.READ_CONTACTS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Clearing isEditing lets registerListeners run this check again the next time the
                // fragment registers, as long as isRefreshing is also false.
                viewModel.isEditing = false
                // This stored flag picks both the dialog variant passed to PermissionDialog and
                // which callback handles its buttons.
                val isUserPermanentlyDeniedContacts =
                    ReflexPreferences.prefs.getBoolean(
                        "pref_is_user_denied_contacts_permission_permanently",
                        false
                    )

                // Dismissing before the replacement is assigned keeps an earlier dialog from
                // staying on screen with no reference left to close it.
                permissionDialog?.dismiss()

                permissionDialog = context?.let {
                    PermissionDialog(
                        it,
                        binding.container,
                        isUserPermanentlyDeniedContacts,
                        1
                    )
                }
                // After a permanent denial, Android shows no system prompt for requestPermissions,
                // so deniedCallback never asks again and rationaleCallback does.
                permissionDialog?.actionListener = if (isUserPermanentlyDeniedContacts) {
                    deniedCallback
                } else {
                    rationaleCallback
                }
                permissionDialog?.let { PermissionDialog.applyPermissionText(it, Manifest.permission.READ_CONTACTS) }
                permissionDialog?.show()
            } else {
                // With the permission granted, the flow goes through the listener to
                // onRefreshStarted instead of loading here.
                viewModel.contactsListener?.onRefreshStarted()
            }
        }

        override fun onRefreshStarted() {
            // Posts to the main looper, so ActionRunnable code 0 runs on the UI thread half a
            // second later, even when this is called from the permission result.
            Handler(Looper.getMainLooper()).postDelayed(
                ActionRunnable(this@SelectFavouriteContactsFragment, 0),
                500L
            )
        }
    }

    /**
     * Handles the buttons of the non-permanent dialog: confirm leaves the screen and cancel asks
     * the system for the permission. The cast requires the host activity to be
     * FavouriteContactsActivity.
     */
    val rationaleCallback = object : SettingsCallback {
        override fun onConfirm() {
            (context as FavouriteContactsActivity).onBackPressed()
        }

        // Both flags are cleared before the request, so an empty or cancelled result leaves the
        // fragment able to re-check at the next registerListeners.
        override fun onCancel() {
            viewModel.isRefreshing = false
            viewModel.isEditing = false

            val neededPermissions = mutableListOf<String>()
            neededPermissions.add(Manifest.permission.READ_CONTACTS)
            // Request code 18 must match the branch in onRequestPermissionsResult, or the result
            // is ignored.
            requestPermissions(
                neededPermissions.toTypedArray(),
                18
            )
        }
    }

    /**
     * Handles the buttons of the permanent-denial dialog: confirm leaves the screen and cancel
     * only clears isRefreshing, without a new request.
     */
    val deniedCallback = object : SettingsCallback {

        override fun onConfirm() {
            (context as FavouriteContactsActivity).onBackPressed()
        }

        override fun onCancel() {
            viewModel.isRefreshing = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var localInflater = inflater
        var localContainer = container
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        // The container is still passed so the layout params resolve.
        binding =
            ContactsBinding.inflate(localInflater, localContainer, false)
        // The touch listener is set on the root so that touches on empty areas go to the shared
        // ROOT_TOUCH_LISTENER.
        binding.root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER)
        return binding.root
    }

    /**
     * Every side-index button, plus search and clear, gets a DialPadClickListener with its own
     * code. The codes 0 to 29 are each used exactly once here but are not in letter order, so a
     * new button needs an unused code.
     */
    override fun setupViews() {
        viewModel.contactsListener = permissionCallback
        binding.fbSearch.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 0))
        binding.fbClearSearch.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 11))
        binding.tvHash.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 22))
        binding.tvA.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 23))
        binding.tvB.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 24))
        binding.tvC.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 25))
        binding.tvD.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 26))
        binding.tvE.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 27))
        binding.tvF.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 28))
        binding.tvG.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 29))
        binding.tvH.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 1))
        binding.tvI.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 2))
        binding.tvJ.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 3))
        binding.tvK.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 4))
        binding.tvL.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 5))
        binding.tvM.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 6))
        binding.tvN.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 7))
        binding.tvO.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 8))
        binding.tvP.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 9))
        binding.tvQ.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 10))
        binding.tvR.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 12))
        binding.tvS.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 13))
        binding.tvT.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 14))
        binding.tvU.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 15))
        binding.tvV.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 16))
        binding.tvW.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 17))
        binding.tvX.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 18))
        binding.tvY.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 19))
        binding.tvZ.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 20))
        binding.tvZero.setOnClickListener(DialPadClickListener(this@SelectFavouriteContactsFragment, 21))
    }

    /**
     * The permission check runs only when no request is in flight and no edit is active, so
     * re-registering does not pop a second dialog. The three listeners added here must be the same
     * instances removed in unregisterListeners.
     */
    override fun registerListeners() {
        if (!viewModel.isRefreshing && !viewModel.isEditing) {
            viewModel.contactsListener?.onRefreshDone()
        }
        binding.container.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        binding.rvContacts.addOnScrollListener(scrollListener)
        binding.searchView.addTextChangedListener(searchWatcher)
    }

    /**
     * Only the lowercase letters, "#" and "0" match. Any other string, including uppercase, leaves
     * every label unchanged, and a detached fragment returns before any lookup.
     */
    fun highlightLetter(letter: String) {
        val color = context?.resolveThemeAttribute(R.attr.colorOnPrimary) ?: return

        when (letter) {
            "#" -> binding.tvHash.setTextColor(color)
            "a" -> binding.tvA.setTextColor(color)
            "b" -> binding.tvB.setTextColor(color)
            "c" -> binding.tvC.setTextColor(color)
            "d" -> binding.tvD.setTextColor(color)
            "e" -> binding.tvE.setTextColor(color)
            "f" -> binding.tvF.setTextColor(color)
            "g" -> binding.tvG.setTextColor(color)
            "h" -> binding.tvH.setTextColor(color)
            "i" -> binding.tvI.setTextColor(color)
            "j" -> binding.tvJ.setTextColor(color)
            "k" -> binding.tvK.setTextColor(color)
            "l" -> binding.tvL.setTextColor(color)
            "m" -> binding.tvM.setTextColor(color)
            "n" -> binding.tvN.setTextColor(color)
            "o" -> binding.tvO.setTextColor(color)
            "p" -> binding.tvP.setTextColor(color)
            "q" -> binding.tvQ.setTextColor(color)
            "r" -> binding.tvR.setTextColor(color)
            "s" -> binding.tvS.setTextColor(color)
            "t" -> binding.tvT.setTextColor(color)
            "u" -> binding.tvU.setTextColor(color)
            "v" -> binding.tvV.setTextColor(color)
            "w" -> binding.tvW.setTextColor(color)
            "x" -> binding.tvX.setTextColor(color)
            "y" -> binding.tvY.setTextColor(color)
            "z" -> binding.tvZ.setTextColor(color)
            "0" -> binding.tvZero.setTextColor(color)
        }
    }

    /**
     * Resets all 28 index labels ("#", a–z, "0") to the theme's fourth colour, so that a following
     * highlightLetter leaves only one label highlighted.
     */
    fun applyLetterColors() {
        val letterColor =
            context?.resolveThemeAttribute(R.attr.fourth) ?: return
        binding.tvHash.setTextColor(letterColor)
        binding.tvA.setTextColor(letterColor)
        binding.tvB.setTextColor(letterColor)
        binding.tvC.setTextColor(letterColor)
        binding.tvD.setTextColor(letterColor)
        binding.tvE.setTextColor(letterColor)
        binding.tvF.setTextColor(letterColor)
        binding.tvG.setTextColor(letterColor)
        binding.tvH.setTextColor(letterColor)
        binding.tvI.setTextColor(letterColor)
        binding.tvJ.setTextColor(letterColor)
        binding.tvK.setTextColor(letterColor)
        binding.tvL.setTextColor(letterColor)
        binding.tvM.setTextColor(letterColor)
        binding.tvN.setTextColor(letterColor)
        binding.tvO.setTextColor(letterColor)
        binding.tvP.setTextColor(letterColor)
        binding.tvQ.setTextColor(letterColor)
        binding.tvR.setTextColor(letterColor)
        binding.tvS.setTextColor(letterColor)
        binding.tvT.setTextColor(letterColor)
        binding.tvU.setTextColor(letterColor)
        binding.tvV.setTextColor(letterColor)
        binding.tvW.setTextColor(letterColor)
        binding.tvX.setTextColor(letterColor)
        binding.tvY.setTextColor(letterColor)
        binding.tvZ.setTextColor(letterColor)
        binding.tvZero.setTextColor(letterColor)

    }

    /**
     * Finds the first non-header, non-favourite row for the section and scrolls it to the top. For
     * example, for "0" with rows [header, favourite, "+44…" contact at index 2], the loop skips
     * the first two rows and picks index 2, because "+" is grouped with digits.
     */
    fun scrollToSection(sectionInitial: String) {
        // Revert previous letter color
        applyLetterColors()

        // "#" always maps to position 0, the top of the list, whatever the adapter holds.
        val targetPosition: Int = if (sectionInitial == "#") {
            0
        } else {
            var position = -1
            contactsAdapter?.let { adapter ->
                for (item in adapter.displayList) {
                    var matches = false
                    if (!item.isHeader && !item.isFavourite) {
                        if (sectionInitial == "0") {
                            // Digits and "+" are grouped under the "0" section
                            val initial = item.initial()
                            // An empty initial passes this loop with allDigits still true, so a
                            // contact with an empty initial also falls under "0".
                            var allDigits = true
                            for (char in initial) {
                                if (!(char >= '0' && char <= '9')) {
                                    allDigits = false
                                    break
                                }
                            }
                            // "+" fails the digit loop, so this second test is what puts such
                            // contacts under "0".
                            if (allDigits || item.initial() == "+") {
                                matches = true
                            }
                        } else {
                            // This is a case-sensitive exact comparison, so "a" matches only
                            // contacts whose initial() is exactly "a".
                            if (item.initial()
                                    .equals(sectionInitial)
                            ) {
                                matches = true
                            }
                        }
                        if (matches) {
                            // Uses the item's stored index, not its loop position. The search
                            // watcher sets index to the row's place in displayList, so the two
                            // agree after any filtering.
                            position = item.index
                            break
                        }
                    }
                }
            }
            // Returning here skips both the scroll and the highlight, and the labels stay in the
            // base colour set above.
            if (position < 0) {
                // No contact found → do nothing, keep previous color
                return
            }
            position
        }

        (binding.rvContacts.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(targetPosition, 0)

        // ✅ Highlight only valid letter
        highlightLetter(sectionInitial)
    }

    /**
     * Declared as var but registered and removed by reference, so it must not be reassigned
     * between registerListeners and unregisterListeners, or the old instance stays attached.
     */
    var layoutListener = KeyboardVisibilityListener(this@SelectFavouriteContactsFragment, 9)

    /**
     * On every scroll state change, highlights the index label for the first visible row. Headers
     * and favourites map to "#", digits and "+" map to "0", and any other initial maps to itself.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val layoutManager = binding.rvContacts.layoutManager as LinearLayoutManager
            val firstVisible = layoutManager.findFirstVisibleItemPosition()

            val contacts = contactsAdapter?.displayList
            // findFirstVisibleItemPosition returns -1 for an empty list, and the list may have
            // shrunk through filtering, so both bounds are checked before indexing.
            val contact = if (contacts != null && firstVisible < contacts.size && firstVisible >= 0) {
                contacts[firstVisible]
            } else {
                null
            }

            applyLetterColors()
            contact?.let {
                val section = if (it.isHeader || it.isFavourite) {
                    "#"
                } else if (it.initial() == "+" || it.initial().all { c -> c in '0'..'9' }) {
                    // Digits and "+" are grouped under the "0" section
                    "0"
                } else {
                    it.initial()
                }
                highlightLetter(section)
            }

            // Posting to the RecyclerView queues ActionRunnable code 1 on the UI thread after the
            // current scroll callback returns.
            binding.rvContacts.post(ActionRunnable(this@SelectFavouriteContactsFragment, 1))
        }
    }

    /**
     * Rebuilds the visible list on each keystroke from the adapter's full contacts list, which is
     * kept unfiltered.
     */
    val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val adapter = contactsAdapter ?: return
            val query = s.toString()

            // Rebuild displayList
            adapter.displayList.clear()

            // The name test trims the query but the number test does not. For example, "  " gives
            // a trimmed empty string that every name contains, so all contacts show. For " 07",
            // names are matched against "07" but numbers against " 07".
            val filteredList = if (query.isEmpty()) {
                adapter.contacts
            } else {
                adapter.contacts
                    .filter {
                        it.name.contains(query.trim(), true) || it.numbersList.any { it.first.lowercase().contains(query.lowercase()) }
                    }
            }

            // Indexes are renumbered from 0 in filtered order. This changes the shared contact
            // objects, so index always reflects the latest filter.
            filteredList.forEachIndexed { i, c ->
                c.index = i
                adapter.displayList.add(c)
            }
            // The whole list is replaced, so a full data-set change is signalled rather than item
            // ranges.
            adapter.notifyDataSetChanged()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * A request to show while a dialog is already showing is ignored. Otherwise a new
     * MultiTypeDialog of type 2 replaces the reference, and false dismisses whatever the reference
     * holds.
     */
    fun showLoading(isLoading: Boolean) {
        if (loadingDialog?.isDialogShowing() == true && isLoading) {
            return
        }
        if (isLoading) {
            loadingDialog = context?.let {
                MultiTypeDialog(
                    it,
                    binding.container,
                    2
                )
            }
            loadingDialog?.setTitle(null)
            loadingDialog?.setMessage(getString(R.string.processing))
            loadingDialog?.showDialog()
        } else {
            loadingDialog?.dismissDialog()
        }
    }

    fun getContactPhotoUri(context: Context, contactId: Long): Uri? {
        val contentResolver: ContentResolver = context.contentResolver
        val contactPhotoUri: Uri? = null
        // Checks for any data row of this contact with the photo MIME type. Only whether a row
        // exists matters, which is why the projection is null.
        val phoneCursor = contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " =? AND "
                    + ContactsContract.Data.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'",
            arrayOf(contactId.toString()),
            null
        )

        // use closes the cursor even on the early return below.
        phoneCursor?.use {
            if (it.moveToFirst()) {
                // Retrieve the contact photo
                val contactUri = ContentUris.withAppendedId(
                    ContactsContract.Contacts.CONTENT_URI,
                    contactId
                )
                return Uri.withAppendedPath(
                    contactUri,
                    ContactsContract.Contacts.Photo.CONTENT_DIRECTORY
                )
            }
        }

        return contactPhotoUri
    }

    /**
     * Collects every phone number stored for the contact in cursor order, keeping duplicates. A
     * null cursor or no rows gives an empty list.
     */
    fun getPhoneNumbers(context: Context, contactId: Long): List<String> {
        val numbers = mutableListOf<String>()
        val contentResolver: ContentResolver = context.contentResolver
        val phoneCursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " =?",
            arrayOf(contactId.toString()),
            null
        )

        phoneCursor?.use {
            if (it.moveToFirst()) {
                do {
                    val phoneNumber =
                        it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    numbers.add(phoneNumber)
                } while (it.moveToNext())
            }
        }

        return numbers
    }

    /**
     * Only request code 18 is handled. An empty grantResults, as from an interrupted request,
     * changes nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            18 -> {
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        // Setting isRefreshing keeps registerListeners from re-running the
                        // permission check while the screen is being left.
                        viewModel.isRefreshing = true

                        // After "don't ask again", shouldShowRequestPermissionRationale returns
                        // false, so this records a permanent denial. It also requires the first
                        // requested permission to be READ_CONTACTS.
                        val isPermanentlyDeniedContacts =
                            !shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)
                                    && permissions[0] == Manifest.permission.READ_CONTACTS
                        ReflexPreferences.setUserDeniedContactsPermissionPermanently(
                            isPermanentlyDeniedContacts
                        )
                        viewModel.isEditing = false
                        (context as FavouriteContactsActivity).onBackPressed()
                    } else if (Manifest.permission.READ_CONTACTS == permissions[0]) {
                        // A grant clears the stored permanent-denial flag, so a later revoke
                        // starts again with the rationale dialog, and then the refresh is started.
                        ReflexPreferences.setUserDeniedContactsPermissionPermanently(false)
                        viewModel.contactsListener?.onRefreshStarted()
                    }
                }
                return
            }
        }
    }

    /**
     * Closes both dialogs the fragment may hold. showLoading(false) dismisses only the current
     * loadingDialog reference.
     */
    override fun dismissDialogs() {
        permissionDialog?.dismiss()
        showLoading(false)
    }

    /**
     * Removes exactly the instances added in registerListeners, so the fields must still hold
     * those objects.
     */
    override fun unregisterListeners() {
        binding.container.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        binding.rvContacts.removeOnScrollListener(scrollListener)
        binding.searchView.removeTextChangedListener(searchWatcher)
    }

    /**
     * Seven colour resource ids in a fixed order.
     */
    val letterColors = arrayListOf(
        R.color.font_color_red,
        R.color.font_color_dark_blue,
        R.color.font_color_violet,
        R.color.font_color_purple,
        R.color.font_color_orange,
        R.color.font_color_dark_green,
        R.color.font_color_yellow
    )
}
