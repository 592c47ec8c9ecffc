package elnovia

import androidx.lifecycle.ViewModel

/** The ride's bottom sheets: the app's sheet base, whose view model they ask for by [requireViewModel]. */
abstract class BaseBottomSheetFragment<T : ViewModel>(modelClass: Class<T>) :
    com.belronex.passengerapp.presentation.base.BaseBottomSheetFragment<T>(modelClass) {

    fun requireViewModel(): T = viewModel
}
