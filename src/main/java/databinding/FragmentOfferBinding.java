package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belronex.taxis1010.R;

/**
 * Binding for layout/fragment_offer_0, a layout with no variables.
 */
public class FragmentOfferBinding extends ViewDataBinding {

  // Ids of the views held below, each with its index in the array that mapBindings fills.
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.compose_view, 1);
  }

  @NonNull
  public final ComposeView composeView;

  public FragmentOfferBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }

  private FragmentOfferBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    this.composeView = (ComposeView) bindings[1];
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
