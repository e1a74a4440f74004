/*
 * Shows the user's profile for editing and sends the edited copy to the server. Rows are built
 * from SecurePrefs.tempUserInfo and given to EditProfileAdapter. Row taps come back through
 * genderDialogListener, which opens a sub-screen, starts a city lookup through WeatherFetcher, or
 * opens the delete-account web page. Avatar changes go from EasyImage through onActivityResult to
 * ImageCropActivity, and the cropped bitmap comes back in cropLauncher. Every runtime permission
 * is requested with code 18, and onRequestPermissionsResult decides what to do by looking at the
 * first permission name.
 */
package caldabex.reflex.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import pl.aprilapps.easyphotopicker.DefaultCallback
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.EditProfileAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.canhub.cropper.CropImageView
import com.titan.smartworld.R
import app.util2.CommonUtils
import app.databinding.EditProfileBindingImpl as EditProfileBinding
import app.settings.InfoDialogHolder
import app.settings.MultiTypeDialog
import app.settings.PermissionDialog
import app.settings.SettingsCallback
import caldabex.reflex.Gender
import caldabex.reflex.UnitSystem
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.ImageCropActivity
import app.sync2.decodeUserName
import app.sync2.isGpsEnabled
import app.sync2.isNetworkConnected
import app.sync2.parsePhoneNumber
import app.sync2.resetDeniedPermissions
import crop.CropOptionsFactory
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource
import app.logging.Logger2 as Logger
import androidx.navigation.fragment.NavHostFragment
import app.camera2.NavHelper
import picker.ImageSourceListener
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.callbacks.ProfileModel
import app.callbacks.ValueListener
import app.viewmodel.UserInfoViewModel
import app.sync2.LiveDataObserver
import app.media.WeatherCallback
import app.media.WeatherFetcher
import java.util.Locale
import kotlin.math.roundToInt

class EditProfileFragment : BaseFragment<EditProfileBinding>(),
    LifecycleObserver {

    /**
     * Used only by the Save button, whose updateUser result is observed with the view's lifecycle.
     */
    private val viewModel: UserInfoViewModel by viewModels()

    /**
     * The edit starts from the stored user info: the field screens read and change this copy
     * (tempUserInfo) until Save changes sends it.
     */
    init {
        SecurePrefs.tempUserInfo = SecurePrefs.userInfo
        screenName = "edit_profile"
    }

    /**
     * EasyImage is built on first use and stays null if the fragment has no context at that
     * moment, so every call through it is null-safe.
     */
    private val componentHolder by lazy {
        context?.let { EasyImage.Builder(it).build() }
    }

    /**
     * Lazy because the fetcher needs viewLifecycleOwner, which exists only while the view does.
     * That also lets the lambda refer to locationCallback, which is declared further down. The
     * first requestLocation call must therefore happen while the view is alive.
     */
    private val locationFetcher: Lazy<WeatherFetcher?> = lazy {
        context?.let {
            WeatherFetcher(
                it,
                viewLifecycleOwner,
                locationCallback,
            )
        }
    }

    private var locationSnackbar: MultiTypeDialog? = null

    private var processingDialog: MultiTypeDialog? = null

    /**
     * Used for the GPS-off dialog in row 5. Its onCancel opens the system location settings;
     * onConfirm does nothing.
     */
    private val locationSettingsListener: SettingsCallback =
        object : SettingsCallback {
            override fun onCancel() {
                context?.startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }

            override fun onConfirm() {
                // no-op
            }
        }

    /**
     * Lazy so the adapter is created after genderDialogListener, which is declared below, already
     * has its value.
     */
    private val adapter: Lazy<EditProfileAdapter> = lazy {
        EditProfileAdapter(genderDialogListener)
    }

    /**
     * True after the photo is removed and false after a crop succeeds. initViews reads it to
     * choose between the temp crop image and the gender default.
     */
    var profileImageEdited = false

    /**
     * Registered in a property initializer because result launchers must be registered before the
     * fragment is created. It is launched from onActivityResult with the ImageCropActivity intent.
     */
    private var cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The crop result is read back from CropOptionsFactory's temp image, not from the
                // result intent. If no temp image can be read, the avatar stays unchanged.
                CropOptionsFactory.getTempImage(context)?.let {
                    profileImageEdited = false
                    binding.contactAvatar.setImageBitmap(it)
                }
            }
        }

    /**
     * Each dialog field keeps the instance currently shown, so the next show can dismiss it before
     * replacing it and dialogs never stack.
     */
    private var cameraSnackbar : PermissionDialog? = null
    private var readStorageSnackbar : PermissionDialog? = null
    private var offlineSnackbar: PermissionDialog? = null
    private var storagePermissionSnackbar : PermissionDialog? = null
    private var cityUpdateSnackbar: PermissionDialog? = null
    var permissionDialog: InfoDialogHolder? = null

    /**
     * Both callbacks are empty, so a dialog using this listener offers no further permission
     * request.
     */
    private val permanentStorageDeniedListener = object: SettingsCallback{
        override fun onCancel() {}
        override fun onConfirm() {}
    }

    private val storageRationaleListener = object: SettingsCallback{
        override fun onCancel() {}
        override fun onConfirm() {}
    }

    /**
     * Receives the choice made in the avatar dialog opened in initViews: gallery, camera or remove
     * photo.
     */
    private val settingsListener = object : ImageSourceListener {
        override fun onGallerySelected() {
            val isStoragePermissionGranted =
                (context?.let {
                    ContextCompat.checkSelfPermission(it, Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                        == PackageManager.PERMISSION_GRANTED)
            if (isStoragePermissionGranted) {
                componentHolder?.openGallery(this@EditProfileFragment)
            } else {
                // This flag is written in onRequestPermissionsResult when storage is denied
                // without a rationale, and cleared there once storage is granted.
                val isPermanentlyDenied = ReflexPreferences.prefs.getBoolean(
                    "pref_is_user_denied_read_storage_permission_permanently", false
                )
                context?.let {
                    readStorageSnackbar?.dismiss()
                    readStorageSnackbar = PermissionDialog(
                        it,
                        binding.container,
                        isPermanentlyDenied,
                        1
                    )
                    // A permanent denial gets the no-op listener. Otherwise the dialog's onCancel
                    // asks for READ_EXTERNAL_STORAGE again.
                    readStorageSnackbar?.actionListener =
                        if (isPermanentlyDenied) permanentStorageDeniedListener else storageRequestListener
                    readStorageSnackbar?.let { PermissionDialog.applyPermissionText(it, Manifest.permission.READ_EXTERNAL_STORAGE) }
                    readStorageSnackbar?.showDialog()
                }
            }
        }

        // Without the camera permission, a dialog is shown whose onCancel asks for the permission.
        // A grant then opens the camera from onRequestPermissionsResult.
        override fun onCameraSelected() {
            val isCameraPermissionGranted =
                (context?.let {
                    ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.CAMERA
                    )
                } == PackageManager.PERMISSION_GRANTED)

            if (isCameraPermissionGranted) {
                componentHolder?.openCamera(this@EditProfileFragment)
            } else {
                cameraSnackbar?.dismiss()
                cameraSnackbar = context?.let {
                    PermissionDialog(
                        it,
                        binding.container,
                        true,
                        0
                    )
                }
                cameraSnackbar?.setTitle(getString(R.string.title_camera_turned_off))
                cameraSnackbar?.setMessage(getString(R.string.message_turn_on_camera))
                cameraSnackbar?.actionListener = cameraRequestListener
                cameraSnackbar?.showDialog()
            }
        }

        // Clears the temp crop image and sets profileImageEdited, so a later initViews also shows
        // the default image instead of a stale crop.
        override fun onPhotoRemoved() {
            profileImageEdited = true
            CropOptionsFactory.clearTempImage(context, true)
            // The default picture follows the gender in the stored SecurePrefs.userInfo. A gender
            // changed on the edit screen but not yet saved does not affect it.
            when (SecurePrefs.userInfo.gender) {
                Gender.MALE -> binding.contactAvatar.setImageResource(R.drawable.default_profile_picture)
                Gender.FEMALE -> binding.contactAvatar.setImageResource(R.drawable.female_profile_picture)
                Gender.OTHER -> binding.contactAvatar.setImageResource(R.drawable.other_profile_picture)
                else -> {
                    //Do nothing
                }
            }
        }
    }

    /**
     * Shares request code 18 with the storage and location requests. onRequestPermissionsResult
     * separates them by permissions[0].
     */
    private val cameraRequestListener =
        object : SettingsCallback {
            override fun onCancel() {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    18
                )
            }

            override fun onConfirm() {
                //no-op
            }
        }

    private val storageRequestListener =
        object : SettingsCallback {
            override fun onCancel() {
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    18
                )
            }

            override fun onConfirm() {
                //no-op
            }
        }

    /**
     * Called with each row's code from the adapter and, with 1, by the email button. Every screen
     * case casts the context to DashboardSummaryActivity, so this fragment must be hosted by that
     * activity or the cast throws.
     */
    private val genderDialogListener = object : ValueListener {
        override fun onSelected(mCode: Int) {
            when (mCode) {
                0 -> {
                    val mobileBundle = Bundle()
                    mobileBundle.putString("isFrom", "editProfile")
                    val dashboardActivity = context as DashboardSummaryActivity
                    // The selected country code is cleared before the mobile screen opens, which
                    // is told through isFrom that it was reached from the profile edit.
                    ReflexPreferences.setSelectedCountryCode(null)
                    NavHostFragment.findNavController(dashboardActivity.navHostFragment)
                        .navigate(R.id.action_titan_editProfile_to_mobile,
                            mobileBundle, null)
                }

                1 -> {
                    NavHelper.navigate(context as DashboardSummaryActivity,
                        R.id.action_titan_editProfile_to_email, null, null)
                }
                2 -> {
                    NavHelper.navigate(context as DashboardSummaryActivity,
                        R.id.action_titan_editProfile_to_dob, null, null)
                }
                3 -> {

                    NavHelper.navigate(
                        context as DashboardSummaryActivity,
                        R.id.action_titan_editProfile_to_height,
                        null,
                        null
                    )
                }

                4 -> {

                        NavHelper.navigate(
                            context as DashboardSummaryActivity,
                            R.id.action_titan_editProfile_to_weight,
                            null,
                            null
                        )

                }
                5 -> {
                    // City update needs a network connection, then GPS. If GPS is off, the
                    // location dialog is shown instead; its cancel path opens system location
                    // settings. A missing location permission is asked for by the fetch itself.
                    if (isNetworkConnected(context)) {
                        if (context?.let { isGpsEnabled(it) } == true) {
                            cityUpdateSnackbar?.dismiss()
                            cityUpdateSnackbar = context?.let {
                                PermissionDialog(
                                    it,
                                    binding.container,
                                    false, 0,
                                )
                            }
                            cityUpdateSnackbar?.actionListener = locationPermissionListener
                            cityUpdateSnackbar?.setTitle(getString(R.string.update_city_title))
                            cityUpdateSnackbar?.setMessage(getString(R.string.update_city_msg))
                            cityUpdateSnackbar?.setButtons(getString(R.string.proceed), getString(R.string.cancel))
                            cityUpdateSnackbar?.showDialog()
                        } else {
                            locationSnackbar?.dismissDialog()
                            locationSnackbar = activity?.let {
                                MultiTypeDialog(
                                    it, binding.container,
                                    0
                                )
                            }
                            locationSnackbar?.actionListener = locationSettingsListener
                            locationSnackbar?.showDialog()
                        }
                    } else {
                        showNoInternetSnackbar(binding.container)
                    }
                }
                6 -> {
                        NavHelper.navigate(context as DashboardSummaryActivity,
                            R.id.action_titan_editProfile_to_genders, null, null)

                }
                // Delete account works only online. Otherwise the offline dialog is shown and
                // nothing is opened.
                7 -> {
                    if (isNetworkConnected(context)) {
                        val encodedNumber = SecurePrefs.mobileNumber
                        val countryNumberPair = encodedNumber?.let { parsePhoneNumber(it) }
                        // The stored mobile number is split by parsePhoneNumber, and the leading
                        // "+" is removed from the country part. For example, a pair of "+44" and
                        // "7700" produces "m=44-7700".
                        val countryCode = countryNumberPair?.first?.removePrefix("+")
                        val mobileNumber = countryNumberPair?.second
                        val email = SecurePrefs.userInfo.email

                        val baseUrl = "https://account.example/?"
                        val params = buildString {
                            append("m=")
                            append(countryCode)
                            append('-')
                            append(mobileNumber)
                            // The email is added only when it is non-empty, and it is URL-encoded,
                            // so an address such as a+b@x gets its "+" escaped.
                            email?.takeIf { it.isNotEmpty() }?.let { append("&e=").append(Uri.encode(it)) }
                        }
                        val finalUrl = "$baseUrl$params&o=TITAN_SMART_WORLD"
                        Log.d("EditProfileFragment",  "--- Invoking Delete Account ---")
                        Logger.log("""------- Invoking Delete Account ----------""")
                        (context as DashboardSummaryActivity)
                            .openWebPage(
                                getString(R.string.delete_account),
                                finalUrl,
                            )
                    } else {
                        showOfflineDialog()
                    }
                }

                else -> {
                    //Do nothing
                }
            }
        }
    }

    /**
     * onCancel starts the location fetch. It is also called when ACCESS_FINE_LOCATION is granted,
     * so a fetch blocked by a missing permission runs again after the grant.
     */
    private val locationPermissionListener = object : SettingsCallback {
        override fun onConfirm() {}
        override fun onCancel() {
            locationFetcher.value?.requestLocation()
        }
    }
    /**
     * Builds the rows in display order: mobile, email, birth date, gender, height, weight, city,
     * delete account. Each ProfileModel's first argument is the number
     * genderDialogListener.onSelected handles for that row, so that order differs from the codes
     * (6 comes before 3). The values are read from tempUserInfo, so unsaved edits are shown.
     */
    private fun buildProfileItems(): ArrayList<ProfileModel> {
        val list = ArrayList<ProfileModel>()
        val userInfo = SecurePrefs.tempUserInfo

        val weightSystem = StringBuilder()

        // Weight is rounded to a whole number before the unit, so 72.6 with METRIC becomes "73 "
        // followed by the metric weight string.
        if (userInfo.weightUnitSystem == UnitSystem.METRIC)
            weightSystem.append(userInfo.weight.roundToInt())
                .append(' ')
                .append(getString(R.string.weight_metric))
        else
            weightSystem.append(userInfo.weight.roundToInt())
                .append(' ')
                .append(getString(R.string.weight_imperial))

        val heightSystem =
            if (userInfo.heightUnitSystem == UnitSystem.METRIC)
                "${userInfo.height.roundToInt()} ${getString(R.string.height_metric)}"
            else {
                // Imperial height is stored as feet.inches, so the text after the decimal point is
                // read as inches. 5.11 gives "5'11\"", 5.1 gives "5'10\"" and 5.06 gives "5'06\"".
                // The value's toString must contain a '.', or height[1] is out of range.
                val height = userInfo.height.toString().split(".")
                // A whole-number height such as 5.0 has the part "0". It is padded to "00",
                // reaches the format branch and reads 5'00".
                if (height[1].padEnd(2, '0').toInt() > 9)
                    height[0] + "'" + height[1].padEnd(2, '0') + "\"" +
                            getString(R.string.height_imperial)
                else
                    "%d'%02d\"".format(height[0].toInt(), height[1].toInt()) +
                            " ${getString(R.string.height_imperial)}"
            }

        val mobile = SecurePrefs.mobileNumber
        list.add(ProfileModel(0, mobile, context?.let { ContextCompat.getDrawable(it,
            R.drawable.ic_phone
        ) }))

        val mail = userInfo.email ?: ""
        list.add(ProfileModel(1, mail, context?.let { ContextCompat.getDrawable(it,
            R.drawable.ic_email
        ) }))

        // A birth date that fails to parse, or parses to null, leaves the row value null instead
        // of throwing. Otherwise it is reformatted with the pattern d-M-yyyy.
        val newDob: String? = runCatching {
            val date = CommonUtils.isoDateFormat().parse(userInfo.dateOfBirth)
            date?.let { CommonUtils.newDateFormat("d-M-yyyy").format(it) }
        }.getOrNull()

        list.add(ProfileModel(2, newDob, context?.let { ContextCompat.getDrawable(it,
            R.drawable.ic_cake
        ) }))

        // Enum names are lowercased and then title-cased, so MALE shows as "Male". The OTHER text
        // goes through the same step, so only its first letter is capitalised.
        val gender = when(userInfo.gender){
            Gender.MALE -> {Gender.MALE.name}
            Gender.FEMALE -> {Gender.FEMALE.name}
            Gender.OTHER -> {context?.getString(R.string.prefer_not_to_specify)
                ?: "Prefer, not to specify"}
        }.lowercase().replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }

        val genderIcon = when (userInfo.gender) {
            Gender.MALE -> context?.let { ContextCompat.getDrawable(it, R.drawable.ic_gender_male_selected) }
            Gender.FEMALE -> context?.let { ContextCompat.getDrawable(it, R.drawable.ic_gender_female_selected) }
            Gender.OTHER -> context?.let { ContextCompat.getDrawable(it, R.drawable.ic_gender_other_selected) }
        }

        list.add(ProfileModel(6, gender, genderIcon))

        list.add(ProfileModel(3, heightSystem, context?.let { ContextCompat.getDrawable(it,
            R.drawable.ic_height
        ) }))

        list.add(ProfileModel(4, weightSystem.toString(), context?.let { ContextCompat.getDrawable(it,
            R.drawable.ic_weight
        ) }))

        list.add(ProfileModel(5, userInfo.city, context?.let { ContextCompat.getDrawable(it,
            R.drawable.ic_location
        ) }))

        list.add(ProfileModel(7, context?.resources?.getString(R.string.delete_account), context?.let { ContextCompat.getDrawable(it,
            R.drawable.delete_account
        ) }))

        return list
    }

    /** Shows [text] briefly at the bottom of [view] (a failed crop, CallbackDispatcher 12). */
    fun showSnackbar(view: View, text: String) {
        com.google.android.material.snackbar.Snackbar.make(view, text,
            com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show()
    }

    /** Tells the user that the city update needs the internet, at the bottom of [view]. */
    fun showNoInternetSnackbar(view: View) = showSnackbar(view, getString(R.string.not_online))

    /**
     * The second button is null, so the alert offers only OK.
     */
    private fun showOfflineDialog() {
        offlineSnackbar?.dismiss()
        offlineSnackbar = context?.let {
            PermissionDialog(
                it,
                binding.container,
                false, 0,
            )
        }
        offlineSnackbar?.setTitle(getString(R.string.alert))
        offlineSnackbar?.setMessage(getString(R.string.not_online))
        offlineSnackbar?.setButtons(getString(R.string.ok), null)
        offlineSnackbar?.showDialog()
    }

    /**
     * Any previous processing dialog is always dismissed first. Calling with false therefore only
     * hides it, and calling with true replaces it with a new one.
     */
    fun showProcessingDialog(show: Boolean) {
        processingDialog?.dismissDialog()
        if (show) {
            processingDialog = context?.let {
                MultiTypeDialog(it, binding.container, 2)
            }
            processingDialog?.setTitle(null)
            processingDialog?.setMessage(getString(R.string.processing))
            processingDialog?.showDialog()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The inflated binding is stored in BaseFragment's binding property, which initViews and
        // the dialogs then use.
        binding = EditProfileBinding.inflate(inflater, container, false)
        // Consume touches so they do not reach the views underneath
        binding.root.setOnTouchListener { _, _ -> true }
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray, ) {
        // Permission results may arrive after the fragment is detached; they are then ignored.
        val mActivity = activity ?: return
        // Every request in this fragment uses code 18, so only the first permission and its first
        // grant result are examined.
        if (requestCode == 18) {
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // The camera is recorded as permanently denied only when the system would no
                    // longer show a rationale, and a permission dialog with that permission's text
                    // is shown.
                    if (permissions[0] == Manifest.permission.CAMERA &&
                        !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                    ){
                        ReflexPreferences.setUserDeniedCameraPermissionPermanently(true)

                        val permission = permissions[0]
                        val isPermanentlyDenied =
                            !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[0])
                        storagePermissionSnackbar?.dismiss()
                        storagePermissionSnackbar = context?.let {
                            PermissionDialog(
                                it,
                                binding.container,
                                isPermanentlyDenied,
                                1
                            )
                        }
                        storagePermissionSnackbar?.actionListener =
                            if (isPermanentlyDenied)
                                permanentStorageDeniedListener
                            else
                                storageRationaleListener

                        storagePermissionSnackbar?.let { PermissionDialog.applyPermissionText(it, permission) }
                        storagePermissionSnackbar?.showDialog()
                    }
                    // A storage denial is only recorded. onGallerySelected reads this flag on the
                    // next attempt and then picks the no-op listener.
                    if (permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE &&
                        !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                    ){
                        ReflexPreferences.setUserDeniedReadStoragePermissionPermanently(true)
                    }
                } else {
                    // On a grant, the action that needed the permission runs again, and the stored
                    // permanent-denial flag for camera or storage is cleared.
                    when(permissions[0]){
                        Manifest.permission.ACCESS_FINE_LOCATION -> {locationPermissionListener.onCancel()}
                        Manifest.permission.CAMERA -> {
                            ReflexPreferences.setUserDeniedCameraPermissionPermanently(false)
                            componentHolder?.openCamera(this)}
                        Manifest.permission.READ_EXTERNAL_STORAGE -> {
                            ReflexPreferences.setUserDeniedReadStoragePermissionPermanently(false)
                            componentHolder?.openGallery(this)}
                    }
                }
            }
        }
    }

    /**
     * EasyImage reads the camera or gallery result. Only the first picked file is passed on, and
     * the crop output goes to the temp profile picture location, which cropLauncher reads back
     * later.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        componentHolder?.handleActivityResult(
            requestCode,
            resultCode,
            data,
            context as Activity,
            object : DefaultCallback() {
                override fun onMediaFilesPicked(files: Array<MediaFile>, source: MediaSource) {
                    // An empty pick shows a short error snackbar and does not open the cropper.
                    if (files.isNotEmpty()) {
                        val intent = Intent(activity, ImageCropActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", Uri.fromFile(files[0].file))
                        bundle.putParcelable(
                            "CROP_IMAGE_EXTRA_OPTIONS",
                            CropOptionsFactory.buildCropOptions(
                                requireContext(),
                                CropImageView.CropShape.OVAL,
                                0,
                                0,
                                120,
                                120,
                                Uri.fromFile(CropOptionsFactory.getTempProfilePictureLocation(requireActivity()))
                            )
                        )
                        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
                        cropLauncher.launch(intent)
                    } else {
                        showSnackbar(binding.container, getString(R.string.something_went_wrong_error))
                    }
                }

                // Picker errors are printed only; the avatar and temp image are left as they were.
                override fun onImagePickerError(error: Throwable, source: MediaSource) {
                    println(error.message)
                }
            }
        )
    }

    /**
     * Leaving discards the temp crop image and resets the profile-picture-updated flag, so the
     * next visit starts from the stored picture. It then drops the dialogs and finishes the host
     * activity.
     */
    override fun onBackPressed() {
        CropOptionsFactory.clearTempImage(context, true)
        if(DecisionPrefs.prefs.getBoolean("pref_profile_picture_updated", false)){
            DecisionPrefs.profilePictureUpdated = false
            } //reset the profile picture updated status
        cityUpdateSnackbar?.dismiss()
        cityUpdateSnackbar = null

        processingDialog?.dismissDialog()
        processingDialog = null
        locationSnackbar=null
        (context as DashboardSummaryActivity).finish()
    }

    override fun initViews() {
        binding.backgroundView.setOnClickListener {
            onBackPressed()
        }

        // Unless the photo was removed, a pending crop in the temp image takes priority over the
        // gender default.
        if (!profileImageEdited) {
            val tempBitmap = CropOptionsFactory.getTempImage(context)
            if (tempBitmap != null) {
                binding.contactAvatar.setImageBitmap(tempBitmap)
            } else {
                setDefaultProfileImage()
            }
        } else {
            setDefaultProfileImage()
        }

        binding.editName.setOnClickListener {
            NavHelper.navigate(context as DashboardSummaryActivity,
                R.id.action_titan_editProfile_to_name, null, null)
        }
        // The name is read from the edited copy, so a change made on the name screen shows on
        // return.
        binding.setName(decodeUserName(SecurePrefs.tempUserInfo.name))

        binding.editEmail.setOnClickListener {
            // The email button behaves the same as tapping the email row.
            genderDialogListener.onSelected(1)
        }

        // The items are rebuilt from the edited copy each time, so edits made on the sub-screens
        // appear on return.
        adapter.value.run {
            val newItems = buildProfileItems()
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }
        binding.apply {
            // The adapter items are replaced above before it is attached here, so the list shows
            // current values on first layout.
            contactList.run {
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
                adapter = this@EditProfileFragment.adapter.value
            }
        }

        // Any open avatar dialog is dismissed before a new one is shown. Its choices arrive in
        // settingsListener.
        binding.contactAvatar.setOnClickListener {
            permissionDialog?.dismissDialog()
            permissionDialog = context?.let {
                InfoDialogHolder(it, binding.container, settingsListener)
            }
            permissionDialog?.showDialog()
        }

        // Save changes: the edited copy goes to the server, and once it is taken LiveDataObserver
        // case 10 writes its fields into the stored user info.
        binding.actionButton.setOnClickListener {
            val edited = SecurePrefs.tempUserInfo
            viewModel.updateUser(edited, ReflexPreferences.isUnitsPreference)
                .observe(viewLifecycleOwner, LiveDataObserver(this, edited, 10))
        }
    }

    /**
     * Used when there is no temp crop image or when the photo was removed. A gender outside these
     * three cases leaves the current image.
     */
    private fun setDefaultProfileImage() {
        when (SecurePrefs.userInfo.gender) {
            Gender.MALE -> binding.contactAvatar.setImageResource(R.drawable.default_profile_picture)
            Gender.FEMALE -> binding.contactAvatar.setImageResource(R.drawable.female_profile_picture)
            Gender.OTHER -> binding.contactAvatar.setImageResource(R.drawable.other_profile_picture)
            else -> {
                //Do nothing
            }
        }
    }

    /**
     * When another screen has set pref_profile_picture_updated, the saved profile bitmap replaces
     * the avatar on resume. A null bitmap leaves the avatar unchanged.
     */
    override fun onFragmentResume() {
        resetDeniedPermissions(context)
        if(DecisionPrefs
                .prefs
                .getBoolean("pref_profile_picture_updated", false)){
                val profilePictureBitmap = CropOptionsFactory.getProfileBitmap(context)
                profilePictureBitmap?.let {
                    binding.contactAvatar.setImageBitmap(it)
                }
        }
    }

    /**
     * Receives results for the row-5 city fetch started through locationPermissionListener.
     */
    private val locationCallback = object : WeatherCallback{
        override fun onLocationRequesting() {
        }

        override fun onWeatherReady(
            city: String?,
            data: Pair<Double, Double>
        ) {
            // viewLifecycleOwner throws while there is no view, so a result that arrives after the
            // view is gone is dropped before it is read.
            if (view == null) return
            val lifecycle = viewLifecycleOwner.lifecycle
            if (lifecycle.currentState != Lifecycle.State.DESTROYED && city != null) {
                // The city is written to both the stored info and the edited copy. The new city is
                // therefore kept even if Save is never pressed, and the row list is rebuilt to
                // show it.
                val currentInfo = SecurePrefs.userInfo
                currentInfo.city = city
                SecurePrefs.userInfo = currentInfo
                val editedInfo = SecurePrefs.tempUserInfo
                editedInfo.city = city
                SecurePrefs.tempUserInfo = editedInfo
                adapter.value.run {
                    val updatedItems = buildProfileItems()
                    items.clear()
                    items.addAll(updatedItems)
                    notifyDataSetChanged()
                }
            }
        }

        // Asks for fine location with the shared code 18. A grant is routed back to
        // locationPermissionListener.onCancel, which starts the fetch again.
        override fun onPermissionDenied() {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                18)
        }
    }

    companion object {
        private const val DEFAULT_STATE = 0
    }
}
