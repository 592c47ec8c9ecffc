package analytics

/** The offer screen's analytics events. */
object OfferRefreshedEvent

object PartnerFleetMessageShownEvent

object PaymentMethodClickedEvent

object SurgePricingShownEvent
