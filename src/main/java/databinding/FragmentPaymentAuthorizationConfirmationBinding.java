/*
 * Binds the payment-authorization confirmation fragment's root view and keeps no child view as a
 * field.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/fragment_payment_authorization_confirmation_0, a layout with no variables.
 */
public class FragmentPaymentAuthorizationConfirmationBinding extends LayoutBinding {

  public FragmentPaymentAuthorizationConfirmationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // One slot and no id table, so the private constructor receives an array that it forwards to
    // LayoutBinding without reading.
    this(component, root, mapBindings(component, root, 1, null, null));
  }

  private FragmentPaymentAuthorizationConfirmationBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, bindings);
  }
}
