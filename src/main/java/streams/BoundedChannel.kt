package streams

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/** A channel with a fixed buffer of [capacity]; a full buffer suspends or drops per [onBufferOverflow]. */
class BoundedChannel<E>(
    capacity: Int,
    onBufferOverflow: OverflowPolicy?,
    onUndeliveredElement: ((E) -> Unit)?
) : MessageChannel<E>,
    Channel<E> by Channel(capacity, onBufferOverflow?.bufferOverflow ?: BufferOverflow.SUSPEND, onUndeliveredElement)
