package androidx.databinding;

/**
 * Gives bindings the instances of binding adapters that are not static. No layout here uses such
 * an adapter, so the interface declares nothing.
 */
public interface DataBindingComponent {
}
