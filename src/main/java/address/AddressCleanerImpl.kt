package address

import formatting.AddressCleaner

/** Trims the description and drops empty parts between its commas. */
class AddressCleanerImpl : AddressCleaner {
    override fun clean(description: String?) =
        description?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.joinToString(", ")
}
