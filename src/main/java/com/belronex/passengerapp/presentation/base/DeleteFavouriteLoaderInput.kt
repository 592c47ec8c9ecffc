/*
 * Singleton loader state holding the delete-favourite loader input string resource.
 */
package com.belronex.passengerapp.presentation.base

import com.belronex.taxis1010.R

object DeleteFavouriteLoaderInput : LoaderState(R.string.delete_favourite_loader_input)
