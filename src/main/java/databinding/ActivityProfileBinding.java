package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of the profile's layout, which holds the navigation host of its screens.
 */
public abstract class ActivityProfileBinding extends LayoutBinding {

  protected ActivityProfileBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, bindings);
  }
}
