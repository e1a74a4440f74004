package streams

import kotlinx.coroutines.channels.Channel

/** A conflated channel: it keeps only the latest element sent, and a send never waits. */
class DailyOptimizerDao<E>(onUndeliveredElement: ((E) -> Unit)?) : MessageChannel<E>,
    Channel<E> by Channel(Channel.CONFLATED, onUndeliveredElement = onUndeliveredElement)
