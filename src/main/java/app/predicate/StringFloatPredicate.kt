package app.predicate

/**
 * A predicate that takes a string and a float value as input and returns a boolean indicating if the predicate is satisfied.
 */
interface StringFloatPredicate {
    /**
     * Checks if the given string and number satisfy the predicate.
     *
     * @param address The string to be checked.
     * @param number The float value to be checked, may be null.
     * @return True if the predicate is satisfied, false otherwise.
     */
    fun accepts(address: String, number: Float?): Boolean
}
