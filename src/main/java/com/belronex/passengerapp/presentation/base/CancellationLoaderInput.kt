/*
 * Singleton loader state holding the cancellation loader input string resource.
 */
package com.belronex.passengerapp.presentation.base

import com.belronex.taxis1010.R

object CancellationLoaderInput : LoaderState(R.string.cancellation_loader_input)
