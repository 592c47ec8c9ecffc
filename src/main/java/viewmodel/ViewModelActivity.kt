package viewmodel

/** The favourite flows' activity bases, under the names their activities import. */
typealias ViewModelActivity<T> = com.belronex.passengerapp.presentation.base.BaseActivity<T>
typealias ManageViewModelActivity<T> = com.belronex.passengerapp.presentation.base.BaseActivity<T>
