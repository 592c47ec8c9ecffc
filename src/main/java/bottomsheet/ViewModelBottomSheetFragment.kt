package bottomsheet

/**
 * The bottom-sheet fragment base under the name these sheets import.
 */
typealias ViewModelBottomSheetFragment<T> = com.belronex.passengerapp.presentation.base.ViewModelBottomSheetFragment<T>
