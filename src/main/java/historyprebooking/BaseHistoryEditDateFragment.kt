package historyprebooking

import app.prebooking.ui.PrebookingOptionFragment
import datetimepicker.DateTimePickerViewModel

/** The history edit's pickup time step: the date and time pickers, the offer's date step body. */
abstract class BaseHistoryEditDateFragment<T : DateTimePickerViewModel>(modelClass: Class<T>) : PrebookingOptionFragment<T>(modelClass)
