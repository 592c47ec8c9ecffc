/*
 * Holds an estimated arrival time as whole minutes.
 */
package app.event

data class DomainEta(val etaMinutes: Int)
