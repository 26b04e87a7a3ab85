package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding is not
 * served here). The app's layouts use no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
