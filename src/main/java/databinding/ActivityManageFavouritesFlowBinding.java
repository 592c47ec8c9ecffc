/*
 * Binds the favourites-management flow's root view and gives the superclass this flow's navigation
 * host id and graph resource.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/activity_manage_favourites_flow_0, a layout with no variables.
 */
public class ActivityManageFavouritesFlowBinding extends bindings.FavouriteFlowBinding {

  public ActivityManageFavouritesFlowBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 1, null, null));
  }

  private ActivityManageFavouritesFlowBinding(DataBindingComponent component, View root, Object[] bindings) {
    // This is the same superclass call as in the add-favourite binding. Only the host view id and
    // the graph id differ.
    super(component, root, bindings, com.belronex.taxis1010.R.id.activity_manage_favourites_flow_nav_host, com.belronex.taxis1010.R.xml.nav_graph_manage_favourites);
  }
}
