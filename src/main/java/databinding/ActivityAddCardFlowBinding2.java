/*
 * Binds the add-card flow's root view and keeps no child view as a field.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/activity_add_card_flow_0, a layout with no variables.
 */
public class ActivityAddCardFlowBinding2 extends LayoutBinding {

  public ActivityAddCardFlowBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
    // A count of 1 with no id table leaves the array with a single slot and no indexed children.
    this(component, root, mapBindings(component, root, 1, null, null));
  }

  private ActivityAddCardFlowBinding2(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, bindings);
  }
}
