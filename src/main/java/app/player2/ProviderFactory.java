/*
 * Function0 whose invoke returns a different object depending on kind: 0 builds an HTTP client
 * with both flags false, 1 returns Unit, 2 builds a PlaybackUrlBuilder on the MainApplication
 * instance, 3 returns an ArrayObjectAdapter over a ChannelBlockSize in the HIDDEN state, and any
 * other value returns the grid_view_padding dimension resource id.
 */
package app.player2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProviderFactory implements Function0 {
   public final int kind;

   public ProviderFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0:
            return app.feed10.HttpClientProvider.INSTANCE.buildClient(false, false);
         case 1:
            return Unit.INSTANCE;
         case 2:
            Object targetTypes = app.net.converter.PlaybackUrlBuilder.Companion.getTargetTypes();
            int flag = app.core.MainApplication.DEFAULT_FLAGS;
            app.core.MainApplication core = app.core.MainApplication.InstanceHolder.getInstance();
            return new app.net.converter.PlaybackUrlBuilder(core);
         case 3:
            return new androidx.leanback.widget.ArrayObjectAdapter(new app.layout.sizes.ChannelBlockSize(favourites.ui.ChannelBlockState.HIDDEN));
         default:
            // The int resource id is boxed to an Integer because invoke returns Object.
            return com.alrelio.raltetro.R.dimen.grid_view_padding;
      }
   }
}
