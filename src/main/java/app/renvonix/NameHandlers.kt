package app.renvonix

import kotlinx.coroutines.CoroutineScope

/** The last name's change, as the first name's ([FirstNameChangedHandler]). */
class LastNameChangedHandler(private val viewModel: RenvoNixViewModel) : (String, Any?) -> Unit {
    override fun invoke(value: String, ignored: Any?) = viewModel.setLastName(value)
}

/** The keyboard's done action on the first name: keeps the text given. */
class FirstNameDoneHandler(private val viewModel: RenvoNixViewModel) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.setFirstName(value)
}

/** The keyboard's done action on the last name: keeps the text given. */
class LastNameDoneHandler(private val viewModel: RenvoNixViewModel) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.setLastName(value)
}

/** The screen's start: loads the names. */
class LoadNamesCoroutine(private val viewModel: RenvoNixViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.load()
}

/** Where loading the names stands. */
enum class LoadState { LOADING, LOADED, ERROR }
