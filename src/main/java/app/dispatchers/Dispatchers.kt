package app.dispatchers

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher that loads run on, and the one the screen's state is set on. */
typealias IoDispatcher = CoroutineDispatcher
typealias MainDispatcher = CoroutineDispatcher
