/*
 * Gives app.flow.StateFlowFactory a name in this package.
 */
package app.util2

typealias StateFlowFactory = app.flow.StateFlowFactory
