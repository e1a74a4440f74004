package androidx.databinding;

/**
 * The component interface that the data binding compiler generates for each app; this app's
 * layouts declare no binding adapters of their own, so it has no members.
 */
public interface DataBindingComponent {
}
