package androidx.databinding;

/**
 * The component interface that the data-binding compiler writes in a normal build. No binding
 * adapter here needs an instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
