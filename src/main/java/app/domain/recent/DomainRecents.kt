/*
 * Wraps the list of DomainRecent entries as one value.
 */
package app.domain.recent

data class DomainRecents(
    val recents: List<DomainRecent>,
)
