/*
 * Declares a bottom sheet fragment that adds nothing to BaseListBottomSheetFragment beyond binding
 * it to CancellationReasonListViewModel.
 */
package com.belronex.passengerapp.presentation.history.presentation.garsadex.cancellationreason

import cancellation.BaseListBottomSheetFragment
import cancellation.CancellationReasonListViewModel

class GarsaDexCancellationReasonListBottomSheetFragment :
    BaseListBottomSheetFragment<CancellationReasonListViewModel>(CancellationReasonListViewModel::class.java)
