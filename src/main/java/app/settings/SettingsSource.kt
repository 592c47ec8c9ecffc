package app.settings

/** The settings that clearing the session goes through, under the package that some callers import. */
typealias SettingsSource = settings.SettingsSource
