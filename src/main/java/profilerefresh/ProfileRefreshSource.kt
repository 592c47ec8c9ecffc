package profilerefresh

import profile.ProfileType

/**
 * Asks for a profile to be refreshed.
 */
interface ProfileRefreshSource {
    suspend fun refresh(type: ProfileType)
}

/**
 * Sends refresh requests through the app's messenger, which records them.
 */
class BannerMessenger(private val messenger: messaging.BannerMessenger) : ProfileRefreshSource {
    override suspend fun refresh(type: ProfileType) = messenger.send(type)
}
