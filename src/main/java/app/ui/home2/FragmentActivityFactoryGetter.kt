/*
 * Returns the hosting activity's default ViewModel factory; requireActivity throws if the fragment
 * is not attached.
 */
package app.ui.home2

import androidx.lifecycle.ViewModelProvider

internal class FragmentActivityFactoryGetter(
    private val browseFragment: BrowseFragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        browseFragment.requireActivity().defaultViewModelProviderFactory
}
