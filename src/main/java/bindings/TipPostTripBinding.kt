package bindings

/** The post-trip tip layout's binding under the name that its fragment uses. */
typealias TipPostTripBinding = databinding.FragmentTipPostTripBinding
