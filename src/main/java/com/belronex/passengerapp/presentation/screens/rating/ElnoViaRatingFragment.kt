/*
 * Specializes the shared ride rating fragment for RideTrackingRatingViewModel, with no behaviour
 * of its own.
 */
package com.belronex.passengerapp.presentation.screens.rating

import rating.BaseRideRatingFragment
import rating.RideTrackingRatingViewModel

class ElnoViaRatingFragment : BaseRideRatingFragment<RideTrackingRatingViewModel>(
    RideTrackingRatingViewModel::class.java
)
