package app.history

/**
 * The history router under its second package name; see [history.HistoryRouter].
 */
typealias HistoryRouter = history.HistoryRouter
