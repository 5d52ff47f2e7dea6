/*
 * Stand-in for the DataBindingComponent interface that the data-binding compiler writes for an app
 * (its runtime and compiler are not served by Maven Central). It hands the binding classes the
 * objects whose binding adapters are instance methods, one accessor each; the app's
 * app.home.ServiceRegistry.BindingFactory implements it.
 */
package androidx.databinding;

import app.cast.factory.Dispatchers;
import app.content.TileViews;
import app.device.DevicePresenterHolder;
import app.metadata.ui.SingletonHolder;
import app.more.ui.PlaybackServices;
import app.player3.VisibilityBinder;
import app.registry.RegistryHolder;
import app.ui.home2.HomeSingletons;
import app.ui2.ChannelTileBinder;

public interface DataBindingComponent {
    VisibilityBinder visibilityBinder();

    DevicePresenterHolder devicePresenterHolder();

    TileViews tileViews();

    PlaybackServices playbackServices();

    HomeSingletons homeSingletons();

    SingletonHolder singletonHolder();

    ChannelTileBinder channelTileBinder();

    RegistryHolder registryHolder();

    Dispatchers dispatchers();
}
