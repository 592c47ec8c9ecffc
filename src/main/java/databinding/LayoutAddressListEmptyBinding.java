/*
 * Binds the empty address list layout by its root alone. mapBindings runs as the argument to
 * this(...), so the array exists before LayoutBinding sees it.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/layout_address_list_empty_0, a layout with no variables.
 */
public class LayoutAddressListEmptyBinding extends LayoutBinding {

  public LayoutAddressListEmptyBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The count of 1 covers only the root at index 0. Passing null for the id table means no child
    // views are looked up.
    this(component, root, mapBindings(component, root, 1, null, null));
  }

  private LayoutAddressListEmptyBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, bindings);
  }
}
