/*
 * Feedback state that pairs the favourites icon with the favourite-deleted message; SUCCESS is one
 * shared instance.
 */
package com.belronex.passengerapp.presentation.base

import com.belronex.taxis1010.R

class FavouriteDeletedFeedback : FeedbackState(
    iconRes = R.drawable.ic_favourites,
    messageRes = R.string.favourite_deleted_feedback_message
) {
    companion object {
        val SUCCESS = FavouriteDeletedFeedback()
    }
}
