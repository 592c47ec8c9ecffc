package fleet

/**
 * The kind of offers a booking asks for.
 */
enum class DomainOfferType {
    STANDARD,
    DELIVERY,
}
