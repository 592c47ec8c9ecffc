package app.theme

/**
 * The one set of component sizes, under the name these screens import.
 */
typealias Dimens = theme.Dimens
