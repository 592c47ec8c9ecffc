/*
 * Binds the pickup-address sheet's layout: a MotionLayout, a NestedScrollView and seven Compose
 * hosts. Each is found by id once, at construction, and kept in a final field. The class also
 * holds the sheet's view model, which setViewModel stores and getViewModel returns. Nothing else
 * in the class reads it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel;
import com.belronex.taxis1010.R;

/**
 * Binding for layout/fragment_pickup_address_0, whose one variable is the sheet's view model.
 */
public class FragmentPickupAddressBinding extends LayoutBinding {

  // Ids of the views held below, each with its index in the array that mapBindings fills.
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids map to slots 1 to 9 in this order, and the constructor reads each slot by the same
    // number. Renumbering one entry means changing its read below as well.
    sViewsWithIds.put(R.id.motion_layout, 1);
    sViewsWithIds.put(R.id.map_compose_view, 2);
    sViewsWithIds.put(R.id.banner_compose_view, 3);
    sViewsWithIds.put(R.id.search_compose_view, 4);
    sViewsWithIds.put(R.id.scroll_view, 5);
    sViewsWithIds.put(R.id.input_compose_view, 6);
    sViewsWithIds.put(R.id.result_compose_view, 7);
    sViewsWithIds.put(R.id.sheet_content_compose_view, 8);
    sViewsWithIds.put(R.id.sheet_layout_compose_view, 9);
  }

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ComposeView mapComposeView;

  @NonNull
  public final ComposeView bannerComposeView;

  @NonNull
  public final ComposeView searchComposeView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ComposeView inputComposeView;

  @NonNull
  public final ComposeView resultComposeView;

  @NonNull
  public final ComposeView sheetContentComposeView;

  @NonNull
  public final ComposeView sheetLayoutComposeView;

  public FragmentPickupAddressBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Ten slots cover indices 0 to 9, the highest index in the table.
    this(component, root, mapBindings(component, root, 10, null, sViewsWithIds));
  }

  private FragmentPickupAddressBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, bindings);
    // Each cast must match the class of the view that carries that id, or construction throws
    // ClassCastException. For example, slot 5 must hold a NestedScrollView.
    this.motionLayout = (MotionLayout) bindings[1];
    this.mapComposeView = (ComposeView) bindings[2];
    this.bannerComposeView = (ComposeView) bindings[3];
    this.searchComposeView = (ComposeView) bindings[4];
    this.scrollView = (NestedScrollView) bindings[5];
    this.inputComposeView = (ComposeView) bindings[6];
    this.resultComposeView = (ComposeView) bindings[7];
    this.sheetContentComposeView = (ComposeView) bindings[8];
    this.sheetLayoutComposeView = (ComposeView) bindings[9];
  }

  /**
   * Null until setViewModel is called; a later call replaces it.
   */
  @Nullable
  private PickupAddressViewModel mViewModel;

  public void setViewModel(@Nullable PickupAddressViewModel viewModel) {
    // Only stores the reference; no view is updated and no binding is rerun here.
    this.mViewModel = viewModel;
  }

  @Nullable
  public PickupAddressViewModel getViewModel() {
    return mViewModel;
  }
}
