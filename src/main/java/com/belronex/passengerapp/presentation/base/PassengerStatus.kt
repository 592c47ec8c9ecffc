package com.belronex.passengerapp.presentation.base

/** Whether a screen waits for the backend. */
enum class PassengerStatus { IDLE, LOADING }
