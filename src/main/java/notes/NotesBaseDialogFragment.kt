package notes

import com.belronex.passengerapp.presentation.base.BaseDialogFragment
import com.belronex.passengerapp.presentation.base.BaseViewModel

/** The notes dialog's base: the app's dialog screen, its full-screen theme asked for by call. */
abstract class NotesBaseDialogFragment<T : BaseViewModel>(modelClass: Class<T>) : BaseDialogFragment<T>(modelClass) {
    fun dialogTheme(): Int = dialogTheme
}
