package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher

/** A coroutine dispatcher that Room keeps per database (its query and transaction dispatchers). */
abstract class Dispatcher : CoroutineDispatcher()
