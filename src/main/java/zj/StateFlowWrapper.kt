package zj

import ln.DataResult

/** Answers whether something is to be shown. */
interface StateFlowWrapper {
    suspend fun shouldShow(): DataResult<Boolean>
}
