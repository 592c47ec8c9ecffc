package app.data

/**
 * The data source that the About dependencies expose.
 */
interface DataSource
