package picker

import app.listeners.InfoDialogListener

/**
 * The profile picture sheet's choices: pick from the gallery, take a photo, or remove the photo.
 * The sheet (app.settings.InfoDialogHolder's image pick) calls them through its buttons: the
 * gallery row is the neutral one, the camera row the negative one, the remove row the positive one.
 */
interface ImageSourceListener : InfoDialogListener {
    fun onGallerySelected()
    fun onCameraSelected()
    fun onPhotoRemoved()

    override fun onNeutralClick() = onGallerySelected()
    override fun onNegativeClick() = onCameraSelected()
    override fun onPositiveClick() = onPhotoRemoved()
}
