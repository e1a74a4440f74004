package models

/** The profile picture update that the picture upload request was sent for. */
class UpdateUserProfileImageModel
