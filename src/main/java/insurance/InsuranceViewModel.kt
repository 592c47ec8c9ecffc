package insurance

import android.app.Application
import com.belronex.passengerapp.presentation.base.BaseViewModel

/** The booking's insurance step; its only action confirms the booking through the coordinator ([onBookingConfirmed]). */
class InsuranceViewModel(application: Application, val onBookingConfirmed: suspend () -> Any?) : BaseViewModel(application)
