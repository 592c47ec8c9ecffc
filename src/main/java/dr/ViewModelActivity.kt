package dr

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * An activity that owns one view model of the type given as its type argument, created with the
 * application on first use and kept across re-creation.
 */
abstract class ViewModelActivity<T : AndroidViewModel> : AppCompatActivity() {

    @Suppress("UNCHECKED_CAST")
    val viewModel: T by lazy {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[type]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel
    }
}
