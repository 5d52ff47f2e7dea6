package com.alrelio.raltetro.ui.common

import android.content.Context
import app.core.MainApplication
import app.diamond.BearerAuthInterceptor
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory as f_2
import com.bumptech.glide.load.engine.cache.LruResourceCache as g_2
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import java.io.InputStream
import com.bumptech.glide.Glide as b_2
import com.bumptech.glide.GlideBuilder as c_2
import com.bumptech.glide.Registry as h_2
import com.bumptech.glide.module.AppGlideModule as a_2
import app.feed10.HttpClientProvider

class GlideModule : a_2() {

    override fun applyOptions(context: Context, builder: c_2) {
        // Disk and memory cache sizes come from application settings.
        val diskCacheSizeBytes = MainApplication.getInstance().diskCacheSize
        val diskCacheFactory = f_2(context, diskCacheSizeBytes)

        val calculatorBuilder = MemorySizeCalculator.Builder(context)
        val memoryCacheScreens = MainApplication.getInstance().memoryCacheScreens
        // The builder checks that the value is not negative.
        calculatorBuilder.setMemoryCacheScreens(memoryCacheScreens)
        val memorySizeCalculator = calculatorBuilder.build()

        builder.setDiskCache(diskCacheFactory)
        builder.setMemoryCache(g_2(memorySizeCalculator.memoryCacheSize.toLong()))
    }

    override fun registerComponents(
        context: Context,
        glide: b_2,
        registry: h_2,
    ) {
        // Image downloads go through OkHttp with the app's HTTP cache, and BearerAuthInterceptor
        // is added to every image request.
        val builder = HttpClientProvider.newClientBuilder(false, true)
        builder.cache(MainApplication.getInstance().httpCache())
        builder.addInterceptor(BearerAuthInterceptor())

        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(builder.build()))
    }
}
