/*
 * Binds the tips screen's root view as a TipsBinding; this class adds only its two constructors.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/activity_tips_0: its navigation host, and the tips view model.
 */
public class ActivityTipsBinding extends bindings.TipsBinding {

  public ActivityTipsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // A single slot with no id table, so nothing here is read from the array before it goes up.
    this(component, root, mapBindings(component, root, 1, null, null));
  }

  private ActivityTipsBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, bindings);
  }
}
