package app.images

import android.graphics.Bitmap
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions

/** Crops the image to fill its view and fades it in once loaded. */
fun RequestBuilder<Bitmap>.fadeInCenterCrop(): RequestBuilder<Bitmap> =
    centerCrop().transition(BitmapTransitionOptions.withCrossFade())
