package androidx.databinding;

/**
 * The component that binding classes receive. This module declares no instance binding
 * adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
