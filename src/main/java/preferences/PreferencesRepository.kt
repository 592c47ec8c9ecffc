package preferences

/** The passenger's stored preferences. */
interface PreferencesRepository
