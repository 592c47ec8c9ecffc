package com.belronex.passengerapp

import android.app.Application

class PassengerAppApplication : Application()
