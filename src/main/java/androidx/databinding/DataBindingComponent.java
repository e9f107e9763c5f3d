package androidx.databinding;

/**
 * The binding component type (the Android build generates it). The app's layouts use no binding
 * adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
