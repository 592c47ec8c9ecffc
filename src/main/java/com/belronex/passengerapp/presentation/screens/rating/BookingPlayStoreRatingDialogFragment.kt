/*
 * Specializes the shared rating dialog for PlayStoreRatingViewModel by passing its class to the
 * base, and adds no behaviour of its own.
 */
package com.belronex.passengerapp.presentation.screens.rating

import rating.BaseRatingDialogFragment
import rating.PlayStoreRatingViewModel

class BookingPlayStoreRatingDialogFragment :
    BaseRatingDialogFragment<PlayStoreRatingViewModel>(PlayStoreRatingViewModel::class.java)
