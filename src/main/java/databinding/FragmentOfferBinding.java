package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.belronex.taxis1010.R;

/**
 * Binding for layout/fragment_offer_0, a layout with no variables.
 */
public class FragmentOfferBinding extends LayoutBinding {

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
    super(component, root, bindings);
    this.composeView = (ComposeView) bindings[1];
  }

  /** Inflates layout/fragment_offer and binds it, as the data-binding compiler's inflate does. */
  @NonNull
  public static FragmentOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.fragment_offer, root, false);
    if (attachToRoot && root != null) root.addView(view);
    return new FragmentOfferBinding(null, view);
  }
}
