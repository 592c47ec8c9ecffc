package usecase

import result.DataResult

/** A value that the offer screen reads once when it needs it. */
fun interface ValueProvider<T> {
    suspend fun get(): DataResult<T>
}

/** The current value of a flag that may change, such as whether coupons are on offer. */
fun interface StateFlowWrapper<T> {
    suspend fun get(): DataResult<T>
}
