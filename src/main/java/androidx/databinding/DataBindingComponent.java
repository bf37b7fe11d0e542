package androidx.databinding;

/**
 * The component interface that data binding generates for an app; this app's bindings use no
 * binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
