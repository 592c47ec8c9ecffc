/*
 * Holds the immutable UI state of the post-trip tip screen. TipPostTripScreen reads it to choose
 * between the loading, tip-allowed and not-allowed layouts, and to feed TipSummary.
 */
package app.tipping

import app.ui.components.PaymentDetailModel

import fees.FeeExplanationItem

import tips.TipType

/**
 * The defaults describe a screen that is not loading, where tipping is allowed, tipState is
 * SELECT_TIP, and sending is disabled.
 */
data class TipPostTripScreenState(
    val isLoading: Boolean = false,
    val driverName: String = "",
    val driverImageUrl: String? = null,
    val paymentDetailList: List<PaymentDetailModel>? = null,
    val tipsList: List<TipOption>? = null,
    val cardIcon: Int? = null,
    val cardName: String = "",
    val bankStatementText: String? = null,
    val currentTipAmount: String = "",
    val tipType: TipType? = null,
    val isTipAllowed: Boolean = true,
    val isSendTipButtonEnabled: Boolean = false,
    val dispatchId: String = "",
    val date: String = "",
    val tipState: TipState = TipState.SELECT_TIP,
    val isLoadingCapturingTip: Boolean = false,
    val howFeesWorkExplanation: List<FeeExplanationItem>? = null,
    val isTipAmountValid: Boolean = false,
    val isPaymentInProgress: Boolean = false,
)
