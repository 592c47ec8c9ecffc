/*
 * Binds the questions flow's root view as a QuestionsFlowBinding and exposes no child views
 * itself.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import binding.QuestionsFlowBinding;

/**
 * Binding for layout/activity_questions_flow_0, a layout with no variables.
 */
public class ActivityQuestionsFlowBinding extends QuestionsFlowBinding {

  public ActivityQuestionsFlowBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // One slot and a null id table; the array goes up to QuestionsFlowBinding untouched.
    this(component, root, mapBindings(component, root, 1, null, null));
  }

  private ActivityQuestionsFlowBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, bindings);
  }
}
