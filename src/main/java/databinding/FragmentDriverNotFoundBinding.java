package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/fragment_driver_not_found_0, a layout with no variables.
 */
public class FragmentDriverNotFoundBinding extends LayoutBinding {

  public FragmentDriverNotFoundBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 1, null, null));
  }

  private FragmentDriverNotFoundBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, bindings);
  }
}
