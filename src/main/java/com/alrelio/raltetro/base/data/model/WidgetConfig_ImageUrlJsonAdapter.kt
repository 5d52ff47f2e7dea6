/*
 * Reads and writes ImageUrl as a JSON object with the keys uri and params, where uri maps to the
 * rawUri property. Parsing records which keys appeared in a two-bit mask. When both appeared it
 * builds the object with the primary constructor, and otherwise with a cached defaults
 * constructor. Writing always emits both keys.
 */
package com.alrelio.raltetro.base.data.model

import com.alrelio.raltetro.base.data.model.WidgetConfig.ImageUrl
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetConfig_ImageUrlJsonAdapter(moshi:Moshi):JsonAdapter<ImageUrl>(){
@Volatile private var cachedConstructor :Constructor<ImageUrl>?=null
 private val options = JsonReader.Options.of("uri","params")
 private val rawUriAdapter = moshi.adapter<String?>(String::class.java,setOf(),"rawUri")
 /**
  * params is read as List<UrlParam> through an adapter built from a parameterized type, so each
  * element goes through the UrlParam adapter.
  */
 private val paramsAdapter = moshi.adapter<List<UrlParam>?>(Types.newParameterizedType(List::class.java,UrlParam::class.java),setOf(),"params")
 override fun fromJson(reader:JsonReader):ImageUrl?{
  var localMask = -1 
  var rawUri:String?=null
  var params:List<UrlParam>?=null
  reader.beginObject()
  while(reader.hasNext()){
       when(reader.selectName(options)){
          0 ->{
       rawUri = rawUriAdapter.fromJson(reader)
       localMask = localMask and 0x1.inv()
      }
        1 ->{
       params = paramsAdapter.fromJson(reader)
       localMask = localMask and 0x2.inv()
      }
      -1 ->{
       reader.skipName()
      reader.skipValue()
      }
    }
  }
  reader.endObject()
  // ~0x3 means both keys were read. If only uri appears, the mask is ~0x1 and bit 0x2 stays set,
  // so the constructor uses the default for params instead of the null local.
  if(localMask==0x3.inv()){
   return ImageUrl(
   rawUri,
    params as MutableList<UrlParam>?
   )
  }
  else {
  // Some properties were absent: the synthetic constructor applies their defaults
  var constructorLocal = cachedConstructor
  if(constructorLocal == null){
  constructorLocal = ImageUrl::class.java.getDeclaredConstructor(
     String::class.java,
    List::class.java,
     Int::class.java,
     Util.DEFAULT_CONSTRUCTOR_MARKER
   )
   cachedConstructor = constructorLocal
    }
 val localRes = constructorLocal.newInstance(    rawUri,
    params,
    localMask,
   null
  )
  return localRes
  }
 }
override fun toJson(writer:JsonWriter,uw:ImageUrl?){
          // Writing needs a non-null value; callers that hold a nullable value must wrap the
          // adapter with nullSafe(), as the message says.
          if(uw==null){
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }
      writer.beginObject()
      writer.name("uri")
      rawUriAdapter.toJson(writer,uw.rawUri)
      writer.name("params")
      paramsAdapter.toJson(writer,uw.params)
      writer.endObject()
 }
 override fun toString():String =
   StringBuilder(43).append("GeneratedJsonAdapter(").append("WidgetConfig.ImageUrl").append(')').toString()
 
}
