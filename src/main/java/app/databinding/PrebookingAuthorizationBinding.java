package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.belronex.taxis1010.R;

import databinding.LayoutBinding;

/**
 * Binding for layout/fragment_prebooking_authorization_0, a layout with no variables.
 */
public class PrebookingAuthorizationBinding extends LayoutBinding {

  // Ids of the views held below, each with its index in the array that mapBindings fills.
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.compose_view, 1);
  }

  @NonNull
  public final ComposeView composeView;

  public PrebookingAuthorizationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }

  private PrebookingAuthorizationBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, bindings);
    this.composeView = (ComposeView) bindings[1];
  }
}
