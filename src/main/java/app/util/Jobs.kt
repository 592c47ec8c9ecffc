package app.util

import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll

/** Waits until every job of the collection is done. */
suspend fun Collection<Job>.collectAll() = joinAll()
