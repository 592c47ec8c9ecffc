package backend

/**
 * Route and offer endpoints of the backend stand-in.
 */
internal fun BackendServer.installOfferEndpoints() {
}
