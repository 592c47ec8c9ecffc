/*
 * Binds the booking screen's layout: the map view, the sheet container and two Compose hosts. Each
 * is looked up by id once, at construction, and kept in a final field.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belronex.taxis1010.R;
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerMapView;

/**
 * Binding for layout/activity_booking_0, a layout with no variables.
 */
public class ActivityBookingBinding extends LayoutBinding {

  /**
   * Maps each view id to its slot in the array that mapBindings fills. The constructor reads
   * children from slots 1 to 4 by the same numbers.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.consumer_map_view, 1);
    sViewsWithIds.put(R.id.sheet_container, 2);
    sViewsWithIds.put(R.id.menu_button_compose_view, 3);
    sViewsWithIds.put(R.id.banners_compose_view, 4);
  }

  @NonNull
  public final ConsumerMapView consumerMapView;

  @NonNull
  public final FrameLayout sheetContainer;

  @NonNull
  public final ComposeView menuButtonComposeView;

  @NonNull
  public final ComposeView bannersComposeView;

  public ActivityBookingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Five slots cover indices 0 to 4, the highest index in the table. A smaller count would leave
    // no slot for the banners view.
    this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
  }

  private ActivityBookingBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, bindings);
    // Each cast must match the class of the view in the layout, or construction throws
    // ClassCastException.
    this.consumerMapView = (ConsumerMapView) bindings[1];
    this.sheetContainer = (FrameLayout) bindings[2];
    this.menuButtonComposeView = (ComposeView) bindings[3];
    this.bannersComposeView = (ComposeView) bindings[4];
  }
}
