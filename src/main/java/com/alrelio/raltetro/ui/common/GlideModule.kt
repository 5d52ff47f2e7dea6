/*
 * Sets Glide's app-wide options: a disk cache in the app's internal cache folder and a memory
 * cache, both sized from values held by the application object. It also adds a network loader that
 * fetches each GlideUrl through an OkHttp client with the app's HTTP cache and a bearer-auth
 * interceptor.
 */
package com.alrelio.raltetro.ui.common

import android.content.Context
import app.core.MainApplication
import app.diamond.BearerAuthInterceptor
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import java.io.InputStream
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import app.feed10.HttpClientProvider

class GlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val diskCacheSizeBytes = MainApplication.getInstance().diskCacheSize
        val diskCacheFactory = InternalCacheDiskCacheFactory(context, diskCacheSizeBytes)

        val calculatorBuilder = MemorySizeCalculator.Builder(context)
        val memoryCacheScreens = MainApplication.getInstance().memoryCacheScreens
        // The builder checks that the value is not negative.
        calculatorBuilder.setMemoryCacheScreens(memoryCacheScreens)
        // The calculator turns the screens count into bytes based on the display size; only its
        // memory cache size is used.
        val memorySizeCalculator = calculatorBuilder.build()

        builder.setDiskCache(diskCacheFactory)
        builder.setMemoryCache(LruResourceCache(memorySizeCalculator.memoryCacheSize.toLong()))
    }

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        val builder = HttpClientProvider.newClientBuilder(false, true)
        builder.cache(MainApplication.getInstance().httpCache())
        builder.addInterceptor(BearerAuthInterceptor())

        // Replacing the default GlideUrl loader means plain URL strings, which Glide turns into
        // GlideUrl, also use this client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(builder.build()))
    }
}
