package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler generates in a Gradle build. It is
 * empty because every binding adapter of the app is static.
 */
public interface DataBindingComponent {
}
