package app.config

import android.content.res.Resources
import com.belronex.taxis1010.R

/**
 * The build's settings: the backend environment and the brand the app is built for.
 */
class AppConfig(private val resources: Resources) {

    fun getEnvironment(): String = resources.getString(R.string.app_environment)

    fun getBrand(): String = resources.getString(R.string.app_brand)
}
