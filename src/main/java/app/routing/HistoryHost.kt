package app.routing

/** The history's host, as the history's favourite refs name it. */
typealias HistoryHost = history.HistoryRouter
