/*
 * Shows the main recordings list. It binds an NpvrViewModel and a delete-recordings dialog into
 * the inflated screen and attaches the base fragment's adapter to the list. It makes the screen's
 * toolbar the action bar, with an up arrow and the recordings title. Navigation events from the
 * view model are followed as they arrive.
 */
package com.alrelio.raltetro.ui.npvr

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.NpvrScreenBinding
import app.ui.clicks.findAppCompatActivity
import home.SpacingDecoration
import app.vellaro.DeleteRecordingsDialog
import app.vellaro.NpvrListFragment
import app.vellaro.NpvrViewModel
import com.alrelio.raltetro.R

class NpvrFragmentMain : NpvrListFragment() {
  /**
   * The view model is scoped to this fragment, so it survives configuration changes but not
   * removal of the fragment.
   */
  override val viewModel by viewModels<NpvrViewModel>()

  override val itemLayout = R.layout.npvr_item_data_single_view
  override val headerLayout = R.layout.npvr_item_data_series_view

  override fun itemEmptyLayout() = R.layout.npvr_item_empty_main_view

  private lateinit var binding: NpvrScreenBinding

  private lateinit var toolbar: Toolbar
  private lateinit var npvrRecyclerView: RecyclerView

  @Deprecated("Deprecated in Java")
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // binding is set in onCreateView, which runs before this callback.
    binding.recordingList.setAdapter(adapter)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = NpvrScreenBinding.inflate(
        inflater,
        container,
        false
    ).apply {
      setState(viewModel)

      val clickHandlers = DeleteRecordingsDialog()
      setItem(clickHandlers)

      lifecycleOwner = viewLifecycleOwner
    }

    return binding.root
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    toolbar = binding.npvrToolbar

    // Navigation happens only when consume() yields a destination, and observation is tied to the
    // view lifecycle, so it stops when the view is destroyed.
    viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
      event.consume()?.let { findNavController().navigate(it) }
    }

    (activity as AppCompatActivity).supportActionBar?.apply {
      // This reaches the action bar that exists before the toolbar is installed below; the
      // toolbar's own bar gets the same flag after setSupportActionBar.
      setDisplayHomeAsUpEnabled(true)
    }
    val swipeLayout = view.findViewById<SwipeRefreshLayout>(R.id.npvr_swipe_to_refresh)
    npvrRecyclerView = view.findViewById(R.id.npvr_recycler_view)

    // Setup Toolbar
    (activity as? AppCompatActivity)?.apply {
      setSupportActionBar(toolbar)
      supportActionBar?.apply {
        setDisplayHomeAsUpEnabled(true)
      }

      toolbar.context.findAppCompatActivity()?.title =
          this@NpvrFragmentMain.resources.getString(R.string.s_my_recordings)
    }

    npvrRecyclerView.addItemDecoration(SpacingDecoration())
  }
}
