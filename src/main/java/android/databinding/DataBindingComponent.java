package android.databinding;

/**
 * The component that bindings may be given; this app's bindings use no binding adapters, so it
 * declares nothing.
 */
public interface DataBindingComponent {
}
