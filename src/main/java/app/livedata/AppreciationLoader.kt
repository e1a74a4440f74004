package app.livedata

/**
 * The base CallHandler and PhoneAlarm extend: the live data that is started while it is observed
 * and stopped when it is not (LifecycleLiveData).
 */
typealias AppreciationLoader<T> = LifecycleLiveData<T>
