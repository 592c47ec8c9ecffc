package com.belronex.passengerapp.presentation.base

/** No loader: hides the one shown. */
object HideLoaderInput : LoaderState(0)
