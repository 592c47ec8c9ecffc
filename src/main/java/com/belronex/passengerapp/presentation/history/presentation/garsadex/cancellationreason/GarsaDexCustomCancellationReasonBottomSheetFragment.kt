/*
 * Declares a bottom sheet fragment that adds nothing to BaseCustomBottomSheetFragment beyond
 * binding it to CustomCancellationReasonViewModel.
 */
package com.belronex.passengerapp.presentation.history.presentation.garsadex.cancellationreason

import cancellation.BaseCustomBottomSheetFragment
import cancellation.CustomCancellationReasonViewModel

class GarsaDexCustomCancellationReasonBottomSheetFragment :
    BaseCustomBottomSheetFragment<CustomCancellationReasonViewModel>(CustomCancellationReasonViewModel::class.java)
