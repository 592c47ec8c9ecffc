/*
 * Gives the flow package the app's state flow factory under its own name.
 */
package flow

typealias StateFlowFactory = app.flow.StateFlowFactory
