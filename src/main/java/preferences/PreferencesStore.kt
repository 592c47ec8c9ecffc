package preferences

/** The passenger's stored preferences, as the vehicle lists are handed them. */
interface PreferencesStore
