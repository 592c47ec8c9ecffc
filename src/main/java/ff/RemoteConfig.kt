package ff

/** The app's switches and settings that the payment services read. */
interface RemoteConfig {
    /** Whether Google Pay may be offered at all. */
    fun isGooglePayEnabled(): Boolean

    /** The currency that fares are charged in. */
    fun getCurrencyCode(): String
}
