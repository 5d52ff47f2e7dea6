/*
 * Shows a Leanback vertical grid of home tiles, where each nested subclass fixes a column count
 * and a flag set that configure one TvGridPresenter in onCreate. The flags are read once at
 * construction into an item span and a compact switch, and those two values shape the presenter
 * before it is installed. The single gridAdapter lives as long as the fragment, while each view it
 * creates binds that adapter, registers adapterObserver and watches the selection LiveData.
 * onDestroyView undoes the binding and the registration, so they stay paired across view
 * recreation.
 */
package com.alrelio.raltetro.ui.home.tv

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import app.dialogs.setVisible
import app.factory.ViewSpec
import app.ui.home2.HomeGridCallback
import tv.presenter.SectionData
import home.tv.presenters.TvGridPresenter
import androidx.leanback.widget.DiffCallback
import app.onboarding.ResultConsumer
import com.alrelio.raltetro.R
import tv.viewmodel.SelectedItemViewModel

abstract class HomeGridFragmentTV(private val columns: Int, flags: Int) : VerticalGridSupportFragment() {

    /**
     * Lazily created and kept for the fragment's whole life, so its items outlive destroyed views
     * and are rebound when a new view is made.
     */
    val gridAdapter: ArrayObjectAdapter by lazy { ArrayObjectAdapter() }

    // Flag bit 2 selects an item span of 2, flag bit 4 turns compact mode off
    private val itemSpan = if ((flags and 2) != 0) 2 else 1
    /**
     * Worked through the subclasses: 6 gives span 2 and not compact, 4 gives span 1 and not
     * compact, and 2 gives span 2 and compact, so only the Circle variants run compact.
     */
    private val compact = (flags and 4) == 0

    private var scrollPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressBarManager.disableProgressBar()

        val pl = TvGridPresenter(requireContext().resources.getDimensionPixelSize(R.dimen.tile_corner_radius),itemSpan)
        // The presenter is already built when this check runs; zero columns passes, and only a
        // negative count throws.
        if (columns < 0) {
            throw IllegalArgumentException("Invalid number of columns")
        }
        if (pl.numberOfColumns != columns) {
            pl.numberOfColumns = columns
        }

        // Compact grids drop tile shadows and rounded child corners.
        if (compact) {
            pl.shadowEnabled = false
            pl.enableChildRoundedCorners(false)
        }

        // The grid presenter takes the fragment's selection listener and any click listener.
        gridPresenter = pl
        onItemViewClickedListener = androidx.media3.exoplayer.trackselection.c_2(this)

        // On recreation from saved state the entrance transition is not prepared again.
        if (savedInstanceState == null) {
            prepareEntranceTransition()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the title view and pads the grid: grid_view_padding at both sides,
        // lb_browse_padding_top at the top, and the existing bottom padding kept.
        titleView?.setVisible(false)
        val resources = requireContext().resources
        view.findViewById<View>(R.id.browse_grid).apply {
            setPadding(
                resources.getDimensionPixelSize(R.dimen.grid_view_padding),
                resources.getDimensionPixelSize(R.dimen.lb_browse_padding_top),
                resources.getDimensionPixelSize(R.dimen.grid_view_padding),
                paddingBottom
            )
        }

        // Binding the adapter also restores a saved selection (-1 means none).
        adapter = gridAdapter
        gridAdapter.registerObserver(adapterObserver)
        // Tied to viewLifecycleOwner, so emissions stop with the view; each one builds a fresh
        // ResultConsumer.
        viewModel.selectedItemLiveData.observe(viewLifecycleOwner) { items ->
            ResultConsumer(3, this)(items)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        gridAdapter.unregisterObserver(adapterObserver)

        // Only the binding is cleared here; gridAdapter keeps its items for the next view.
        adapter = null
    }

    class Channel : HomeGridFragmentTV(8, 6)
    class LandscapeBig : HomeGridFragmentTV(2, 4)
    class LandscapeSmall : HomeGridFragmentTV(4, 6)
    class PortraitBig : HomeGridFragmentTV(6, 6)
    class SquareSmall : HomeGridFragmentTV(7, 6)
    class Landscape : HomeGridFragmentTV(3, 6)
    class Square : HomeGridFragmentTV(5, 6)
    class Portrait : HomeGridFragmentTV(7, 6)
    class Gemtv : HomeGridFragmentTV(4, 6)
    class LandscapeXSmall : HomeGridFragmentTV(6, 6)
    class SquareXSmall : HomeGridFragmentTV(9, 6)
    class GemtvSmall : HomeGridFragmentTV(5, 6)
    class Circle : HomeGridFragmentTV(5, 2)
    class GemtvBig : HomeGridFragmentTV(2, 4)
    class CircleSmall : HomeGridFragmentTV(7, 2)
    class ChannelGroupFill : HomeGridFragmentTV(5, 6)
    class CircleXSmall : HomeGridFragmentTV(9, 2)
    class ChannelGroup : HomeGridFragmentTV(5, 6)
    class GemtvMedium : HomeGridFragmentTV(4, 6)

    companion object {
        /**
         * Treats two SectionData as the same tile when their itemId matches, and as unchanged only
         * when they are fully equal.
         */
        val DIFF_CALLBACK = object : DiffCallback<SectionData>() {
            override fun areItemsTheSame(oldItem: SectionData, newItem: SectionData): Boolean = oldItem.itemId == newItem.itemId
            override fun areContentsTheSame(oldItem: SectionData, newItem: SectionData): Boolean = oldItem == newItem
        }
    }

    /**
     * Scoped to this fragment through viewModels and created on first access.
     */
    private val viewModel by viewModels<SelectedItemViewModel>()
    /**
     * One instance for each fragment, created at construction; it is the object that onViewCreated
     * registers and onDestroyView removes.
     */
    private val adapterObserver = HomeGridCallback(this)
}
