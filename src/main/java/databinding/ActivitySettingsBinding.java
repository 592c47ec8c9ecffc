package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/activity_settings_0, a layout with no variables.
 */
public class ActivitySettingsBinding extends ViewDataBinding {

  public ActivitySettingsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 1, null, null));
  }

  private ActivitySettingsBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    // Index 0 is the root, found by its layout tag. The tag is cleared once the binding is made.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }
}
