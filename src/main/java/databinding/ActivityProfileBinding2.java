/*
 * Binds the profile layout's root view as a concrete ActivityProfileBinding and adds no fields of
 * its own.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/activity_profile_0, a layout with no variables.
 */
public class ActivityProfileBinding2 extends ActivityProfileBinding {

  public ActivityProfileBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
    // The single-slot array from mapBindings passes through ActivityProfileBinding to
    // LayoutBinding.
    this(component, root, mapBindings(component, root, 1, null, null));
  }

  private ActivityProfileBinding2(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, bindings);
  }
}
