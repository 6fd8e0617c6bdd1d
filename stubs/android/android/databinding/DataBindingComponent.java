// Stand-in for the data binding compiler's generated android.databinding.DataBindingComponent (library 1.3.1 leaves it to the app).
package android.databinding;

/**
 * Supplies the instance binding adapters of an app; this app declares none.
 */
public interface DataBindingComponent {
}
