package androidx.databinding;

/**
 * The app's data binding component. No layout uses binding adapters with instance methods, so it
 * has no getters; every *BindingImpl constructor takes one (null means the default).
 */
public interface DataBindingComponent {
}
