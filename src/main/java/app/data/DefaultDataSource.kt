package app.data

/**
 * The app's data source, handed to the About dependencies.
 */
class DefaultDataSource : DataSource
