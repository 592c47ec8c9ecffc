package dr

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belronex.passengerapp.PassengerAppApplication
import java.lang.reflect.ParameterizedType

/**
 * An activity that owns one view model of the given class (by default the type given as its type
 * argument), built by the app's object graph on first use and kept across re-creation.
 */
abstract class ViewModelActivity<T : ViewModel>(private val viewModelClass: Class<T>? = null) : AppCompatActivity() {

    @Suppress("UNCHECKED_CAST")
    val viewModel: T by lazy {
        val type = viewModelClass ?: (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
        ViewModelProvider(this, (application as PassengerAppApplication).viewModelFactory(type, this))[type]
    }

    /**
     * Sets the activity's theme before its views are made; the manifest's theme when not overridden.
     */
    open fun computeTheme() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        computeTheme()
        super.onCreate(savedInstanceState)
        viewModel
    }
}
