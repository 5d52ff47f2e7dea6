/*
 * Stand-in for the DataBindingComponent interface that the data-binding compiler writes for an app
 * (its runtime and compiler are not served by Maven Central). It hands the binding classes the
 * objects whose binding adapters are instance methods, one accessor each; the app's
 * app.home.ServiceRegistry.BindingFactory implements it.
 */
package androidx.databinding;

import app.player3.VisibilityBinder;

public interface DataBindingComponent {
    VisibilityBinder visibilityBinder();
}
