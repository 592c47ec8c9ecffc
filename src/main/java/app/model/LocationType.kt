package app.model

/**
 * Which end of a trip a location marks, under the name the payment detail rows import.
 */
typealias LocationType = app.map.model.RoutePointType
