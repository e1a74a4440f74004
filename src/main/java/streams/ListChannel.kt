package streams

import kotlinx.coroutines.channels.Channel

/**
 * A channel without a fixed buffer: [kind] 1 is a rendezvous (each send waits for its receive),
 * 0 keeps every element sent in an unbounded list.
 */
class ListChannel(onUndeliveredElement: ((Any?) -> Unit)?, kind: Int) : MessageChannel<Any?>,
    Channel<Any?> by Channel(if (kind == 1) Channel.RENDEZVOUS else Channel.UNLIMITED, onUndeliveredElement = onUndeliveredElement)
