package app.events

/**
 * What the user did that the banner messenger is told of.
 */
enum class BannerEvent {
    TERMS_AND_CONDITIONS_CLICK,
}
