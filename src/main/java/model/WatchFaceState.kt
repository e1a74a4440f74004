package model

/**
 * Where a watch-face transfer stands, as the band answers it: ready for the next packet, timed
 * out, completed, or nothing yet.
 */
enum class WatchFaceState {
    NONE,
    RECEIVED_SEND_NEXT_PACKET,
    OPERATION_TIMED_OUT,
    COMPLETED
}
