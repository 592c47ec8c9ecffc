package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/fragment_tip_post_trip_0, a layout with no variables.
 */
public class FragmentTipPostTripBinding extends LayoutBinding {

  public FragmentTipPostTripBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 1, null, null));
  }

  private FragmentTipPostTripBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, bindings);
  }
}
