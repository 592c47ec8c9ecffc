package ve

/** Whose account a card is paid from. */
enum class AccountType { PERSONAL, BUSINESS }
