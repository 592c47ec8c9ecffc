/*
 * Gives app.flow.StateFlowFactory a name in the state package.
 */
package state

typealias StateFlowFactory = app.flow.StateFlowFactory
