package terms

/** Whether the passenger accepted the terms. */
fun interface TermsRepository {
    suspend fun isAccepted(): Boolean
}
