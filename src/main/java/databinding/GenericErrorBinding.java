/*
 * Binding that holds just the root view of its error layout, built in two steps so the views are
 * mapped before the base constructor runs.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/generic_error_0, a layout with no variables.
 */
public class GenericErrorBinding extends LayoutBinding {

  public GenericErrorBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // With no views that carry ids, mapBindings needs one slot, and the root lands in slot 0 for
    // the base class to untag.
    this(component, root, mapBindings(component, root, 1, null, null));
  }

  private GenericErrorBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, bindings);
  }
}
