package fleet

/**
 * Whether a fleet is the app's own or a partner's.
 */
enum class FleetKind {
    STANDARD,
    PARTNER,
}
