package livelocation

/**
 * What the user chose in the share-location dialog.
 */
enum class LiveLocationAction { SHARE_LIVE_LOCATION, DO_NOT_SHARE_LIVE_LOCATION }
