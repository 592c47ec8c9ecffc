package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/activity_add_favourite_flow_0, a layout with no variables.
 */
public class ActivityAddFavouriteFlowBinding extends LayoutBinding {

  public ActivityAddFavouriteFlowBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 1, null, null));
  }

  private ActivityAddFavouriteFlowBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, bindings);
  }
}
