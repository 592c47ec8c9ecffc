package he

/**
 * Where a partner's delivery page is and whose it is.
 */
data class UrlConfig(
    val url: String,
    val partnerName: String,
)
