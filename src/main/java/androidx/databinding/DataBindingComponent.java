package androidx.databinding;

/**
 * The component that the data-binding compiler generates for an app: it would hold the instances
 * of instance binding adapters, and this app's adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
