/*
 * Declares the entry point that the fragment's component is cast to, so it can inject a
 * FeesTooltipBottomSheetFragment.
 */
package presentation.fees;

import com.belronex.passengerapp.presentation.history.presentation.components.FeesTooltipBottomSheetFragment;

public interface FeesTooltipInjector {
    void injectFeesTooltip(FeesTooltipBottomSheetFragment fragment);
}
