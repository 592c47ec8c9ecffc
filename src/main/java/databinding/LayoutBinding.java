package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings of layouts with no variables: nothing to bind or observe, and the root's
 * layout tag is cleared once the binding is made.
 */
public abstract class LayoutBinding extends ViewDataBinding {

  protected LayoutBinding(DataBindingComponent component, View root, Object[] bindings) {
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
