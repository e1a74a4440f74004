package streams

import kotlinx.coroutines.channels.Channel

/**
 * A channel of messages (kotlinx.coroutines' Channel under the name the tree gives it); the kinds
 * AppUtils.createChannel makes hand their work on to the served Channel.
 */
interface MessageChannel<E> : Channel<E> {
    object Factory {
        /** The buffer a BUFFERED channel gets, kotlinx.coroutines' default. */
        const val DEFAULT_CAPACITY = 64
    }
}
