package profilerefresh

import profile.ProfileType

/**
 * Asks for a profile to be refreshed; the app's other messages travel the same way.
 */
interface ProfileRefreshSource : messaging.BannerMessenger {
    suspend fun refresh(type: ProfileType)
}

/**
 * Sends refresh requests through the app's messenger, which records them.
 */
class BannerMessenger(private val messenger: messaging.BannerMessenger) : ProfileRefreshSource, messaging.BannerMessenger by messenger {
    override suspend fun refresh(type: ProfileType) = messenger.send(type)
}
