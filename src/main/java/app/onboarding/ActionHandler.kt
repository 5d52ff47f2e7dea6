/*
 * Acts as a single callback whose behavior is chosen by kind, with first and second holding that
 * branch's captured objects. Kind 0 reacts to login load states by switching between the toolbar
 * view and the action bar and by closing the activity on success. It keeps a Ref.BooleanRef across
 * calls: GENERIC_SHOW_SCREEN sets it, and a later GENERIC_LOGIN_SUCCESS reads it. Kind 1
 * recomputes whether the playback controls should show, from PlaybackViewModel state, into a
 * MediatorLiveData. Every other kind runs a one-row lookup by id on the SQLiteConnection passed as
 * p1 and returns a TvMediaMetadata, or null when no row matches.
 */
package app.onboarding

import android.net.Uri
import android.widget.Toast
import androidx.room.util.getColumnIndexOrThrow
import androidx.lifecycle.MediatorLiveData
import ui.ToastHelper as Format2
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.login2.LoadState
import app.player3.PlaybackViewModel
import app.resources11.StringIds2
import app.resources5.TvMediaMetadata
import app.resources5.TvMediaMetadataDao
import app.ui.clicks.setVisible
import com.alrelio.raltetro.ui.login.LoginActivity
import com.alrelio.tv.TvMediaConverters
import kotlin.jvm.internal.Ref

/**
 * first and second are cast afresh on each call, so their runtime types must suit kind or the cast
 * throws ClassCastException. Kind 0 needs a LoginActivity and a Ref.BooleanRef, kind 1 a
 * MediatorLiveData and a PlaybackViewModel, and the query branch an id String and a
 * TvMediaMetadataDao.
 */
class ActionHandler(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?) -> Any? {
    /**
     * Kinds 0 and 1 return Unit. The query branch returns the mapped row or null.
     */
    override operator fun invoke(p1: Any?): Any? = when (kind) {
    0 -> {
        val activity = first as LoginActivity
        val lazyToolbar = activity.lazyHelper
        // The same BooleanRef instance is shared by every call on this handler, so a value set by
        // one state carries over to the next state.
        var wasLoginScreenVisible = second as Ref.BooleanRef



            // A null state matches no branch below and falls through to the else branch, doing
            // nothing.
            val it = p1 as LoadState?
            LoginActivity.NO_FLAGS
            when (it) {
                // LOGGING and GENERIC_LOGGING are handled the same way: hide the action bar and
                // show the toolbar view from lazyHelper in its place.
                LoadState.LOGGING -> {
                    activity.supportActionBar?.hide()
                    lazyToolbar.value.setVisible(true)
                }

                // A VIP success closes the screen straight away and never shows the logged-in
                // toast.
                LoadState.VIP_LOGIN_SUCCESS -> {
                    activity.supportFinishAfterTransition()
                }

                LoadState.GENERIC_LOGGING -> {
                    activity.supportActionBar?.hide()
                    lazyToolbar.value.setVisible(true)
                }
                LoadState.GENERIC_SHOW_SCREEN -> {
                    lazyToolbar.value.setVisible(false)
                    activity.supportActionBar?.show()
                    // Records that the login screen was shown, so a later GENERIC_LOGIN_SUCCESS
                    // knows to confirm with a toast.
                    wasLoginScreenVisible.element = true
                }
                LoadState.GENERIC_LOGIN_SUCCESS -> {
                    lazyToolbar.value.setVisible(false)
                    activity.supportActionBar?.show()
                    // Example: GENERIC_SHOW_SCREEN followed by GENERIC_LOGIN_SUCCESS shows the
                    // toast and then finishes. A success with no earlier show-screen state only
                    // finishes, unless the ref was created already true.
                    if (wasLoginScreenVisible.element) {
                        Format2.showToast(activity, StringIds2.s_logged_in, Toast.LENGTH_SHORT)
                    }
                    activity.supportFinishAfterTransition()
                }
                // On failure the bars are restored but the activity stays open.
                LoadState.GENERIC_LOGIN_FAILED -> {
                    lazyToolbar.value.setVisible(false)
                    activity.supportActionBar?.show()
                }
                else -> Unit
            }
            Unit

    }
    1 -> {
        val controlsVisibleObserver = first as MediatorLiveData<Boolean>
        val vm = second as PlaybackViewModel

        // p1 is a Boolean flag, and a true value alone forces the result to false.
        val changed = p1 as Boolean

            // The !! calls require controlsVisibleState, lockedState, seekingState and
            // fullscreenState to hold values before this runs, or they throw NullPointerException.
            val visible = vm.controlsVisibleState.value!!
            // Controls show only when every condition holds. Example: visible, unlocked, no
            // selected event, changed false, not seeking and not fullscreen gives true. Making any
            // one of these differ gives false.
            controlsVisibleObserver.value =
                visible && !vm.lockedState.value!! && vm.selectedEventState.value == null && !changed && !vm.seekingState.value!! && !vm.fullscreenState.value!!
            Unit

    }
    else -> {
        // s is the id bound to the query's single placeholder.
        val s = first as String
        val this_ = second as TvMediaMetadataDao
        val connection = p1 as SQLiteConnection


        // With LIMIT 1 at most one row is read. The finally block closes the statement on success,
        // on a missing row and on any exception.
        val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM tvmediametadata WHERE id = ? LIMIT 1")
        try {
            var _argIndex: Int = 1
            // SQLite placeholder indices start at 1.
            _stmt.bindText(_argIndex, s)
            // Column positions are resolved by name, so the order of SELECT * does not matter. A
            // missing column throws here, before any row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfCollectionId: Int = getColumnIndexOrThrow(_stmt, "collectionId")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfSearchableTitle: Int = getColumnIndexOrThrow(_stmt, "searchableTitle")
            val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
            val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
            val _columnIndexOfPlaybackDurationMillis: Int =
                getColumnIndexOrThrow(_stmt, "playbackDurationMillis")
            val _columnIndexOfPlaybackPositionMillis: Int =
                getColumnIndexOrThrow(_stmt, "playbackPositionMillis")
            val _columnIndexOfRatings: Int = getColumnIndexOrThrow(_stmt, "ratings")
            val _columnIndexOfGenres: Int = getColumnIndexOrThrow(_stmt, "genres")
            val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfTrackNumber: Int = getColumnIndexOrThrow(_stmt, "trackNumber")
            val _columnIndexOfArtUri: Int = getColumnIndexOrThrow(_stmt, "artUri")
            val _columnIndexOfTrailerUri: Int = getColumnIndexOrThrow(_stmt, "trailerUri")
            val _columnIndexOfChannelName: Int = getColumnIndexOrThrow(_stmt, "channelName")
            val _columnIndexOfChannelLogoUri: Int = getColumnIndexOrThrow(_stmt, "channelLogoUri")
            val _columnIndexOfArtAspectRatio: Int = getColumnIndexOrThrow(_stmt, "artAspectRatio")
            val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
            val _columnIndexOfWatchNext: Int = getColumnIndexOrThrow(_stmt, "watchNext")
            val _columnIndexOfProgramType: Int = getColumnIndexOrThrow(_stmt, "programType")
            val _columnIndexOfLocationChannelId: Int = getColumnIndexOrThrow(_stmt, "locationChannelId")
            val _columnIndexOfLocationKind: Int = getColumnIndexOrThrow(_stmt, "locationKind")
            val _columnIndexOfOfferPrice: Int = getColumnIndexOrThrow(_stmt, "offerPrice")
            val _columnIndexOfStartingPrice: Int = getColumnIndexOrThrow(_stmt, "startingPrice")
            val _result: TvMediaMetadata?
            if (_stmt.step()) {
                // id, collectionId, title and searchableTitle are read without a null check, so
                // these columns are expected to be non-null.
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpCollectionId: String
                _tmpCollectionId = _stmt.getText(_columnIndexOfCollectionId)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpSearchableTitle: String
                _tmpSearchableTitle = _stmt.getText(_columnIndexOfSearchableTitle)
                // Each nullable column is tested with isNull first, so an SQL NULL becomes a
                // Kotlin null instead of being read as text or a number.
                val _tmpAuthor: String?
                if (_stmt.isNull(_columnIndexOfAuthor)) {
                    _tmpAuthor = null
                } else {
                    _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
                }
                val _tmpYear: Int?
                if (_stmt.isNull(_columnIndexOfYear)) {
                    _tmpYear = null
                } else {
                    // SQLite integers are read as Long and narrowed with toInt(). A stored value
                    // outside the Int range keeps only its low 32 bits.
                    _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
                }
                val _tmpPlaybackDurationMillis: Long?
                if (_stmt.isNull(_columnIndexOfPlaybackDurationMillis)) {
                    _tmpPlaybackDurationMillis = null
                } else {
                    _tmpPlaybackDurationMillis = _stmt.getLong(_columnIndexOfPlaybackDurationMillis)
                }
                val _tmpPlaybackPositionMillis: Long?
                if (_stmt.isNull(_columnIndexOfPlaybackPositionMillis)) {
                    _tmpPlaybackPositionMillis = null
                } else {
                    _tmpPlaybackPositionMillis = _stmt.getLong(_columnIndexOfPlaybackPositionMillis)
                }
                val _tmpRatings: String?
                if (_stmt.isNull(_columnIndexOfRatings)) {
                    _tmpRatings = null
                } else {
                    _tmpRatings = _stmt.getText(_columnIndexOfRatings)
                }
                val _tmpratings: List<String>
                // The raw ratings text, null included, goes through the DAO's converters to become
                // a List<String>. Genres below are converted the same way.
                val _converter: TvMediaConverters = this_.converters
                _tmpratings = _converter.stringToStringList(_tmpRatings)
                val _tmpGenres: String?
                if (_stmt.isNull(_columnIndexOfGenres)) {
                    _tmpGenres = null
                } else {
                    _tmpGenres = _stmt.getText(_columnIndexOfGenres)
                }
                val _tmpgenres: List<String>
                val _converter_1: TvMediaConverters = this_.converters
                _tmpgenres = _converter_1.stringToStringList(_tmpGenres)
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                val _tmpTrackNumber: Int?
                if (_stmt.isNull(_columnIndexOfTrackNumber)) {
                    _tmpTrackNumber = null
                } else {
                    _tmpTrackNumber = _stmt.getLong(_columnIndexOfTrackNumber).toInt()
                }
                val _tmpArtUri: Uri?
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfArtUri)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfArtUri)
                }
                // Each URI column is read as nullable text and then parsed by
                // TvMediaConverters.parseUri. The trailer and channel-logo URIs follow the same
                // steps.
                _tmpArtUri = TvMediaConverters.parseUri(_tmp)
                val _tmpTrailerUri: Uri?
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfTrailerUri)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfTrailerUri)
                }
                _tmpTrailerUri = TvMediaConverters.parseUri(_tmp_1)
                val _tmpChannelName: String?
                if (_stmt.isNull(_columnIndexOfChannelName)) {
                    _tmpChannelName = null
                } else {
                    _tmpChannelName = _stmt.getText(_columnIndexOfChannelName)
                }
                val _tmpChannelLogoUri: Uri?
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfChannelLogoUri)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfChannelLogoUri)
                }
                _tmpChannelLogoUri = TvMediaConverters.parseUri(_tmp_2)
                // artAspectRatio, hidden, watchNext and programType are read without a null check,
                // like the required text columns.
                val _tmpArtAspectRatio: Int
                _tmpArtAspectRatio = _stmt.getLong(_columnIndexOfArtAspectRatio).toInt()
                val _tmpHidden: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfHidden).toInt()
                // Booleans are stored as integers, and any non-zero value counts as true. For
                // example, 1 or 2 gives true and 0 gives false.
                _tmpHidden = _tmp_3 != 0
                val _tmpWatchNext: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfWatchNext).toInt()
                _tmpWatchNext = _tmp_4 != 0
                val _tmpProgramType: Int
                _tmpProgramType = _stmt.getLong(_columnIndexOfProgramType).toInt()
                val _tmpLocationChannelId: String?
                if (_stmt.isNull(_columnIndexOfLocationChannelId)) {
                    _tmpLocationChannelId = null
                } else {
                    _tmpLocationChannelId = _stmt.getText(_columnIndexOfLocationChannelId)
                }
                val _tmpLocationKind: String?
                if (_stmt.isNull(_columnIndexOfLocationKind)) {
                    _tmpLocationKind = null
                } else {
                    _tmpLocationKind = _stmt.getText(_columnIndexOfLocationKind)
                }
                val _tmpOfferPrice: String?
                if (_stmt.isNull(_columnIndexOfOfferPrice)) {
                    _tmpOfferPrice = null
                } else {
                    _tmpOfferPrice = _stmt.getText(_columnIndexOfOfferPrice)
                }
                val _tmpStartingPrice: String?
                if (_stmt.isNull(_columnIndexOfStartingPrice)) {
                    _tmpStartingPrice = null
                } else {
                    _tmpStartingPrice = _stmt.getText(_columnIndexOfStartingPrice)
                }
                // Arguments are positional, so their order must match the TvMediaMetadata
                // constructor parameter for parameter.
                _result = TvMediaMetadata(_tmpId,_tmpCollectionId,_tmpTitle,_tmpSearchableTitle,_tmpAuthor,_tmpYear,_tmpPlaybackDurationMillis,_tmpPlaybackPositionMillis,_tmpratings,_tmpgenres,_tmpDescription,_tmpTrackNumber,_tmpArtUri,_tmpTrailerUri,_tmpChannelName,_tmpChannelLogoUri,_tmpArtAspectRatio,_tmpHidden,_tmpWatchNext,_tmpProgramType,_tmpLocationChannelId,_tmpLocationKind,_tmpOfferPrice,_tmpStartingPrice)
            } else {
                // No matching id yields null rather than an exception.
                _result = null
            }
            // The try block's value is the result, returned after finally has closed the
            // statement.
            _result
        } finally {
            _stmt.close()
        }
    }
}
}
