package androidx.databinding;

/**
 * The component that the data binding compiler generates for an app: it would hold the app's
 * binding adapters. This app's layouts use none, so it is empty.
 */
public interface DataBindingComponent {
}
