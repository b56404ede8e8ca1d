/* Stand-in for the data binding runtime's DataBindingComponent (the library isn't served here). */
package android.databinding;

public interface DataBindingComponent {
}
