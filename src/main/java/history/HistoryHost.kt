package history

/**
 * Hosts the history screens; callers reach its routes through [HistoryRouter].
 */
interface HistoryHost
