package app.ui.components

/** Where the pairing code stands: none typed, one that can be sent, or one on its way. */
enum class PairingStatus { IDLE, READY, LOADING }
