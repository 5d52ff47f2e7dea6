/*
 * Picks a Leanback presenter for each SectionData item, building one TileCardPresenter per
 * distinct combination of tile settings and reusing it afterwards. getPresenter turns the
 * section's tile source, layout type, tile text, image variant and three flags into a string key,
 * then looks that key up in a static cache shared by every selector instance. On a miss it locks
 * the cache, checks again and asks TilePresenterFactory to build the presenter. The factory maps
 * the tile source to a layout, a card style and a tile kind, and passes the other settings through
 * unchanged.
 */
package tv.presenter;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.alrelio.raltetro.base.data.model.Section;
import com.alrelio.raltetro.base.data.model.WidgetConfig;

import kotlin.collections.CollectionsKt;

import app.events.Logger2;

import java.util.Arrays;
import java.util.LinkedHashMap;

import app.resources11.LayoutIds;
import app.resources11.StyleIds;

public final class SectionPresenterSelector extends PresenterSelector {
    /**
     * Shared by all instances and never cleared here, so it grows by one entry for each distinct
     * key seen.
     */
    public static final LinkedHashMap presenterCache = new LinkedHashMap();

    @Override // androidx.leanback.widget.PresenterSelector
    public final Presenter getPresenter(Object obj) {
        Presenter tileCardPresenter;
        if (obj instanceof SectionData) {
            SectionData sectionData = (SectionData) obj;
            Section section = sectionData.getSection();
            String tileSource = section.getTileSource();
            // The layout type is part of the key even though the factory never reads it, so
            // sections that differ only here get separate presenters built the same way.
            String layoutType = section.getLayoutType();
            String tileText = section.getTileText();
            WidgetConfig widgetConfig = section.getWidgetConfig();
            WidgetConfig.TileConfig tileConfig = widgetConfig != null ? widgetConfig.getTileConfig() : null;
            // joinToString with separator #, no prefix or postfix and no limit writes nulls as
            // null. For example, tile source portrait, layout row, no text or variant, and visible
            // only give portrait#row#null#null#true#false#false.
            String cacheKey = CollectionsKt.joinToString(CollectionsKt.listOf(tileSource, layoutType, tileText, tileConfig != null ? tileConfig.getContentImageVariant() : null, Boolean.valueOf(section.isTileVisible()), Boolean.valueOf(section.isTileFlagged()), Boolean.valueOf(section.isParentalControlled())), "#", "", "", -1, "...", null);
            LinkedHashMap linkedHashMap = presenterCache;
            // The first lookup takes no lock; the lookup is repeated under the cache lock so that
            // two threads missing on the same key still store a single presenter.
            tileCardPresenter = (Presenter) linkedHashMap.get(cacheKey);
            if (tileCardPresenter == null) {
                synchronized (linkedHashMap) {
                    Object obj2 = linkedHashMap.get(cacheKey);
                    Object createFrom = obj2;
                    if (obj2 == null) {
                        TileCardPresenter tileCardPresenter2 = TilePresenterFactory.createTilePresenter(sectionData);
                        linkedHashMap.put(cacheKey, tileCardPresenter2);
                        createFrom = tileCardPresenter2;
                    }
                    tileCardPresenter = (Presenter) createFrom;
                }
            } else {
                return tileCardPresenter;
            }
        } else {
            // Any other item type, including null, fails with a RuntimeException naming the
            // expected class and the object received.
            String format = String.format("The PresenterSelector only support data items of type '%s', got '%s'", Arrays.copyOf(new Object[]{SectionData.class.getName(), obj}, 2));
            throw new RuntimeException(format);
        }
        return tileCardPresenter;
    }

    public static final class TilePresenterFactory {
        /**
         * Builds a presenter from the section alone; the cache is neither read nor written here,
         * since getPresenter handles that.
         */
        public static final TileCardPresenter createTilePresenter(SectionData data) {
            int styleResId;
            int layoutResId;
            int tileKind;
            LinkedHashMap linkedHashMap = SectionPresenterSelector.presenterCache;
            Section section = data.getSection();
            String tileSource = section.getTileSource();
            // A switch on a String calls its hashCode, so a null tile source throws
            // NullPointerException here even though the cache key accepted it.
            switch (tileSource) {
                // Only the three circle sources use the Circle card style; every other case,
                // including the fallback, uses Rectangle. Several sources share a tile kind:
                // banner and deeplink.5x1 both pass 7, and every circle and square source passes
                // 8.
                case "landscape.big":
                    layoutResId = LayoutIds.tile_landscape_big;
                    styleResId = StyleIds.TvCardViewTheme_Rectangle;
                    tileKind = 1;
                    break;
                case "channelgroup.fill":
                    layoutResId = LayoutIds.tile_channels_group_fill;
                    styleResId = StyleIds.TvCardViewTheme_Rectangle;
                    tileKind = 2;
                    break;
                case "banner":
                    layoutResId = LayoutIds.tile_banner;
                    styleResId = StyleIds.TvCardViewTheme_Rectangle;
                    tileKind = 7;
                    break;
                case "circle":
                    layoutResId = LayoutIds.tile_circle;
                    styleResId = StyleIds.TvCardViewTheme_Circle;
                    tileKind = 8;
                    break;
                case "square":
                    layoutResId = LayoutIds.tile_square;
                    styleResId = StyleIds.TvCardViewTheme_Rectangle;
                    tileKind = 8;
                    break;
                case "portrait.big":
                    layoutResId = LayoutIds.tile_portrait_big;
                    styleResId = StyleIds.TvCardViewTheme_Rectangle;
                    tileKind = 4;
                    break;
                case "gemtv.big":
                    layoutResId = LayoutIds.tile_big;
                    styleResId = StyleIds.TvCardViewTheme_Rectangle;
                    tileKind = 1;
                    break;
                case "channelgroup":
                    layoutResId = LayoutIds.tile_channels_group;
                    styleResId = StyleIds.TvCardViewTheme_Rectangle;
                    tileKind = 0;
                    break;
                case "gemtv":
                    layoutResId = LayoutIds.tile;
                    styleResId = StyleIds.TvCardViewTheme_Rectangle;
                    tileKind = 0;
                    break;
                case "circle.xsmall":
                    layoutResId = LayoutIds.tile_circle_xsmall;
                    styleResId = StyleIds.TvCardViewTheme_Circle;
                    tileKind = 8;
                    break;
                case "deeplink":
                    layoutResId = LayoutIds.tile_deeplink;
                    styleResId = StyleIds.TvCardViewTheme_Rectangle;
                    tileKind = 5;
                    break;
                case "landscape.small":
                    layoutResId = LayoutIds.tile_landscape_small;
                    styleResId = StyleIds.TvCardViewTheme_Rectangle;
                    tileKind = 0;
                    break;
                case "portrait":
                    layoutResId = LayoutIds.tile_portrait;
                    styleResId = StyleIds.TvCardViewTheme_Rectangle;
                    tileKind = 3;
                    break;
                case "gemtv.medium":
                    layoutResId = LayoutIds.tile_medium;
                    styleResId = StyleIds.TvCardViewTheme_Rectangle;
                    tileKind = 0;
                    break;
                case "channel":
                    layoutResId = LayoutIds.tile_channel;
                    styleResId = StyleIds.TvCardViewTheme_Rectangle;
                    tileKind = 0;
                    break;
                case "circle.small":
                    layoutResId = LayoutIds.tile_circle_small;
                    styleResId = StyleIds.TvCardViewTheme_Circle;
                    tileKind = 8;
                    break;
                case "gemtv.small":
                    layoutResId = LayoutIds.tile_small;
                    styleResId = StyleIds.TvCardViewTheme_Rectangle;
                    tileKind = 0;
                    break;
                case "landscape.xsmall":
                    layoutResId = LayoutIds.tile_landscape_xsmall;
                    styleResId = StyleIds.TvCardViewTheme_Rectangle;
                    tileKind = 0;
                    break;
                case "deeplink.3x1":
                    layoutResId = LayoutIds.tile_deeplink_3_1;
                    styleResId = StyleIds.TvCardViewTheme_Rectangle;
                    tileKind = 6;
                    break;
                case "deeplink.5x1":
                    layoutResId = LayoutIds.tile_deeplink_5_1;
                    styleResId = StyleIds.TvCardViewTheme_Rectangle;
                    tileKind = 7;
                    break;
                case "landscape":
                    layoutResId = LayoutIds.tile_landscape;
                    styleResId = StyleIds.TvCardViewTheme_Rectangle;
                    tileKind = 0;
                    break;
                case "square.small":
                    layoutResId = LayoutIds.tile_square_small;
                    styleResId = StyleIds.TvCardViewTheme_Rectangle;
                    tileKind = 8;
                    break;
                case "square.xsmall":
                    layoutResId = LayoutIds.tile_square_xsmall;
                    styleResId = StyleIds.TvCardViewTheme_Rectangle;
                    tileKind = 8;
                    break;
                // Unknown sources are logged and then built exactly like gemtv, with the plain
                // tile layout, the Rectangle style and kind 0.
                default:
                    Logger2.instance.log("Unknown section tile type [%s]", section.getTileSource());
                    layoutResId = LayoutIds.tile;
                    styleResId = StyleIds.TvCardViewTheme_Rectangle;
                    tileKind = 0;
                    break;
            }
            String tileText = section.getTileText();
            // A missing tile text reaches the presenter as none, while the cache key writes it as
            // null.
            if (tileText == null) {
                tileText = "none";
            }
            WidgetConfig widgetConfig = section.getWidgetConfig();
            WidgetConfig.TileConfig tileConfig;
            // The image variant is null when either the widget config or its tile config is
            // missing, the same rule getPresenter uses for the key.
            String str = (widgetConfig == null || (tileConfig = widgetConfig.getTileConfig()) == null) ? null : tileConfig.getContentImageVariant();
            boolean isTileVisible = section.isTileVisible();
            boolean isTileFlagged = section.isTileFlagged();
            boolean isParentalControlled = section.isParentalControlled();
            // Example: circle.small with text Live passes the tile_circle_small layout, Live, the
            // variant, the three flags, kind 8 and the Circle style.
            return new TileCardPresenter(layoutResId, tileText, str, isTileVisible, isTileFlagged, isParentalControlled, tileKind, styleResId);
        }
    }
}
