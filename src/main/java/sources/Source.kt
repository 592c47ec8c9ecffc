package sources

/**
 * Something the app reads data from; app.wrappers.SourceWrapper takes one.
 */
interface Source
