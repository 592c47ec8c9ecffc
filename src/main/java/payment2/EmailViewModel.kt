package payment2

/** Where Google Pay's card tokenisation gets the payment provider's publishable key from. */
class EmailViewModel(val keyProvider: KeyProvider)

fun interface KeyProvider {
    fun getKey(): String
}
