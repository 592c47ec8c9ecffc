package pairingremote

/** The backend's Pair & Pay endpoints, as the pairing info view model names them. */
typealias PairingRemoteSource = app.domain.pairing.PairingRepository
