/*
 * Binding with nothing but the root. The public constructor maps views and delegates, and the
 * private one passes the array on to the shared base.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/layout_empty_0, a layout with no variables.
 */
public class LayoutEmptyBinding extends LayoutBinding {

  public LayoutEmptyBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // One slot is enough here because no child has an id, so the array carries only the root at
    // index 0.
    this(component, root, mapBindings(component, root, 1, null, null));
  }

  private LayoutEmptyBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, bindings);
  }
}
