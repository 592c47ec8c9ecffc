/*
 * Binds the pending-ride tracking fragment's Compose host. It inflates the layout through
 * DataBindingUtil, as the driver-not-found binding does.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.belronex.taxis1010.R;

/**
 * Binding for layout/fragment_pending_ride_tracking_0, a layout with no variables.
 */
public class FragmentPendingRideTrackingBinding extends LayoutBinding {

  // Ids of the views held below, each with its index in the array that mapBindings fills.
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Index 1 must stay below the count of 2 passed to mapBindings, or the view has no slot to
    // land in.
    sViewsWithIds.put(R.id.compose_view, 1);
  }

  @NonNull
  public final ComposeView composeView;

  public FragmentPendingRideTrackingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }

  private FragmentPendingRideTrackingBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, bindings);
    // A view with this id that is not a ComposeView makes this cast throw.
    this.composeView = (ComposeView) bindings[1];
  }

  @NonNull
  public static FragmentPendingRideTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The binding returned is the one the data-binding library maps fragment_pending_ride_tracking
    // to, cast to this class by the generic return. When attachToRoot is true and root is given,
    // the inflated view is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_pending_ride_tracking, root, attachToRoot);
  }
}
