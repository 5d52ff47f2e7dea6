package com.alrelio.raltetro.base.data.model

import androidx.media3.datasource.cache.a_2
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlatformApiEndpointJsonAdapter(moshi: Moshi) : JsonAdapter<PlatformApiEndpoint>() {
    /**
     * The order matters: p0 returns the index into this list, and each index selects a branch in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uri", "authent", "authentRealm", "sakName", "params",
        "provider", "modelType", "filter", "slice", "jsExtensions", "action")

    /**
     * Also used for authentRealm, sakName, modelType and action, which are all nullable Strings.
     */
    private val uriAdapter = moshi.adapter(String::class.java, emptySet(), "uri")

    /**
     * Shared by authent and jsExtensions.
     */
    private val isAuthNeededAdapter = moshi.adapter(Boolean::class.java, emptySet(),
        "isAuthNeeded")

    private val paramsAdapter: JsonAdapter<List<UrlParam>> = moshi.adapter(Types.newParameterizedType(List::class.java, UrlParam::class.java),
        emptySet(), "params")

    private val providerAdapter = moshi.adapter(String::class.java, emptySet(), "provider")

    private val filterAdapter = moshi.adapter(FeedFilter::class.java, emptySet(), "filter")

    private val sliceAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Int::class.javaObjectType), emptySet(), "slice")

    /**
     * Set on the first partial object and then reused. Threads that race on the first call may
     * each look it up.
     */
    @Volatile
    var constructorRef: Constructor<PlatformApiEndpoint>? = null

    /**
     * 41 equals the character count of the literal.
     */
    override fun toString(): String = a_2.j(41,
        "GeneratedJsonAdapter(PlatformApiEndpoint)")

    override fun fromJson(reader: JsonReader): PlatformApiEndpoint {
        try {
            reader.g()
        
            var uri: String? = null
            var isAuthNeeded: Boolean? = false
            var authRealm: String? = null
            var apiKeyId: String? = null
            var params: List<UrlParam>? = null
            var provider: String? = null
            var modelType: String? = null
            var filter: FeedFilter? = null
            var slice: List<Int>? = null
            var jsExtensions: Boolean? = false
            var action: String? = null
            // Each field read clears its own bit. With all 11 keys read, bits 0..10 are cleared,
            // giving -2048. Any bit still set tells the defaults constructor to use that
            // property's Kotlin default.
            var mask0 = -1
            while(reader.B()) {
                when(reader.p0(this.options)) {
                    -1 -> {
                        reader.E0()
                        reader.I0()
                    }
                    0 -> {
                        uri = this.uriAdapter.fromJson(reader)
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        // authent, params, provider and jsExtensions are non-null properties. An
                        // explicit JSON null for any of them throws instead of falling back to the
                        // default.
                        isAuthNeeded = this.isAuthNeededAdapter.fromJson(reader) ?: throw Util.m("isAuthNeeded", "authent", reader)
                        mask0 = mask0 and 2.inv()
                    }
                    2 -> {
                        authRealm = this.uriAdapter.fromJson(reader)
                        mask0 = mask0 and 4.inv()
                    }
                    3 -> {
                        apiKeyId = this.uriAdapter.fromJson(reader)
                        mask0 = mask0 and 8.inv()
                    }
                    4 -> {
                        params = this.paramsAdapter.fromJson(reader) ?: throw Util.m("params", "params", reader)
                        mask0 = mask0 and 16.inv()
                    }
                    5 -> {
                        provider = this.providerAdapter.fromJson(reader) ?: throw Util.m("provider", "provider", reader)
                        mask0 = mask0 and 32.inv()
                    }
                    6 -> {
                        modelType = this.uriAdapter.fromJson(reader)
                        mask0 = mask0 and 64.inv()
                    }
                    7 -> {
                        filter = this.filterAdapter.fromJson(reader)
                        mask0 = mask0 and 128.inv()
                    }
                    8 -> {
                        slice = this.sliceAdapter.fromJson(reader)
                        mask0 = mask0 and 256.inv()
                    }
                    9 -> {
                        jsExtensions = this.isAuthNeededAdapter.fromJson(reader) ?: throw Util.m("jsExtensions", "jsExtensions", reader)
                        mask0 = mask0 and 512.inv()
                    }
                    10 -> {
                        action = this.uriAdapter.fromJson(reader)
                        mask0 = mask0 and 1024.inv()
                    }
                }
            }
            reader.k()
            // Every property was read; otherwise the defaults constructor fills in the missing ones
            if(mask0 == -2048) 
        		// The !! and casts hold here because every non-null field was read and passed its
        		// null check.
        		return PlatformApiEndpoint(uri, isAuthNeeded!!, authRealm, apiKeyId, params as List<UrlParam>,
        	     provider as String, modelType, filter, slice, jsExtensions!!, action)
        
            // The trailing Int receives mask0, and the Util.c parameter is passed null. This type
            // list must follow the primary constructor's parameters exactly, in order.
            val localConstructor = this.constructorRef ?:
        		PlatformApiEndpoint::class.java
            	.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType,
            	    String::class.java,String::class.java, List::class.java, String::class.java,
            	    String::class.java, FeedFilter::class.java, List::class.java,
            	    Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            	    Util.c)
            .also { constructorRef = it }
        
            return localConstructor.newInstance(uri, isAuthNeeded, authRealm, apiKeyId, params, provider, modelType,
            	filter, slice, jsExtensions, action, mask0, null)
            	
        } catch(throwable: Throwable) {
            throw throwable
        }

    }

    /**
     * Writes every key each time, including those left at their defaults. A null value throws
     * rather than producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PlatformApiEndpoint?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.h()
        writer.G("uri")
        this.uriAdapter.toJson(writer, value.uri)
        writer.G("authent")
        this.isAuthNeededAdapter.toJson(writer, value.isAuthNeeded)
        writer.G("authentRealm")
        this.uriAdapter.toJson(writer, value.authRealm)
        writer.G("sakName")
        this.uriAdapter.toJson(writer, value.apiKeyId)
        writer.G("params")
        this.paramsAdapter.toJson(writer, value.params)
        writer.G("provider")
        this.providerAdapter.toJson(writer, value.provider)
        writer.G("modelType")
        this.uriAdapter.toJson(writer, value.modelType)
        writer.G("filter")
        this.filterAdapter.toJson(writer, value.filter)
        writer.G("slice")
        this.sliceAdapter.toJson(writer, value.slice)
        writer.G("jsExtensions")
        this.isAuthNeededAdapter.toJson(writer, value.jsExtensions)
        writer.G("action")
        this.uriAdapter.toJson(writer, value.action)
        writer.B()
    }
}
