package settings

import messaging.BannerMessenger
import messaging.BannerMessengerImpl

/**
 * Records each choice through the app's messenger.
 */
class ShareLocationSettingsImpl(messenger: BannerMessenger = BannerMessengerImpl()) :
    ShareLocationSettings, BannerMessenger by messenger
