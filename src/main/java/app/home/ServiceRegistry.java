/*
 * Supplies the data binding library with one component that hands out nine helper objects, each
 * obtained from a static factory on that helper's own class. Nothing is cached here, so whether
 * repeated calls return the same object depends on each factory.
 */
package app.home;

import app.cast.factory.Dispatchers;
import app.device.DevicePresenterHolder;
import app.content.TileViews;
import app.metadata.ui.SingletonHolder;
import app.more.ui.PlaybackServices;
import app.player3.VisibilityBinder;
import app.registry.RegistryHolder;
import app.ui.home2.HomeSingletons;
import app.ui2.ChannelTileBinder;
import androidx.databinding.DataBindingComponent;
import kotlin.Unit;

/**
 * Single shared DataBindingComponent. Each accessor asks that type's own factory for an instance, with
 * Unit.INSTANCE as its only argument.
 */
public final class ServiceRegistry {
    /**
     * Built once when the class initializes and shared by every caller; the component holds no
     * fields, so sharing it carries no state.
     */
    public static final BindingFactory registry = new BindingFactory();

    /**
     * Every accessor overrides a method of DataBindingComponent, so renaming or removing one stops
     * the class from compiling.
     */
    public static final class BindingFactory implements DataBindingComponent {
        @Override // androidx.databinding.DataBindingComponent
        public final VisibilityBinder visibilityBinder() {
            return VisibilityBinder.factory.create(Unit.INSTANCE);
        }

        @Override // androidx.databinding.DataBindingComponent
        public final DevicePresenterHolder devicePresenterHolder() {
            return DevicePresenterHolder.presenter.create(Unit.INSTANCE);
        }

        @Override // androidx.databinding.DataBindingComponent
        public final TileViews tileViews() {
            return TileViews.Companion.create(Unit.INSTANCE);
        }

        @Override // androidx.databinding.DataBindingComponent
        public final PlaybackServices playbackServices() {
            return PlaybackServices.factory.create(Unit.INSTANCE);
        }

        @Override // androidx.databinding.DataBindingComponent
        public final HomeSingletons homeSingletons() {
            return HomeSingletons.instance.create(Unit.INSTANCE);
        }

        @Override // androidx.databinding.DataBindingComponent
        public final SingletonHolder singletonHolder() {
            return SingletonHolder.defaultInstance.create(Unit.INSTANCE);
        }

        @Override // androidx.databinding.DataBindingComponent
        public final ChannelTileBinder channelTileBinder() {
            return ChannelTileBinder.holder.create(Unit.INSTANCE);
        }

        @Override // androidx.databinding.DataBindingComponent
        public final RegistryHolder registryHolder() {
            return RegistryHolder.factory.create(Unit.INSTANCE);
        }

        /**
         * This Dispatchers is the app.cast.factory type imported above, not the coroutine
         * dispatchers class.
         */
        @Override // androidx.databinding.DataBindingComponent
        public final Dispatchers dispatchers() {
            return Dispatchers.factory.create(Unit.INSTANCE);
        }
    }
}
