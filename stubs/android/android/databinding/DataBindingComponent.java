// Stands in for the DataBindingComponent interface that the data binding compiler generates for the app (no binding adapter here needs an instance).
package android.databinding;

public interface DataBindingComponent {
}
