/*
 * Singleton loader state holding the delete-card loader input string resource.
 */
package com.belronex.passengerapp.presentation.base

import com.belronex.taxis1010.R

object DeleteCardLoaderInput : LoaderState(R.string.delete_card_loader_input)
