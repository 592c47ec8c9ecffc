package settings

/** The passenger's stored preferences, under the name that the flight info dialog takes them by. */
typealias Preferences = preferences.PreferencesRepository

/** The length rule of a typed text, under the package that the flight info dialog imports. */
typealias LanguageSupportImpl = app.util2.LanguageSupportImpl
