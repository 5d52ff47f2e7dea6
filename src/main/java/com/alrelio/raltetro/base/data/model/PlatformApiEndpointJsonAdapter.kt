/*
 * Converts PlatformApiEndpoint to and from JSON with Moshi, mapping each JSON key to a constructor
 * parameter. fromJson matches keys against options, reads each value with a delegate adapter and
 * records the keys it saw in a bit mask. When all eleven keys were present it calls the
 * constructor directly. Otherwise it looks up the Kotlin defaults constructor once by reflection,
 * caches it in constructorRef and passes it the mask, so absent properties take their declared
 * defaults. toJson writes all eleven keys in the same order.
 */
package com.alrelio.raltetro.base.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlatformApiEndpointJsonAdapter(moshi: Moshi) : JsonAdapter<PlatformApiEndpoint>() {
    /**
     * The index of each name here is the value selectName returns and also the bit fromJson clears
     * for that property, so this order must stay in step with the when branches and the
     * constructor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uri", "authent", "authentRealm", "sakName", "params",
        "provider", "modelType", "filter", "slice", "jsExtensions", "action")

    /**
     * Shared by every nullable String property: uri, authRealm, apiKeyId, modelType and action.
     */
    private val uriAdapter = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "uri")

    private val isAuthNeededAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet<Annotation>(),
        "isAuthNeeded")

    private val paramsAdapter: JsonAdapter<List<UrlParam>> = moshi.adapter(Types.newParameterizedType(List::class.java, UrlParam::class.java),
        emptySet<Annotation>(), "params")

    private val providerAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "provider")

    private val filterAdapter = moshi.adapter<FeedFilter?>(FeedFilter::class.java, emptySet<Annotation>(), "filter")

    /**
     * The element type is the boxed Integer, because a List cannot hold primitive ints.
     */
    private val sliceAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Int::class.javaObjectType), emptySet<Annotation>(), "slice")

    @Volatile
    var constructorRef: Constructor<PlatformApiEndpoint>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PlatformApiEndpoint)"

    override fun fromJson(reader: JsonReader): PlatformApiEndpoint {
        try {
            reader.beginObject()
        
            var uri: String? = null
            // The starting values of properties that are never read are ignored, because their
            // mask bits stay set and the defaults constructor substitutes the declared defaults.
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
            // All bits start set. Bit i stands for options index i and is cleared once that key is
            // read; a duplicate key overwrites the value and clears the same bit again.
            var mask0 = -1
            while(reader.hasNext()) {
                when(reader.selectName(this.options)) {
                    -1 -> {
                        // Keys not in options are skipped together with their values, so unknown
                        // fields do not fail parsing.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        uri = this.uriAdapter.fromJson(reader)
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        // A null result fails with Util.unexpectedNull, naming both the property
                        // and its JSON key, instead of falling back to the default false.
                        isAuthNeeded = this.isAuthNeededAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAuthNeeded", "authent", reader)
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
                        params = this.paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params", reader)
                        mask0 = mask0 and 16.inv()
                    }
                    5 -> {
                        provider = this.providerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider", "provider", reader)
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
                        jsExtensions = this.isAuthNeededAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsExtensions", "jsExtensions", reader)
                        mask0 = mask0 and 512.inv()
                    }
                    10 -> {
                        action = this.uriAdapter.fromJson(reader)
                        mask0 = mask0 and 1024.inv()
                    }
                }
            }
            reader.endObject()
            // Every property was read; otherwise the defaults constructor fills in the missing ones
            if(mask0 == -2048) 
        		// Clearing bits 0 to 10 turns -1 into -2048, so every local holds a value that was
        		// read and the non-null assertions and casts hold.
        		return PlatformApiEndpoint(uri, isAuthNeeded!!, authRealm, apiKeyId, params as List<UrlParam>,
        	     provider as String, modelType, filter, slice, jsExtensions!!, action)
        
            // The trailing Int receives mask0, and the Util.DEFAULT_CONSTRUCTOR_MARKER parameter is passed null. This type
            // list must follow the primary constructor's parameters exactly, in order.
            val localConstructor = this.constructorRef ?:
        		PlatformApiEndpoint::class.java
            	.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType,
            	    String::class.java,String::class.java, List::class.java, String::class.java,
            	    String::class.java, FeedFilter::class.java, List::class.java,
            	    Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            	    Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
        
            // Example: an object with only uri and provider clears bits 0 and 5, leaving mask0 =
            // -34; the constructor keeps those two values and uses the defaults for the other nine
            // parameters.
            return localConstructor.newInstance(uri, isAuthNeeded, authRealm, apiKeyId, params, provider, modelType,
            	filter, slice, jsExtensions, action, mask0, null)
            	
        } catch(throwable: Throwable) {
            // Any exception from the reader or the delegate adapters, including the unexpectedNull
            // errors, reaches the caller unchanged.
            throw throwable
        }

    }

    override fun toJson(writer: JsonWriter, value: PlatformApiEndpoint?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key names written match the names fromJson recognises, and each property goes
        // through the same delegate adapter that reads it.
        writer.beginObject()
        writer.name("uri")
        this.uriAdapter.toJson(writer, value.uri)
        writer.name("authent")
        this.isAuthNeededAdapter.toJson(writer, value.isAuthNeeded)
        writer.name("authentRealm")
        this.uriAdapter.toJson(writer, value.authRealm)
        writer.name("sakName")
        this.uriAdapter.toJson(writer, value.apiKeyId)
        writer.name("params")
        this.paramsAdapter.toJson(writer, value.params)
        writer.name("provider")
        this.providerAdapter.toJson(writer, value.provider)
        writer.name("modelType")
        this.uriAdapter.toJson(writer, value.modelType)
        writer.name("filter")
        this.filterAdapter.toJson(writer, value.filter)
        writer.name("slice")
        this.sliceAdapter.toJson(writer, value.slice)
        writer.name("jsExtensions")
        this.isAuthNeededAdapter.toJson(writer, value.jsExtensions)
        writer.name("action")
        this.uriAdapter.toJson(writer, value.action)
        writer.endObject()
    }
}
