/*
 * Declares the single hook through which a component injects a CustomFieldDialogFragment's
 * members.
 */
package app.booking.customfields;

import com.belronex.passengerapp.presentation.screens.booking.customfields.CustomFieldDialogFragment;

public interface CustomFieldDialogInjector {

    void injectCustomFieldDialog(CustomFieldDialogFragment customFieldDialogFragment);
}
