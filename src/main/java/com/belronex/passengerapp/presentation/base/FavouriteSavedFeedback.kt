/*
 * Feedback state that pairs the favourites icon with the favourite-saved message; SUCCESS is one
 * shared instance.
 */
package com.belronex.passengerapp.presentation.base

import com.belronex.taxis1010.R

class FavouriteSavedFeedback : FeedbackState(
    iconRes = R.drawable.ic_favourites,
    messageRes = R.string.favourite_saved_feedback_message
) {
    companion object {
        val SUCCESS = FavouriteSavedFeedback()
    }
}
