package settings

import messaging.BannerMessenger

/**
 * Where the share-location dialog records the choices the user makes.
 */
interface ShareLocationSettings : BannerMessenger
