package alerts

/** How a banner looks: an error, a warning or a piece of information. */
enum class BannerStyle { ERROR, WARNING, INFO }
