/*
 * Binds the favourite-confirmation fragment's root view and exposes no child views.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/fragment_confirm_favourite_0, a layout with no variables.
 */
public class FragmentConfirmFavouriteBinding extends LayoutBinding {

  public FragmentConfirmFavouriteBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // A count of 1 and no id table: the array holds one entry and reaches LayoutBinding unchanged.
    this(component, root, mapBindings(component, root, 1, null, null));
  }

  private FragmentConfirmFavouriteBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, bindings);
  }
}
