/*
 * Turns a layout resource id and an inflated root view into the matching ViewDataBinding for the
 * data binding framework. The static layoutIds table translates each supported layout resource id
 * into a case number from 1 to 70. Both getDataBinder overloads look that number up, read the
 * string tag on the root view, and pick the binding class for the resource folder the tag names,
 * such as "layout/" or "layout-television/". The single-view overload has a case for every number,
 * while the View[] overload covers only the 32 cases whose bindings are built from an array of
 * roots. A null tag throws RuntimeException, a tag that matches no variant throws
 * IllegalArgumentException, and collectDependencies adds the base adapters mapper from the data
 * binding library.
 */
package com.alrelio.raltetro;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.fragment.app.FragmentContainerView;
import androidx.leanback.widget.SearchBar;
import androidx.recyclerview.widget.RecyclerView;

import app.avenue.AvenueBindingAdapter;

import app.ui.binding.BlackoutBinding;
import app.ui.binding.BookmarkLogoBinding;
import app.ui.binding.BookmarkRowBinding;
import app.ui.binding.BookmarkTileBinding;
import app.ui.binding.BookmarkTileBinding2;
import app.ui.binding.ChannelInfoBinding;
import app.ui.binding.ChannelItemBinding;
import app.ui.binding.ChannelItemBinding2;
import app.ui.binding.ChannelLogoBindingImpl;
import app.ui.binding.ChannelLogoBaseBindingImpl;
import app.ui.binding.ChannelLogoItemBinding;
import app.ui.binding.ChannelLogoRowBinding;
import app.ui.binding.ChannelPanelBinding;
import app.ui.binding.ChannelTileBinding;
import app.ui.binding.ChannelTileBinding2;
import app.ui.binding.ChannelTileBinding3;
import app.ui.binding.CompactTileBinding;
import app.ui.binding.CompactTileBinding2;
import app.ui.binding.DeviceItemBinding;
import app.ui.binding.EmptyTileBinding;
import app.ui.binding.ExtendedTileBinding;
import app.ui.binding.ExtendedTileBinding2;
import app.ui.binding.FavouriteTileBinding;
import app.ui.binding.FavouriteTileBinding2;
import app.ui.binding.FeedItemImageBinding;
import app.ui.binding.FeedItemImageBinding2;
import app.ui.binding.FeedItemInfoBinding;
import app.ui.binding.FeedItemSubtitleBinding;
import app.ui.binding.ImageTileBinding2;
import app.ui.binding.ImageTileIncludeBinding;
import app.ui.binding.ItemCardBinding;
import app.ui.binding.ItemTitleBinding;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.LogoBinding;
import app.ui.binding.NpvrListBinding;
import app.ui.binding.NpvrQuotaBinding;
import app.ui.binding.ParentalControlBinding;
import app.ui.binding.ControlButtonsBindingImpl;
import app.ui.binding.RelativeTileBindingImpl;
import app.ui.binding.PlayerControlsInfoBinding;
import app.ui.binding.RecordingIndicatorBinding;
import app.ui.binding.RecordingItemBinding;
import app.ui.binding.RecordingItemBinding2;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.SearchViewBinding;
import app.ui.binding.SectionHeaderBinding;
import app.ui.binding.ListHeaderBindingImpl;
import app.ui.binding.SeriesBadgeBinding;
import app.ui.binding.SeriesIconBinding;
import app.ui.binding.TileBinding;
import app.ui.binding.TileBinding2;
import app.ui.binding.TileBinding3;
import app.ui.binding.TileBinding4;
import app.ui.binding.TileBinding5;
import app.ui.binding.TileBinding6;
import app.ui.binding.TileBookmarkAltBinding;
import app.ui.binding.TileBookmarkAltBinding2;
import app.ui.binding.TileBookmarkBinding;
import app.ui.binding.TileBookmarkBinding2;
import app.ui.binding.TileBookmarkBinding3;
import app.ui.binding.TileBookmarkBinding4;
import app.ui.binding.BookmarkBindingImpl;
import app.ui.binding.TileBookmarkBinding6;
import app.ui.binding.TileBookmarkBinding7;
import app.ui.binding.TileBookmarkChannelBinding;
import app.ui.binding.TileBookmarkReorderedBinding;
import app.ui.binding.TileBookmarkSwappedBinding;
import app.ui.binding.TileCircleTelevisionBinding;
import app.ui.binding.TileCompactBinding;
import app.ui.binding.TileDataBinding;
import app.ui.binding.TileDetailBinding;
import app.ui.binding.TileDualBinding;
import app.ui.binding.TileExtraBinding;
import app.ui.binding.TileExtraBookmarkBinding;
import app.ui.binding.TileExtraBookmarkBinding2;
import app.ui.binding.TileExtrasBinding;
import app.ui.binding.TileExtrasBinding2;
import app.ui.binding.TileExtrasBinding3;
import app.ui.binding.TileFooterBinding;
import app.ui.binding.TileFullBinding;
import app.ui.binding.TileGridBinding;
import app.ui.binding.TileImageBinding;
import app.ui.binding.TileImageBinding2;
import app.ui.binding.TileImageFallbackBinding;
import app.ui.binding.TileIncludeBinding;
import app.ui.binding.TileListBinding;
import app.ui.binding.TileSimpleAltBinding;
import app.ui.binding.TileSimpleBinding;
import app.ui.binding.TileSmallBinding;
import app.ui.binding.TileSquareSmallTelevisionBinding;
import app.ui.binding.TileViewBinding;
import app.ui.binding.TileViewLegacyBinding;
import app.ui.binding.TileWithBookmarkBinding;
import app.ui.binding.TileWithIncludeBinding;

import com.alrelio.raltetro.ui.avenue.EmptyAvenue;
import com.alrelio.raltetro.ui.custom.GradientOverlayView;
import com.alrelio.raltetro.ui.search.SearchView;
import com.alrelio.raltetro.ui.search.SearchViewTV;
import com.alrelio.raltetro.ui.section.SectionView2;

import app.device.DevicePresenterHolder;

import app.language.LanguageBindingAdapter;

import java.util.ArrayList;
import java.util.List;

import com.alrelio.raltetro.ui.custom.PipBindingAdapters;

import app.resources11.LayoutIds;

import com.alrelio.raltetro.ui.section.SectionBindingAdapters;

/**
 * Holds no instance state, so every lookup goes through the shared static table. Each successful
 * getDataBinder call constructs a new binding object; none is cached or reused here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps each layout resource to the index used by getDataBinder.
  public static final SparseIntArray layoutIds = new SparseIntArray(70);

  static {
    // Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and both
    // overloads treat 0 as "not handled here". The initial capacity of 70 equals the number of
    // entries. Example: LayoutIds.tile is stored as 29, so a lookup for it lands in case 29 of
    // each overload. A second put for an equal key would replace the earlier mapping.
    layoutIds.put(LayoutIds.device_item, 1);
    layoutIds.put(LayoutIds.empty_avenue, 2);
    layoutIds.put(LayoutIds.excluded_languages_item, 3);
    // favorite_channel_item (4) and filtering_item (5) show that an entry does not promise both
    // folder variants. Case 4 accepts a television and a default tag, while case 5 accepts only
    // the television one.
    layoutIds.put(LayoutIds.favorite_channel_item, 4);
    layoutIds.put(LayoutIds.filtering_item, 5);
    layoutIds.put(LayoutIds.header_detail_layout, 6);
    layoutIds.put(LayoutIds.more_activity2, 7);
    layoutIds.put(LayoutIds.npvr_fragment_details, 8);
    layoutIds.put(LayoutIds.npvr_fragment_main, 9);
    // The npvr entries, 8 to 15, each have one default-folder variant, and entries 13 and 14 build
    // the same binding class in the same way.
    layoutIds.put(LayoutIds.npvr_item_data_episode_view, 10);
    layoutIds.put(LayoutIds.npvr_item_data_series_view, 11);
    layoutIds.put(LayoutIds.npvr_item_data_single_view, 12);
    layoutIds.put(LayoutIds.npvr_item_empty_details_view, 13);
    layoutIds.put(LayoutIds.npvr_item_empty_main_view, 14);
    layoutIds.put(LayoutIds.npvr_item_header_view, 15);
    // The player entries 16 to 25 each accept one folder only: 16, 17, 24 and 25 take a television
    // tag, and 18 to 23 take a default-folder tag.
    layoutIds.put(LayoutIds.picture_in_graphic, 16);
    layoutIds.put(LayoutIds.player_blackout_view, 17);
    layoutIds.put(LayoutIds.player_blackout_view_mobile, 18);
    layoutIds.put(LayoutIds.player_controls_bottom_bar, 19);
    layoutIds.put(LayoutIds.player_controls_fullscreen, 20);
    layoutIds.put(LayoutIds.player_controls_info, 21);
    layoutIds.put(LayoutIds.player_fullscreen, 22);
    layoutIds.put(LayoutIds.player_parentalcontrol_view_mobile, 23);
    layoutIds.put(LayoutIds.player_radio_view, 24);
    layoutIds.put(LayoutIds.player_subscription_view, 25);
    // search_widget (26) and favorite_channel_item (4) are the entries before the tiles whose
    // single-view case accepts both a television and a default-folder tag.
    layoutIds.put(LayoutIds.search_widget, 26);
    layoutIds.put(LayoutIds.section2, 27);
    layoutIds.put(LayoutIds.section_header, 28);
    // Entries 29 to 70 are tile layouts. Many of them have a default-folder variant and a
    // television variant that the switches tell apart only by the root tag, while the grid and
    // tile_extra entries have a single variant.
    layoutIds.put(LayoutIds.tile, 29);
    layoutIds.put(LayoutIds.tile_alt, 30);
    layoutIds.put(LayoutIds.tile_banner, 31);
    layoutIds.put(LayoutIds.tile_big, 32);
    layoutIds.put(LayoutIds.tile_big_grid, 33);
    layoutIds.put(LayoutIds.tile_channel, 34);
    layoutIds.put(LayoutIds.tile_channel_grid, 35);
    layoutIds.put(LayoutIds.tile_channels_group, 36);
    layoutIds.put(LayoutIds.tile_channels_group_fill, 37);
    layoutIds.put(LayoutIds.tile_channels_group_fill_grid, 38);
    layoutIds.put(LayoutIds.tile_channels_group_grid, 39);
    layoutIds.put(LayoutIds.tile_circle, 40);
    layoutIds.put(LayoutIds.tile_circle_grid, 41);
    layoutIds.put(LayoutIds.tile_circle_small, 42);
    layoutIds.put(LayoutIds.tile_circle_xsmall, 43);
    layoutIds.put(LayoutIds.tile_deeplink, 44);
    layoutIds.put(LayoutIds.tile_deeplink_3_1, 45);
    layoutIds.put(LayoutIds.tile_deeplink_5_1, 46);
    layoutIds.put(LayoutIds.tile_deeplink_grid, 47);
    layoutIds.put(LayoutIds.tile_extra_bookmark, 48);
    layoutIds.put(LayoutIds.tile_extra_channel_logo, 49);
    layoutIds.put(LayoutIds.tile_extra_channel_logo_alt, 50);
    layoutIds.put(LayoutIds.tile_extra_hint, 51);
    layoutIds.put(LayoutIds.tile_extra_series, 52);
    layoutIds.put(LayoutIds.tile_extra_series_alt, 53);
    layoutIds.put(LayoutIds.tile_grid, 54);
    layoutIds.put(LayoutIds.tile_landscape, 55);
    layoutIds.put(LayoutIds.tile_landscape_big, 56);
    layoutIds.put(LayoutIds.tile_landscape_grid, 57);
    layoutIds.put(LayoutIds.tile_landscape_small, 58);
    layoutIds.put(LayoutIds.tile_landscape_xsmall, 59);
    layoutIds.put(LayoutIds.tile_medium, 60);
    layoutIds.put(LayoutIds.tile_medium_grid, 61);
    layoutIds.put(LayoutIds.tile_portrait, 62);
    layoutIds.put(LayoutIds.tile_portrait_big, 63);
    layoutIds.put(LayoutIds.tile_portrait_grid, 64);
    layoutIds.put(LayoutIds.tile_small, 65);
    layoutIds.put(LayoutIds.tile_small_grid, 66);
    layoutIds.put(LayoutIds.tile_square, 67);
    layoutIds.put(LayoutIds.tile_square_grid, 68);
    layoutIds.put(LayoutIds.tile_square_small, 69);
    // Case 70 is the highest number. A number stored here without a matching case in the
    // single-view switch would make getDataBinder return null for a known layout id instead of
    // throwing.
    layoutIds.put(LayoutIds.tile_square_xsmall, 70);
  }

  /**
   * Returns a one-element list holding the base adapters mapper from androidx.databinding.library,
   * which makes that mapper the only dependency this mapper declares. A fresh list and a fresh
   * mapper instance are created on every call.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single entry added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single inflated root. The root's tag picks the variant. For example,
   * with layoutId mapped to 32, the tag "layout/tile_big_0" yields ChannelTileBinding2, while
   * "layout-television/tile_big_0" yields ChannelItemBinding built from a one-element view array.
   * Every number in the table has a case here, so a known id either returns a binding or throws.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, and every stored value is at least 1. A
    // result of 0 therefore skips the switch and reaches the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once before the switch because every case compares it. Expected values
      // have the form folder/layoutname_0, so one layout can carry a different tag in each
      // resource folder.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported as RuntimeException, kept apart from the
        // IllegalArgumentException used when a tag is present but matches no variant of the
        // layout.
        throw new RuntimeException("view must have a tag");
      }
      // Within a case, each check compares a string literal with the tag using equals. The
      // literals in one case differ, so the order of the checks never changes which binding is
      // chosen.
      switch(localizedLayoutId) {
        // device_item has one variant. Its binding is assembled field by field here instead of
        // through a constructor that takes only the component and the root.
        case 1: {
          if ("layout/device_item_0".equals(tag)) {
            // mapBindings fills a 4-slot array with the root in slot 0 and the tagged children in
            // slots 1 to 3; the two null arguments request no included layouts and no id-only
            // views. The casts read the slots out of order to match the constructor's parameter
            // order: icon, container, title, subtitle.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null);
            ImageView icon = (ImageView) bindings[3];
            LinearLayout container = (LinearLayout) bindings[0];
            TextView title = (TextView) bindings[1];
            TextView subtitle = (TextView) bindings[2];
            DeviceItemBinding binding = new DeviceItemBinding(bindingComponent, view, icon, container, title, subtitle);
            // -1L sets all 64 flag bits, so no binding expression counts as unchanged when
            // invalidateAll later triggers the first rebind.
            binding.dirtyFlags = -1L;
            // Throws at construction when no binding component is supplied, naming
            // DevicePresenterHolder as the class that needs one. Without it the failure would come
            // later, during binding.
            binding.ensureBindingComponentIsNotNull(DevicePresenterHolder.class);
            ((ImageView) binding.imageView).setTag(null);
            // The tags of the mapped views are cleared after the binding holds them, so the tags
            // mapBindings matched do not stay on the views. That makes four clears, one per slot.
            binding.layout.setTag(null);
            binding.titleView.setTag(null);
            ((TextView) binding.subtitleView).setTag(null);
            // The binding is stored on the root under R.id.dataBinding directly here, whereas
            // cases 2, 3 and several others call setRootTag(view) for the same step.
            view.setTag(R.id.dataBinding, binding);
            // invalidateAll runs last, after the flags are set, the component check has passed,
            // every tag is cleared and the root holds the binding.
            binding.invalidateAll();
            return binding;
          }
          // Reached when the tag is non-null but is not the one device_item expects. The message
          // includes the received tag so the mismatch can be seen.
          throw new IllegalArgumentException("The tag for device_item is invalid. Received: " + tag);
        }
        // empty_avenue maps 5 slots, with slot 0 being the EmptyAvenue root. The root is cast only
        // so its tag can be cleared, and the constructor receives slots 1, 4, 3 and 2 in that
        // order.
        case 2: {
          if ("layout/empty_avenue_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null);
            ImageView image = (ImageView) bindings[1];
            TextView footerText = (TextView) bindings[4];
            TextView bodyText = (TextView) bindings[3];
            TextView headerText = (TextView) bindings[2];
            ItemCardBinding binding = new ItemCardBinding(bindingComponent, view, image, footerText, bodyText, headerText);
            binding.dirtyFlags = -1L;
            // Same early check as for device_items, this time for AvenueBindingAdapter.
            binding.ensureBindingComponentIsNotNull(AvenueBindingAdapter.class);
            // Five tags are cleared in total, one for each mapped slot: four through binding
            // fields and the EmptyAvenue root through the array.
            binding.imageView.setTag(null);
            binding.titleView.setTag(null);
            binding.subtitleView.setTag(null);
            ((EmptyAvenue) bindings[0]).setTag(null);
            binding.footerView.setTag(null);
            // setRootTag(view) attaches the binding to the root, filling the role that
            // view.setTag(R.id.dataBinding, binding) plays in device_item.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for empty_avenue is invalid. Received: " + tag);
        }
        // excluded_languages_item maps 3 slots: a LinearLayout root in slot 0, the label in slot 1
        // and the icon in slot 2. The icon is passed before the label.
        case 3: {
          if ("layout/excluded_languages_item_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null);
            ImageView icon = (ImageView) bindings[2];
            TextView label = (TextView) bindings[1];
            FeedItemInfoBinding binding = new FeedItemInfoBinding(bindingComponent, view, icon, label);
            binding.dirtyFlags = -1L;
            // Same early check, for LanguageBindingAdapter.
            binding.ensureBindingComponentIsNotNull(LanguageBindingAdapter.class);
            binding.imageView.setTag(null);
            ((LinearLayout) bindings[0]).setTag(null);
            binding.textView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for excluded_languages_item is invalid. Received: " + tag);
        }
        // The television variant of favorite_channel_item receives the root inside a one-element
        // array, and the default variant receives the bare view. The View[] overload can also
        // build FavouriteTileBinding2 from a caller's array.
        case 4: {
          if ("layout-television/favorite_channel_item_0".equals(tag)) {
            Object viewsWithIds = FavouriteTileBinding2.viewsWithIds;
            return new FavouriteTileBinding2(bindingComponent, new View[] {view});
          }
          // Any other tag, including one from a different folder, falls through to the
          // IllegalArgumentException below.
          if ("layout/favorite_channel_item_0".equals(tag)) {
            return new FavouriteTileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for favorite_channel_item is invalid. Received: " + tag);
        }
        // filtering_item accepts only the television tag, so a default-folder tag throws. The
        // slots hold container, label and icon, but the constructor takes the root view first,
        // then container, icon and label, and the component last.
        case 5: {
          if ("layout-television/filtering_item_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null);
            LinearLayout container = (LinearLayout) bindings[0];
            TextView label = (TextView) bindings[1];
            ImageView icon = (ImageView) bindings[2];
            // The icon in slot 2 is passed before the label in slot 1. Swapping them would bind
            // each field to the other view.
            FeedItemImageBinding2 binding = new FeedItemImageBinding2(view, container, icon, label, bindingComponent);
            binding.dirtyFlags = -1L;
            // This is the same LanguageBindingAdapter check as in excluded_languages_item. It runs
            // before any tag is cleared, so a missing component fails before the views are
            // changed.
            binding.ensureBindingComponentIsNotNull(LanguageBindingAdapter.class);
            binding.container.setTag(null);
            binding.label.setTag(null);
            binding.icon.setTag(null);
            // Like device_item, this case stores the binding on the root with
            // setTag(R.id.dataBinding, ...) rather than with setRootTag.
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for filtering_item is invalid. Received: " + tag);
        }
        // Cases 6 to 12 each have a single default-folder variant and pass only the component and
        // the root to the constructor. No slots are mapped and no tags are cleared in this class
        // for them.
        case 6: {
          if ("layout/header_detail_layout_0".equals(tag)) {
            return new FeedItemSubtitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for header_detail_layout is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/more_activity2_0".equals(tag)) {
            return new ListScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for more_activity2 is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/npvr_fragment_details_0".equals(tag)) {
            return new NpvrListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for npvr_fragment_details is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/npvr_fragment_main_0".equals(tag)) {
            return new NpvrQuotaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for npvr_fragment_main is invalid. Received: " + tag);
        }
        // The episode, series and single npvr item layouts, cases 10, 11 and 12, each map to a
        // different binding class.
        case 10: {
          if ("layout/npvr_item_data_episode_view_0".equals(tag)) {
            return new RecordingItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for npvr_item_data_episode_view is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/npvr_item_data_series_view_0".equals(tag)) {
            return new RecordingItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for npvr_item_data_series_view is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/npvr_item_data_single_view_0".equals(tag)) {
            return new ChannelItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for npvr_item_data_single_view is invalid. Received: " + tag);
        }
        // npvr_item_empty_details_view needs only one slot because the LinearLayout root is the
        // only view touched here. Case 14 repeats these exact steps for the main-view layout.
        case 13: {
          if ("layout/npvr_item_empty_details_view_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
            EmptyTileBinding binding = new EmptyTileBinding(0, view, bindingComponent);
            // Here the flag field is named dirty rather than dirtyFlags. It is still set to all
            // bits before the first invalidateAll.
            binding.dirty = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for npvr_item_empty_details_view is invalid. Received: " + tag);
        }
        // Identical to case 13 apart from the tag string, and it yields the same EmptyTileBinding
        // class.
        case 14: {
          if ("layout/npvr_item_empty_main_view_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
            EmptyTileBinding binding = new EmptyTileBinding(0, view, bindingComponent);
            binding.dirty = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for npvr_item_empty_main_view is invalid. Received: " + tag);
        }
        // npvr_item_header_view maps 3 slots and, unlike cases 1, 2, 3 and 5, calls no
        // ensureBindingComponentIsNotNull. A missing component is therefore not rejected at this
        // point.
        case 15: {
          if ("layout/npvr_item_header_view_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null);
            TextView title = (TextView) bindings[1];
            TextView subtitle = (TextView) bindings[2];
            ItemTitleBinding binding = new ItemTitleBinding(bindingComponent, view, title, subtitle);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.titleView.setTag(null);
            ((TextView) binding.mediaView).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for npvr_item_header_view is invalid. Received: " + tag);
        }
        // picture_in_graphic exists only in the television folder. Its mapBindings call passes
        // FeedItemImageBinding.VIEW_IDS as the last argument, so views found by id fill some of
        // the 4 slots alongside the tagged ones.
        case 16: {
          if ("layout-television/picture_in_graphic_0".equals(tag)) {
            Object viewsWithIds = FeedItemImageBinding.VIEW_IDS;
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, FeedItemImageBinding.VIEW_IDS);
            ConstraintLayout container = (ConstraintLayout) bindings[0];
            ImageView image = (ImageView) bindings[1];
            GradientOverlayView overlay = (GradientOverlayView) bindings[3];
            FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[2];
            FeedItemImageBinding binding = new FeedItemImageBinding(bindingComponent, view, container, image);
            binding.dirtyFlags = -1L;
            // The PipBindingAdapters check runs before any tag is cleared, so a missing component
            // fails before the views are changed.
            binding.ensureBindingComponentIsNotNull(PipBindingAdapters.class);
            binding.rootLayout.setTag(null);
            binding.imageView.setTag(null);
            // Like device_item and filtering_item, this case attaches the binding with a direct
            // setTag on R.id.dataBinding.
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for picture_in_graphic is invalid. Received: " + tag);
        }
        // player_blackout_view is television-only. It maps 4 slots with
        // BlackoutBinding.VIEWS_WITH_IDS, but only the ConstraintLayout root in slot 0 has its tag
        // cleared before the binding is attached.
        case 17: {
          if ("layout-television/player_blackout_view_0".equals(tag)) {
            Object viewsWithIds = BlackoutBinding.VIEWS_WITH_IDS;
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, BlackoutBinding.VIEWS_WITH_IDS);
            AppCompatImageView icon = (AppCompatImageView) bindings[1];
            AppCompatTextView message = (AppCompatTextView) bindings[3];
            AppCompatTextView title = (AppCompatTextView) bindings[2];
            BlackoutBinding binding = new BlackoutBinding(1, view, bindingComponent);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for player_blackout_view is invalid. Received: " + tag);
        }
        // The mobile blackout layout has its own case number and its own binding class, built from
        // the bare root, separate from the television blackout in case 17.
        case 18: {
          if ("layout/player_blackout_view_mobile_0".equals(tag)) {
            return new TileFooterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for player_blackout_view_mobile is invalid. Received: " + tag);
        }
        // The single root is wrapped in a one-element array. For the same default-folder tag, the
        // View[] overload builds PlayerControlsInfoBinding from the caller's array.
        case 19: {
          if ("layout/player_controls_bottom_bar_0".equals(tag)) {
            return new PlayerControlsInfoBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for player_controls_bottom_bar is invalid. Received: " + tag);
        }
        // player_controls_fullscreen, player_fullscreen (22) and
        // player_parentalcontrol_view_mobile (23) accept only their default-folder tag and pass
        // the bare root to the constructor.
        case 20: {
          if ("layout/player_controls_fullscreen_0".equals(tag)) {
            return new ControlButtonsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for player_controls_fullscreen is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/player_controls_info_0".equals(tag)) {
            return new ChannelInfoBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for player_controls_info is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/player_fullscreen_0".equals(tag)) {
            return new RelativeTileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for player_fullscreen is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/player_parentalcontrol_view_mobile_0".equals(tag)) {
            return new ParentalControlBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for player_parentalcontrol_view_mobile is invalid. Received: " + tag);
        }
        // player_radio_view and player_subscription_view (25) accept only their television tags,
        // so a default-folder tag for either throws.
        case 24: {
          if ("layout-television/player_radio_view_0".equals(tag)) {
            return new ChannelLogoItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for player_radio_view is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout-television/player_subscription_view_0".equals(tag)) {
            return new ChannelPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for player_subscription_view is invalid. Received: " + tag);
        }
        // search_widget has two variants with different slot counts. The television one uses 2
        // slots, with the SearchViewTV root in slot 0 and a SearchBar in slot 1; the default one
        // uses 3 slots.
        case 26: {
          if ("layout-television/search_widget_0".equals(tag)) {
            Object viewsWithIds = SearchBarBinding.searchBarIds;
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, SearchBarBinding.searchBarIds);
            SearchBar searchBar = (SearchBar) bindings[1];
            // The constructor receives null as its third argument. The only tag cleared afterwards
            // is the SearchViewTV root's.
            SearchBarBinding binding = new SearchBarBinding(bindingComponent, view, null);
            binding.dirtyFlags = -1L;
            ((SearchViewTV) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // The default variant is rooted at a SearchView. The label in slot 1 is the only child
          // passed to the constructor and the only child whose tag is cleared.
          if ("layout/search_widget_0".equals(tag)) {
            Object viewsWithIds = SearchViewBinding.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, SearchViewBinding.sViewsWithIds);
            TextView label = (TextView) bindings[1];
            AppCompatTextView action = (AppCompatTextView) bindings[2];
            SearchViewBinding binding = new SearchViewBinding(bindingComponent, view, label);
            binding.mDirtyFlags = -1L;
            ((SearchView) bindings[0]).setTag(null);
            binding.textView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for search_widget is invalid. Received: " + tag);
        }
        // section2 maps the SectionView2 root in slot 0, the title, more button and list in slots
        // 1 to 3, and a header and an empty-text view in slots 4 and 5.
        case 27: {
          if ("layout/section2_0".equals(tag)) {
            Object viewsWithIds = ListHeaderBindingImpl.sViewsWithIds;
            // Six slots cover the bound views plus the views listed in
            // ListHeaderBindingImpl.viewsWithIds.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null, ListHeaderBindingImpl.sViewsWithIds);
            ConstraintLayout header = (ConstraintLayout) bindings[4];
            AppCompatImageButton moreButton = (AppCompatImageButton) bindings[2];
            RecyclerView list = (RecyclerView) bindings[3];
            TextView title = (TextView) bindings[1];
            TextView emptyText = (TextView) bindings[5];
            // The constructor order is button, list, title, that is slots 2, 3 and 1.
            ListHeaderBindingImpl binding = new ListHeaderBindingImpl(bindingComponent, view, moreButton, list, title);
            binding.dirtyFlags = -1L;
            // The SectionBindingAdapters check comes before the tags are cleared. section_header
            // in case 28 makes the same check.
            binding.ensureBindingComponentIsNotNull(SectionBindingAdapters.class);
            ((SectionView2) bindings[0]).setTag(null);
            binding.button.setTag(null);
            binding.recyclerView.setTag(null);
            binding.titleView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for section2 is invalid. Received: " + tag);
        }
        // section_header maps 3 slots with SectionHeaderBinding.VIEW_IDS: a ConstraintLayout root,
        // the title in slot 1 and a plain View divider in slot 2. Only the root and the title have
        // their tags cleared.
        case 28: {
          if ("layout/section_header_0".equals(tag)) {
            Object viewsWithIds = SectionHeaderBinding.VIEW_IDS;
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, SectionHeaderBinding.VIEW_IDS);
            View divider = (View) bindings[2];
            TextView title = (TextView) bindings[1];
            SectionHeaderBinding binding = new SectionHeaderBinding(bindingComponent, view, divider, title);
            binding.dirtyFlags = -1L;
            binding.ensureBindingComponentIsNotNull(SectionBindingAdapters.class);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.titleView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for section_header is invalid. Received: " + tag);
        }
        // From here most tile layouts come in pairs: a television tag handled by a constructor
        // taking a one-element View[], and a default-folder tag handled by a one-view constructor.
        // For tile, that gives TileDetailBinding for television and TileBinding2 otherwise.
        case 29: {
          if ("layout-television/tile_0".equals(tag)) {
            Object viewsWithIds = TileDetailBinding.sIncludes;
            return new TileDetailBinding(bindingComponent, new View[] {view});
          }
          if ("layout/tile_0".equals(tag)) {
            return new TileBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile is invalid. Received: " + tag);
        }
        // tile_alt has only a default-folder variant, so a television tag for it throws.
        case 30: {
          if ("layout/tile_alt_0".equals(tag)) {
            return new TileFullBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_alt is invalid. Received: " + tag);
        }
        // tile_banner yields ChannelLogoRowBinding for television and ChannelTileBinding for the
        // default folder. The View[] overload handles only the television tag.
        case 31: {
          if ("layout-television/tile_banner_0".equals(tag)) {
            Object viewsWithIds = ChannelLogoRowBinding.sIncludes;
            return new ChannelLogoRowBinding(bindingComponent, new View[] {view});
          }
          if ("layout/tile_banner_0".equals(tag)) {
            return new ChannelTileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_banner is invalid. Received: " + tag);
        }
        // Here the default-folder tag is checked before the television one. Because the two
        // literals differ, this order changes nothing.
        case 32: {
          if ("layout/tile_big_0".equals(tag)) {
            return new ChannelTileBinding2(bindingComponent, view);
          }
          if ("layout-television/tile_big_0".equals(tag)) {
            Object viewsWithIds = ChannelItemBinding.includes;
            return new ChannelItemBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for tile_big is invalid. Received: " + tag);
        }
        // Every grid case in this switch, tile_big_grid included, accepts only a default-folder
        // tag and returns a one-view binding. None of them appear in the View[] overload.
        case 33: {
          if ("layout/tile_big_grid_0".equals(tag)) {
            return new ChannelTileBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_big_grid is invalid. Received: " + tag);
        }
        // tile_channel yields TileImageBinding for television, also built by the View[] overload,
        // and TileImageFallbackBinding for the default folder.
        case 34: {
          if ("layout-television/tile_channel_0".equals(tag)) {
            Object viewsWithIds = TileImageBinding.viewIndexes;
            return new TileImageBinding(bindingComponent, new View[] {view});
          }
          if ("layout/tile_channel_0".equals(tag)) {
            return new TileImageFallbackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_channel is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/tile_channel_grid_0".equals(tag)) {
            return new TileBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_channel_grid is invalid. Received: " + tag);
        }
        // tile_channels_group pairs TileImageBinding2 for television with TileDataBinding for the
        // default folder.
        case 36: {
          if ("layout-television/tile_channels_group_0".equals(tag)) {
            return new TileImageBinding2(bindingComponent, new View[] {view});
          }
          if ("layout/tile_channels_group_0".equals(tag)) {
            return new TileDataBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_channels_group is invalid. Received: " + tag);
        }
        // The default-folder tag is checked first here. It yields TileBinding5, while the
        // television tag yields ImageTileBinding2 from a one-element array.
        case 37: {
          if ("layout/tile_channels_group_fill_0".equals(tag)) {
            return new TileBinding5(bindingComponent, view);
          }
          if ("layout-television/tile_channels_group_fill_0".equals(tag)) {
            return new ImageTileBinding2(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for tile_channels_group_fill is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/tile_channels_group_fill_grid_0".equals(tag)) {
            return new TileBinding6(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_channels_group_fill_grid is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/tile_channels_group_grid_0".equals(tag)) {
            return new CompactTileBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_channels_group_grid is invalid. Received: " + tag);
        }
        // tile_circle yields TileCircleTelevisionBinding for television and
        // TileBookmarkAltBinding2 for the default folder. The View[] overload also accepts the
        // television tag.
        case 40: {
          if ("layout-television/tile_circle_0".equals(tag)) {
            Object viewsWithIds = TileCircleTelevisionBinding.viewsWithIds;
            return new TileCircleTelevisionBinding(bindingComponent, new View[] {view});
          }
          if ("layout/tile_circle_0".equals(tag)) {
            return new TileBookmarkAltBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_circle is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/tile_circle_grid_0".equals(tag)) {
            return new TileBookmarkBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_circle_grid is invalid. Received: " + tag);
        }
        // tile_circle_small and tile_circle_xsmall (43) each pair a default-folder class with a
        // television class that the View[] overload can also build.
        case 42: {
          if ("layout/tile_circle_small_0".equals(tag)) {
            return new TileBookmarkBinding2(bindingComponent, view);
          }
          if ("layout-television/tile_circle_small_0".equals(tag)) {
            Object viewsWithIds = BookmarkLogoBinding.INCLUDES;
            return new BookmarkLogoBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for tile_circle_small is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/tile_circle_xsmall_0".equals(tag)) {
            return new TileViewLegacyBinding(bindingComponent, view);
          }
          if ("layout-television/tile_circle_xsmall_0".equals(tag)) {
            Object viewsWithIds = BookmarkRowBinding.sIncludes;
            return new BookmarkRowBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for tile_circle_xsmall is invalid. Received: " + tag);
        }
        // The three deeplink tiles, 44 to 46, follow the same pairing with the default-folder tag
        // checked first. tile_deeplink_grid (47) has only the default variant.
        case 44: {
          if ("layout/tile_deeplink_0".equals(tag)) {
            return new TileBookmarkChannelBinding(bindingComponent, view);
          }
          if ("layout-television/tile_deeplink_0".equals(tag)) {
            Object viewsWithIds = CompactTileBinding.includedLayouts;
            return new CompactTileBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for tile_deeplink is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/tile_deeplink_3_1_0".equals(tag)) {
            return new ExtendedTileBinding(bindingComponent, view);
          }
          if ("layout-television/tile_deeplink_3_1_0".equals(tag)) {
            Object viewsWithIds = TileExtrasBinding.includes;
            return new TileExtrasBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for tile_deeplink_3_1 is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/tile_deeplink_5_1_0".equals(tag)) {
            return new TileBinding(bindingComponent, view);
          }
          if ("layout-television/tile_deeplink_5_1_0".equals(tag)) {
            Object viewsWithIds = TileDualBinding.INCLUDED_LAYOUTS;
            return new TileDualBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for tile_deeplink_5_1 is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/tile_deeplink_grid_0".equals(tag)) {
            return new TileSmallBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_deeplink_grid is invalid. Received: " + tag);
        }
        // Cases 48 to 53, the tile_extra layouts, accept only a default-folder tag yet still build
        // their binding from a one-element View[]. The View[] overload accepts the same tags for
        // them.
        case 48: {
          if ("layout/tile_extra_bookmark_0".equals(tag)) {
            return new BookmarkBindingImpl(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for tile_extra_bookmark is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/tile_extra_channel_logo_0".equals(tag)) {
            return new ChannelLogoBaseBindingImpl(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for tile_extra_channel_logo is invalid. Received: " + tag);
        }
        case 50: {
          if ("layout/tile_extra_channel_logo_alt_0".equals(tag)) {
            return new ChannelLogoBindingImpl(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for tile_extra_channel_logo_alt is invalid. Received: " + tag);
        }
        case 51: {
          if ("layout/tile_extra_hint_0".equals(tag)) {
            return new RecordingIndicatorBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for tile_extra_hint is invalid. Received: " + tag);
        }
        case 52: {
          if ("layout/tile_extra_series_0".equals(tag)) {
            return new SeriesBadgeBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for tile_extra_series is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout/tile_extra_series_alt_0".equals(tag)) {
            return new SeriesIconBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for tile_extra_series_alt is invalid. Received: " + tag);
        }
        // tile_grid takes the default-folder tag only and returns TileGridBinding built from the
        // bare root.
        case 54: {
          if ("layout/tile_grid_0".equals(tag)) {
            return new TileGridBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_grid is invalid. Received: " + tag);
        }
        // tile_landscape checks the default tag first for TileViewBinding. The television tag then
        // gives LogoBinding from a one-element array.
        case 55: {
          if ("layout/tile_landscape_0".equals(tag)) {
            return new TileViewBinding(bindingComponent, view);
          }
          if ("layout-television/tile_landscape_0".equals(tag)) {
            Object viewsWithIds = LogoBinding.INCLUDES;
            return new LogoBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for tile_landscape is invalid. Received: " + tag);
        }
        case 56: {
          if ("layout/tile_landscape_big_0".equals(tag)) {
            return new TileBookmarkSwappedBinding(bindingComponent, view);
          }
          if ("layout-television/tile_landscape_big_0".equals(tag)) {
            Object viewsWithIds = TileSimpleBinding.INCLUDES;
            return new TileSimpleBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for tile_landscape_big is invalid. Received: " + tag);
        }
        // tile_landscape_grid accepts only the default-folder tag, like the other grid cases.
        case 57: {
          if ("layout/tile_landscape_grid_0".equals(tag)) {
            return new BookmarkTileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_landscape_grid is invalid. Received: " + tag);
        }
        // tile_landscape_small checks the television tag first, for TileBookmarkBinding3, and
        // falls back to BookmarkTileBinding2 for the default folder.
        case 58: {
          if ("layout-television/tile_landscape_small_0".equals(tag)) {
            Object viewsWithIds = TileBookmarkBinding3.includes;
            return new TileBookmarkBinding3(bindingComponent, new View[] {view});
          }
          if ("layout/tile_landscape_small_0".equals(tag)) {
            return new BookmarkTileBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_landscape_small is invalid. Received: " + tag);
        }
        case 59: {
          if ("layout/tile_landscape_xsmall_0".equals(tag)) {
            return new TileBookmarkBinding4(bindingComponent, view);
          }
          if ("layout-television/tile_landscape_xsmall_0".equals(tag)) {
            Object viewsWithIds = TileExtraBinding.INCLUDED_LAYOUTS;
            return new TileExtraBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for tile_landscape_xsmall is invalid. Received: " + tag);
        }
        // tile_medium yields TileCompactBinding for television and ExtendedTileBinding2 for the
        // default folder. tile_medium_grid in case 61 has the default variant only.
        case 60: {
          if ("layout-television/tile_medium_0".equals(tag)) {
            Object viewsWithIds = TileCompactBinding.includedLayouts;
            return new TileCompactBinding(bindingComponent, new View[] {view});
          }
          if ("layout/tile_medium_0".equals(tag)) {
            return new ExtendedTileBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_medium is invalid. Received: " + tag);
        }
        case 61: {
          if ("layout/tile_medium_grid_0".equals(tag)) {
            return new TileExtrasBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_medium_grid is invalid. Received: " + tag);
        }
        // tile_portrait checks the default tag first, for TileWithIncludeBinding. Television gives
        // TileIncludeBinding, which the View[] overload can also build.
        case 62: {
          if ("layout/tile_portrait_0".equals(tag)) {
            return new TileWithIncludeBinding(bindingComponent, view);
          }
          if ("layout-television/tile_portrait_0".equals(tag)) {
            Object viewsWithIds = TileIncludeBinding.sIncludes;
            return new TileIncludeBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for tile_portrait is invalid. Received: " + tag);
        }
        case 63: {
          if ("layout-television/tile_portrait_big_0".equals(tag)) {
            Object viewsWithIds = ImageTileIncludeBinding.sIncludes;
            return new ImageTileIncludeBinding(bindingComponent, new View[] {view});
          }
          if ("layout/tile_portrait_big_0".equals(tag)) {
            return new TileBookmarkBinding6(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_portrait_big is invalid. Received: " + tag);
        }
        case 64: {
          if ("layout/tile_portrait_grid_0".equals(tag)) {
            return new TileExtraBookmarkBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_portrait_grid is invalid. Received: " + tag);
        }
        // tile_small pairs TileListBinding for television with TileBinding4 for the default
        // folder.
        case 65: {
          if ("layout-television/tile_small_0".equals(tag)) {
            Object viewsWithIds = TileListBinding.INCLUDES;
            return new TileListBinding(bindingComponent, new View[] {view});
          }
          if ("layout/tile_small_0".equals(tag)) {
            return new TileBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_small is invalid. Received: " + tag);
        }
        case 66: {
          if ("layout/tile_small_grid_0".equals(tag)) {
            return new TileExtrasBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_small_grid is invalid. Received: " + tag);
        }
        // tile_square pairs TileExtraBookmarkBinding2 for television with TileWithBookmarkBinding
        // for the default folder.
        case 67: {
          if ("layout-television/tile_square_0".equals(tag)) {
            Object viewsWithIds = TileExtraBookmarkBinding2.includes;
            return new TileExtraBookmarkBinding2(bindingComponent, new View[] {view});
          }
          if ("layout/tile_square_0".equals(tag)) {
            return new TileWithBookmarkBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_square is invalid. Received: " + tag);
        }
        case 68: {
          if ("layout/tile_square_grid_0".equals(tag)) {
            return new TileBookmarkBinding7(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_square_grid is invalid. Received: " + tag);
        }
        // tile_square_small pairs TileSquareSmallTelevisionBinding for television with
        // TileBookmarkReorderedBinding for the default folder.
        case 69: {
          if ("layout-television/tile_square_small_0".equals(tag)) {
            Object viewsWithIds = TileSquareSmallTelevisionBinding.viewsWithIds;
            return new TileSquareSmallTelevisionBinding(bindingComponent, new View[] {view});
          }
          if ("layout/tile_square_small_0".equals(tag)) {
            return new TileBookmarkReorderedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tile_square_small is invalid. Received: " + tag);
        }
        // This is the last table entry. The default-folder tag is checked first and gives
        // TileBookmarkAltBinding, and the television tag gives TileSimpleAltBinding.
        case 70: {
          if ("layout/tile_square_xsmall_0".equals(tag)) {
            return new TileBookmarkAltBinding(bindingComponent, view);
          }
          if ("layout-television/tile_square_xsmall_0".equals(tag)) {
            Object viewsWithIds = TileSimpleAltBinding.INCLUDES;
            return new TileSimpleAltBinding(bindingComponent, new View[] {view});
          }
          throw new IllegalArgumentException("The tag for tile_square_xsmall is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from layoutIds, because each case from 1 to 70 either
    // returns a binding or throws.
    return null;
  }

  /**
   * Builds a binding from an array of root views. Its 32 cases are exactly those whose single-view
   * branch wraps the root in a one-element array, and each accepts the same tag as that branch.
   * Any other number in the table, such as 1 for device_item, matches no case here and returns
   * null instead of throwing.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before any lookup, which also keeps views[0] below from throwing
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view overload: 0 means the layout is not in the
    // table.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The tags of the remaining views are not compared here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A null tag on the first view throws RuntimeException, matching the single-view overload.
        throw new RuntimeException("view must have a tag");
      }
      // The cases are not in numeric order, and the order has no effect on a switch over an int.
      switch(localizedLayoutId) {
        // Only the television tag is accepted here. A default-folder favorite_channel_item tag
        // throws in this overload, even though the single-view overload returns
        // FavouriteTileBinding for it.
        case 4: {
          if ("layout-television/favorite_channel_item_0".equals(tag)) {
            return new FavouriteTileBinding2(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for favorite_channel_item is invalid. Received: " + tag);
        }
        // player_controls_bottom_bar and player_controls_info (21), together with the tile_extra
        // cases, are the only default-folder tags this overload accepts.
        case 19: {
          if ("layout/player_controls_bottom_bar_0".equals(tag)) {
            return new PlayerControlsInfoBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for player_controls_bottom_bar is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/player_controls_info_0".equals(tag)) {
            return new ChannelInfoBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for player_controls_info is invalid. Received: " + tag);
        }
        // For tile, the tag "layout/tile_0" throws here, while the single-view overload returns
        // TileBinding2 for it. A default-folder tile root has to go through that overload.
        case 29: {
          if ("layout-television/tile_0".equals(tag)) {
            return new TileDetailBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout-television/tile_channel_0".equals(tag)) {
            return new TileImageBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_channel is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout-television/tile_circle_0".equals(tag)) {
            return new TileCircleTelevisionBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_circle is invalid. Received: " + tag);
        }
        case 65: {
          if ("layout-television/tile_small_0".equals(tag)) {
            return new TileListBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_small is invalid. Received: " + tag);
        }
        case 67: {
          if ("layout-television/tile_square_0".equals(tag)) {
            return new TileExtraBookmarkBinding2(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_square is invalid. Received: " + tag);
        }
        // Cases 31 and 32 appear after 67 in this switch, and each still accepts only its
        // television tag.
        case 31: {
          if ("layout-television/tile_banner_0".equals(tag)) {
            return new ChannelLogoRowBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_banner is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout-television/tile_big_0".equals(tag)) {
            return new ChannelItemBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_big is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout-television/tile_channels_group_0".equals(tag)) {
            return new TileImageBinding2(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_channels_group is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout-television/tile_channels_group_fill_0".equals(tag)) {
            return new ImageTileBinding2(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_channels_group_fill is invalid. Received: " + tag);
        }
        case 55: {
          if ("layout-television/tile_landscape_0".equals(tag)) {
            return new LogoBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_landscape is invalid. Received: " + tag);
        }
        case 56: {
          if ("layout-television/tile_landscape_big_0".equals(tag)) {
            return new TileSimpleBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_landscape_big is invalid. Received: " + tag);
        }
        case 62: {
          if ("layout-television/tile_portrait_0".equals(tag)) {
            return new TileIncludeBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_portrait is invalid. Received: " + tag);
        }
        case 63: {
          if ("layout-television/tile_portrait_big_0".equals(tag)) {
            return new ImageTileIncludeBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_portrait_big is invalid. Received: " + tag);
        }
        case 69: {
          if ("layout-television/tile_square_small_0".equals(tag)) {
            return new TileSquareSmallTelevisionBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_square_small is invalid. Received: " + tag);
        }
        case 70: {
          if ("layout-television/tile_square_xsmall_0".equals(tag)) {
            return new TileSimpleAltBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_square_xsmall is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout-television/tile_circle_small_0".equals(tag)) {
            return new BookmarkLogoBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_circle_small is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout-television/tile_circle_xsmall_0".equals(tag)) {
            return new BookmarkRowBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_circle_xsmall is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout-television/tile_deeplink_0".equals(tag)) {
            return new CompactTileBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_deeplink is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout-television/tile_deeplink_3_1_0".equals(tag)) {
            return new TileExtrasBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_deeplink_3_1 is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout-television/tile_deeplink_5_1_0".equals(tag)) {
            return new TileDualBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_deeplink_5_1 is invalid. Received: " + tag);
        }
        // The tile_extra cases, 48 to 53, match the default-folder tag, the same one the
        // single-view overload accepts, and pass the caller's whole array to the same classes.
        case 48: {
          if ("layout/tile_extra_bookmark_0".equals(tag)) {
            return new BookmarkBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_extra_bookmark is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/tile_extra_channel_logo_0".equals(tag)) {
            return new ChannelLogoBaseBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_extra_channel_logo is invalid. Received: " + tag);
        }
        case 50: {
          if ("layout/tile_extra_channel_logo_alt_0".equals(tag)) {
            return new ChannelLogoBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_extra_channel_logo_alt is invalid. Received: " + tag);
        }
        case 51: {
          if ("layout/tile_extra_hint_0".equals(tag)) {
            return new RecordingIndicatorBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_extra_hint is invalid. Received: " + tag);
        }
        case 52: {
          if ("layout/tile_extra_series_0".equals(tag)) {
            return new SeriesBadgeBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_extra_series is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout/tile_extra_series_alt_0".equals(tag)) {
            return new SeriesIconBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_extra_series_alt is invalid. Received: " + tag);
        }
        // tile_landscape_small, tile_landscape_xsmall (59) and tile_medium (60) accept only their
        // television tags here. Their default-folder tags throw in this overload.
        case 58: {
          if ("layout-television/tile_landscape_small_0".equals(tag)) {
            return new TileBookmarkBinding3(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_landscape_small is invalid. Received: " + tag);
        }
        case 59: {
          if ("layout-television/tile_landscape_xsmall_0".equals(tag)) {
            return new TileExtraBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_landscape_xsmall is invalid. Received: " + tag);
        }
        case 60: {
          if ("layout-television/tile_medium_0".equals(tag)) {
            return new TileCompactBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for tile_medium is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids that are not in the table and for table ids that have no case in this
    // switch.
    return null;
  }

}
