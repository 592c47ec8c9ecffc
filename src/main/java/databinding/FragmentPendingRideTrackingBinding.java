package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/fragment_pending_ride_tracking_0, a layout with no variables.
 */
public class FragmentPendingRideTrackingBinding extends LayoutBinding {

  public FragmentPendingRideTrackingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 1, null, null));
  }

  private FragmentPendingRideTrackingBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, bindings);
  }
}
