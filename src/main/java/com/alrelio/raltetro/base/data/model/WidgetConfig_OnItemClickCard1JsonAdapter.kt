/*
 * Reads and writes OnItemClickCard1 as a JSON object with the keys action, type and params. The
 * type key fills the constructor's second argument and is written from the cardType property.
 * params holds a nested PlatformApiEndpoint object. As in the other adapters, a mask of the keys
 * that were read decides whether the primary constructor or a cached defaults constructor builds
 * the result.
 */
package com.alrelio.raltetro.base.data.model

import com.alrelio.raltetro.base.data.model.WidgetConfig.OnItemClickCard1
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetConfig_OnItemClickCard1JsonAdapter(moshi:Moshi):JsonAdapter<OnItemClickCard1>(){
@Volatile private var cachedConstructor :Constructor<OnItemClickCard1>?=null
 private val options = JsonReader.Options.of("action","type","params")
 /**
  * This adapter is shared by the action and type keys.
  */
 private val actionAdapter = moshi.adapter<String?>(String::class.java,setOf(),"action")
 private val paramsAdapter = moshi.adapter<PlatformApiEndpoint?>(PlatformApiEndpoint::class.java,setOf(),"params")
 override fun fromJson(reader:JsonReader):OnItemClickCard1?{
  // Bits 0x1, 0x2 and 0x4 stand for action, type and params.
  var localMask = -1 
  var action:String?=null
  var type:String?=null
  var params:PlatformApiEndpoint?=null
  reader.beginObject()
  while(reader.hasNext()){
       when(reader.selectName(options)){
          0 ->{
       action = actionAdapter.fromJson(reader)
       localMask = localMask and 0x1.inv()
      }
        1 ->{
       type = actionAdapter.fromJson(reader)
       localMask = localMask and 0x2.inv()
      }
        2 ->{
       params = paramsAdapter.fromJson(reader)
       localMask = localMask and 0x4.inv()
      }
      -1 ->{
       reader.skipName()
      reader.skipValue()
      }
    }
  }
  reader.endObject()
  // Example: with action and params present but type missing, the mask is ~0x5, so the reflective
  // path runs and the second parameter gets its default.
  if(localMask==0x7.inv()){
   return OnItemClickCard1(
   action,
    type,
    params
   )
  }
  else {
  // Some properties were absent: the synthetic constructor applies their defaults
  var constructorLocal = cachedConstructor
  if(constructorLocal == null){
  constructorLocal = OnItemClickCard1::class.java.getDeclaredConstructor(
     String::class.java,
    String::class.java,
     PlatformApiEndpoint::class.java,
    Int::class.java,
     Util.DEFAULT_CONSTRUCTOR_MARKER
   )
   cachedConstructor = constructorLocal
    }
 val localRes = constructorLocal.newInstance(    action,
    type,
    params,
    localMask,
   null
  )
  return localRes
  }
 }
override fun toJson(writer:JsonWriter,oica:OnItemClickCard1?){
       if(oica==null){
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }
      writer.beginObject()
      writer.name("action")
      actionAdapter.toJson(writer,oica.action)
      writer.name("type")
      // The property is named cardType, but the JSON key stays type, which is the name fromJson
      // reads.
      actionAdapter.toJson(writer,oica.cardType)
      writer.name("params")
      paramsAdapter.toJson(writer,oica.params)
      writer.endObject()
 }
 override fun toString():String =
   StringBuilder(51).append("GeneratedJsonAdapter(").append("WidgetConfig.OnItemClickCard1").append(')').toString()
 
}
