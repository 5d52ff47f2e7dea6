package app.cast

import android.content.Context
import android.graphics.drawable.Drawable

/** [CastUtils.tintedDrawable] for this context; null for a null context. */
fun Context?.tintedDrawable(drawableId: Int, tintStateList: Int, attrForTintStateList: Int, tintColor: Int): Drawable? =
    CastUtils.tintedDrawable(this, drawableId, tintStateList, attrForTintStateList, tintColor)
