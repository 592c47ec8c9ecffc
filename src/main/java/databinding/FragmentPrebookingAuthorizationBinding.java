package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/fragment_prebooking_authorization_0, a layout with no variables.
 */
public class FragmentPrebookingAuthorizationBinding extends LayoutBinding {

  public FragmentPrebookingAuthorizationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 1, null, null));
  }

  private FragmentPrebookingAuthorizationBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, bindings);
  }
}
