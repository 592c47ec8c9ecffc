package sections

/** The offer screen's sections that are fetched for the trip's addresses. */
enum class OfferSection { FLEETS }
