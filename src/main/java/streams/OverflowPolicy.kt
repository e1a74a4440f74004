package streams

import kotlinx.coroutines.channels.BufferOverflow

/** What a full channel buffer does with one more element: kotlinx.coroutines' BufferOverflow. */
enum class OverflowPolicy(val bufferOverflow: BufferOverflow) {
    SUSPEND(BufferOverflow.SUSPEND),
    DROP_OLDEST(BufferOverflow.DROP_OLDEST),
    DROP_LATEST(BufferOverflow.DROP_LATEST)
}
