package addresses

import com.belronex.core.domain.model.address.DomainAddress

/** The two addresses of a selection made in two fields (the primary and the secondary one). */
class AddressSelection {
    var primaryAddress: DomainAddress? = null
    var secondaryAddress: DomainAddress? = null
}
