/*
 * A SectionTileView subclass that adds no behavior of its own.
 */
package com.alrelio.raltetro.ui.tile

import android.content.Context
import android.util.AttributeSet

class SectionTileAltView(
        context: Context,
        attrs: AttributeSet?
) : SectionTileView(context, attrs)
