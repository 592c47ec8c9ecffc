package app.history

/**
 * The history host under its second package name; see [history.HistoryHost].
 */
typealias HistoryHost = history.HistoryHost
