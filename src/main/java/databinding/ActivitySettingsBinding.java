/*
 * Binds the settings screen's root view as a SettingsBinding and declares nothing beyond its
 * constructors.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/activity_settings_0, a layout with no variables.
 */
public class ActivitySettingsBinding extends bindings.SettingsBinding {

  public ActivitySettingsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The one-slot array from mapBindings goes straight to SettingsBinding without being read
    // here.
    this(component, root, mapBindings(component, root, 1, null, null));
  }

  private ActivitySettingsBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, bindings);
  }
}
