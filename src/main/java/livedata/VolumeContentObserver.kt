package livedata

/**
 * The band service's observer of system settings under the name it is built by: the media-volume
 * observer app.livedata.VolumeObserver, which tells the listener when the volume differs from the
 * one seen last.
 */
typealias VolumeContentObserver = app.livedata.VolumeObserver
