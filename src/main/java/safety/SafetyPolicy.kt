package safety

/** The safety rules a Pair & Pay code entry is made with; none of its members is called yet. */
interface SafetyPolicy
