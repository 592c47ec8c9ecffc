package app.pairing.destination

import addresssearch.SearchAddressBaseFragment

/** Pair & Pay's destination step: the address search of [PairingDestinationViewModel]. */
class PairingDestinationFragment : SearchAddressBaseFragment<PairingDestinationViewModel>(PairingDestinationViewModel::class.java)
