package androidx.databinding;

/**
 * The component that binding adapters would be reached through. The layouts of this app use no
 * binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
