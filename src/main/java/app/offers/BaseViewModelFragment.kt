package app.offers

/** The vehicle list's dialog, which reads its navigation arguments once its view is made. */
internal abstract class BaseViewModelFragment<T : BaseOfferVehicleListViewModel>(viewModelClass: Class<T>) : BaseOfferVehicleListFragment<T>(viewModelClass) {

    abstract fun resolveNavArgs()

    override fun onViewReady() = resolveNavArgs()

    /** Loads the vehicles of these arguments' fleet into [viewModel]. */
    protected suspend fun OfferVehicleListFragmentArgs.loadVehicles(viewModel: T) = viewModel.loadVehicles(fleetId)
}
