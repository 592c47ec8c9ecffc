package backend

/**
 * Payment endpoints of the backend stand-in.
 */
internal fun BackendServer.installPaymentEndpoints() {
}
