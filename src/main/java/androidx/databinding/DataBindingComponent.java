package androidx.databinding;

/**
 * The app's binding component. The data binding compiler writes this interface with a getter for
 * each class that holds instance @BindingAdapter methods; no layout here uses one, so it has none.
 */
public interface DataBindingComponent {
}
