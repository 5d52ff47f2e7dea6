/*
 * Shows the details list for one recording item passed as a navigation argument. It builds a
 * details view model for that item and binds it, with a delete-recordings dialog, into the
 * inflated list layout. It then makes the layout's toolbar the action bar, linked to the
 * navigation graph.
 */
package com.alrelio.raltetro.ui.npvr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import app.ui.binding.ListScreenBinding2 as NpvrDetailsScreenBinding
import home.SpacingDecoration
import app.vellaro.DeleteRecordingsDialog
import androidx.lifecycle.ViewModelProvider
import app.vellaro.NpvrViewModelDetails
import app.vellaro.ViewModelFactory
import app.vellaro.NpvrFragmentDetailsArgs
import app.vellaro.NpvrListFragment
import com.alrelio.raltetro.R

class NpvrFragmentDetails : NpvrListFragment() {

  /**
   * The arguments are read lazily from the fragment's arguments bundle on first access.
   */
  private val detailsState by navArgs<NpvrFragmentDetailsArgs>()

  /**
   * Kept by the fragment's ViewModel provider, so a recreated fragment finds the same one.
   */
  override val viewModel by lazy {
    // The !! throws if the navigation argument carries no item; the factory receives the
    // application and that item.
    ViewModelProvider(this, ViewModelFactory(requireActivity().application, detailsState.item!!)).get(NpvrViewModelDetails::class.java)
  }

  override val itemLayout = R.layout.npvr_item_data_episode_view
  override val headerLayout = R.layout.npvr_item_data_series_view

  override fun itemEmptyLayout() = R.layout.npvr_item_empty_details_view

  private lateinit var binding: NpvrDetailsScreenBinding

  @Deprecated("Deprecated in Java")
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // onCreateView has already set binding before this callback, so the lateinit property is
    // initialized here.
    binding.recyclerView.setAdapter(adapter)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = NpvrDetailsScreenBinding.inflate(
        inflater,
        container,
        false
    ).apply {
      // This is the first use of viewModel, which triggers its lazy creation, so requireActivity
      // must already succeed at this point.
      setListData(viewModel)

      val clickHandlers = DeleteRecordingsDialog()
      setDeleteRecordingsDialog(clickHandlers)

      // Data-bound LiveData expressions then update only while the view lifecycle is active.
      lifecycleOwner = viewLifecycleOwner
    }

    return binding.root
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    (activity as? AppCompatActivity)?.apply {
      setSupportActionBar(binding.toolbar)

      val navController = this@NpvrFragmentDetails.findNavController()
      // The top-level destinations come from the graph's start destination, so no up arrow is
      // shown there.
      val appBarConfiguration = AppBarConfiguration(navController.graph)

      setupActionBarWithNavController(navController, appBarConfiguration)
    }

    binding.recyclerView.addItemDecoration(SpacingDecoration())
  }

  /** The up action's fallback: nothing else handles it, so navigating up is left to the activity. */
  object FalseSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
  }
}
