package com.alrelio.raltetro.ui.common

import android.content.Context
import app.core.MainApplication
import app.diamond.BearerAuthInterceptor
import b9.f_2
import b9.g_2
import com.bumptech.glide.Glide as b_2
import com.bumptech.glide.GlideBuilder as c_2
import com.bumptech.glide.Registry as h_2
import okhttp3.OkHttpClient as l_2
import n9.a_2
import sv.h0_2
import app.feed10.HttpClientProvider

class GlideModule : a_2() {

    override fun b(context: Context, builder: c_2) {
        // Disk and memory cache sizes come from application settings.
        val diskCacheSizeBytes = MainApplication.getInstance().diskCacheSize
        val diskCacheFactory = f_2(context, diskCacheSizeBytes)

        val calculatorBuilder = b9.h_2.a_2(context)
        val memoryCacheScreens = MainApplication.getInstance().memoryCacheScreens
        // The non-negative check is made before the value reaches the calculator builder.
        h0_2.d("Memory cache screens must be greater than or equal to 0", memoryCacheScreens >= 0f)
        calculatorBuilder.d = memoryCacheScreens
        val memorySizeCalculator = b9.h_2(calculatorBuilder)

        builder.i = diskCacheFactory
        builder.f = g_2(memorySizeCalculator.b)
    }

    override fun a(
        context: Context,
        glide: b_2,
        registry: h_2,
    ) {
        // Image downloads go through OkHttp with the app's HTTP cache, and BearerAuthInterceptor
        // is added to every image request.
        val builder = HttpClientProvider.newClientBuilder(false, true)
        builder.k = MainApplication.getInstance().httpCache()
        builder.c.add(BearerAuthInterceptor())

        registry.l(com.bumptech.glide.integration.okhttp3.a_2.a_3(l_2(builder)))
    }
}
