package core

/** The build's settings under their second package name; see [app.config.AppConfig]. */
typealias AppConfig = app.config.AppConfig
