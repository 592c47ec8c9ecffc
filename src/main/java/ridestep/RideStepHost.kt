package ridestep

/**
 * Hosts the steps of a flow; the step's references cast it to [RideStepRouter].
 */
interface RideStepHost
