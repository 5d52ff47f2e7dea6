/*
 * Stand-in for the DataBindingComponent interface that the data-binding compiler writes for an app
 * (its runtime and compiler are not served by Maven Central). It hands the binding classes the
 * objects whose binding adapters are instance methods, one accessor each; the app's
 * app.home.ServiceRegistry.BindingFactory implements it. The accessors of TileViews,
 * DevicePresenterHolder, SingletonHolder and ChannelTileBinder join these once those classes leave
 * pending/: the stand-ins build without pending/, so they may name only built classes.
 */
package androidx.databinding;

import app.cast.factory.Dispatchers;
import app.more.ui.PlaybackServices;
import app.player3.VisibilityBinder;
import app.registry.RegistryHolder;
import app.ui.home2.HomeSingletons;

public interface DataBindingComponent {
    VisibilityBinder visibilityBinder();

    PlaybackServices playbackServices();

    HomeSingletons homeSingletons();

    RegistryHolder registryHolder();

    Dispatchers dispatchers();
}
