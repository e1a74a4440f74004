package picker

/** The profile picture sheet's choices: pick from the gallery, take a photo, or remove the photo. */
interface ImageSourceListener {
    fun onGallerySelected()
    fun onCameraSelected()
    fun onPhotoRemoved()
}
