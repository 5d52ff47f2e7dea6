package app.rows

import android.content.Context

/** The details row of a programme or recording card, whose buttons bar starts its playback. */
class PlaybackController(context: Context, flags: Int, listener: ActionListener? = null) :
    RowDetailsPresenter(context, flags, listener = listener)
