package usecase

import result.DataResult

/** A value that the offer screen reads once when it needs it. */
fun interface ValueProvider<T> {
    suspend fun get(): DataResult<T>

    /** Keeps [value] where the provider keeps one; a provider that only reads keeps nothing. */
    suspend fun set(value: T) = Unit
}

/** The current value of a flag that may change, such as whether coupons are on offer. */
fun interface StateFlowWrapper<T> {
    suspend fun get(): DataResult<T>
}
