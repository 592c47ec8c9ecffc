/*
 * Binds the add-favourite flow's root view and passes the superclass this flow's navigation host
 * id and its navigation graph resource.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/activity_add_favourite_flow_0, a layout with no variables.
 */
public class ActivityAddFavouriteFlowBinding extends bindings.FavouriteFlowBinding {

  public ActivityAddFavouriteFlowBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 1, null, null));
  }

  private ActivityAddFavouriteFlowBinding(DataBindingComponent component, View root, Object[] bindings) {
    // The manage-favourites binding calls the same superclass, so the two differ here only in
    // these two resource ids.
    super(component, root, bindings, com.belronex.taxis1010.R.id.activity_add_favourite_flow_nav_host, com.belronex.taxis1010.R.xml.nav_graph_add_favourite);
  }
}
