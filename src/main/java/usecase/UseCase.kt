package usecase

import result.DomainResult

/** One action of the domain that answers with a result. */
fun interface UseCase<T> {
    suspend fun execute(): DomainResult<T>
}

/** A [UseCase] whose answer may come from what an earlier call kept. */
fun interface CachedUseCase<T> {
    suspend fun execute(): DomainResult<T>
}
