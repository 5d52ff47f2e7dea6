/*
 * Loads a section's feed items and publishes Loading, Error or Success through uiStateView.
 * Callers set section and optionally feedFilter, then call refresh(). refresh() runs on
 * viewModelScope, disposes any earlier loader, triggers the AppRouter refresh and stop calls, and
 * rebuilds sectionData when the section object has changed. It then suspends on
 * SectionFeedLoader's callback until a result arrives. The loader is kept in a field so that
 * refresh() and onCleared() can dispose it.
 */
package app.more.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alrelio.raltetro.base.data.model.BundleMap
import com.alrelio.raltetro.base.data.model.Section
import com.alrelio.raltetro.base.data.model.createItemContext
import app.feed7.SectionFeedLoader
import app.feed7.SectionResultCallback
import app.gaming.GamingSingleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.events.Logger2
import app.network.LoadResult
import app.home.WidgetData.SectionData
import app.service.AppRouter
import app.service.ServiceLocator
import app.tile.TileData

class SectionViewModel(application: Application) : AndroidViewModel(application) {

    private val _uiState = MutableLiveData<LoadResult<SectionData>?>()
    val uiStateView: LiveData<LoadResult<SectionData>?> = _uiState

    /**
     * Cache built from a particular section object; refresh() rebuilds it whenever section is no
     * longer that same instance.
     */
    private var sectionData: SectionData? = null
    var feedFilter: BundleMap? = null
    var section: Section? = null
    private var loader: SectionFeedLoader? = null

    override fun onCleared() {
        super.onCleared()
        // Disposes only a loader that has not already been disposed.
        loader?.takeIf { !it.isDisposed }?.dispose()
    }

    /**
     * Reloads the section's feed items and publishes the loading,
     * error and success states.
     */
    fun refresh() {
        viewModelScope.launch {
            _uiState.value = LoadResult.Loading()
            // Disposes the previous load before a new loader replaces the reference further down.
            loader?.let { current ->
                if (!current.isDisposed) {
                    current.dispose()
                }
            }
            AppRouter.refresh(null)

            AppRouter.stopAll()
            GamingSingleton.showSetupPrompt()
            // Runs as a child coroutine on the Default dispatcher; the code after this line does
            // not wait for it.
            launch(Dispatchers.Default) {
                AppRouter.syncRelatedLists()
            }

            // Compares by identity, so a distinct but equal Section object still causes a rebuild.
            if (section !== sectionData?.section) {
                sectionData = SectionData.SectionDataFactory.fromSection(
                    section,
                    ServiceLocator.getInstance(getApplication<Application>()).sectionSortManager(),
                    null
                )
            }

            // Copies the mutable properties into locals so that the null check smart-casts them
            // and the callback reads stable values.
            val currentSection = section
            val sectionData = sectionData
            if (currentSection == null || sectionData == null) {
                val message = "invalid section or data"
                Logger2.debug("refresh: invalid section or data")
                _uiState.value = LoadResult.Error(
                    Exception(message)
                )
                return@launch
            }

            // Suspends until the callback resumes. On failure it resumes with null, so items
            // becomes null and Success is still published.
            val items = suspendCoroutine<List<TileData>?> { cont ->
                val resultCallback = object : SectionResultCallback {
                    override fun onFailure(
                        section: Section,
                        throwable: Throwable
                    ) {
                        Logger2.warning(throwable, "onSectionFeedItemsError() called with: section = [${section.id}]")
                        cont.resume(null)
                    }

                    override fun onSuccess(section: Section) {
                        // Indexes the existing items by their original location ref so that
                        // matching tiles keep their item context. For example, with old refs A and
                        // B and feed tiles at B and C, B is reused and C gets a new context.
                        val originals = sectionData.items?.associateBy { it.originalLocationContext.locationRef }

                        val sectionTileItems = section.cachedFeedItems?.map { sectionTile ->
                            val primaryLocation = sectionTile.findPrimaryLocation()
                            originals?.get(primaryLocation?.locationRef) ?: sectionTile.createItemContext(null)
                        }
                        cont.resume(sectionTileItems)
                    }
                }
                loader = SectionFeedLoader(
                    getApplication<Application>(),
                    currentSection, resultCallback, feedFilter?.let { BundleMap.fromMap(it) }, false
                ).apply {
                    execute()
                }
            }

            sectionData.items = items
            _uiState.value = LoadResult.Success(sectionData)
        }
    }


}
