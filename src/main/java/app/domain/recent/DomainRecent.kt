/*
 * Pairs a recent entry's id with its DomainAddress.
 */
package app.domain.recent

import com.belronex.core.domain.model.address.DomainAddress

data class DomainRecent(
    val id: String,
    val address: DomainAddress,
)
