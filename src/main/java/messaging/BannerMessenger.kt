package messaging

/**
 * Sends the app's one-way messages: the analytics events of taps and screens shown, and refresh
 * requests, to whoever records them.
 */
interface BannerMessenger {
    suspend fun send(message: Any)
}

/** The messenger under the name the waiting-confirmation sheets expose it by. */
typealias Messenger = BannerMessenger
