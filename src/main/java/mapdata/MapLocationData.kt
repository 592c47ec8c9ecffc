/*
 * Re-exports app.map.location.MapLocationData under this package's name.
 */
package mapdata

typealias MapLocationData = app.map.location.MapLocationData
