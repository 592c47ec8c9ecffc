package credentials

/** The passenger's stored credentials are the session's. */
typealias CredentialsStore = session.SessionManager
