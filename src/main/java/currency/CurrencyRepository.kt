package currency

import android.content.Context
import com.belronex.taxis1010.R

/** The currency that the app's prices are in (the setting `currency_code`). */
class CurrencyRepository(private val context: Context) {
    suspend fun fetchCurrencyCode(): String = context.getString(R.string.currency_code)
}
