/*
 * Converts MoreConfig to and from a JSON object with the keys showAction, layout and tileConfig.
 * The two string keys share one adapter, and the nested tileConfig goes to the TileConfig adapter
 * from Moshi. While reading, a three-bit mask records which keys appeared. A full mask selects the
 * primary constructor, and a partial one selects the cached defaults constructor so that absent
 * properties keep their declared defaults.
 */
package com.alrelio.raltetro.base.data.model

import com.alrelio.raltetro.base.data.model.WidgetConfig.MoreConfig
import com.alrelio.raltetro.base.data.model.WidgetConfig.TileConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetConfig_MoreConfigJsonAdapter(moshi:Moshi):JsonAdapter<MoreConfig>(){
@Volatile private var cachedConstructor :Constructor<MoreConfig>?=null
 private val options = JsonReader.Options.of("showAction","layout","tileConfig")
 /**
  * This String adapter also reads and writes the layout key, since both properties are nullable
  * strings.
  */
 private val showActionAdapter = moshi.adapter<String?>(String::class.java,setOf(),"showAction")
 private val tileConfigAdapter = moshi.adapter<TileConfig?>(TileConfig::class.java,setOf(),"tileConfig")
 override fun fromJson(reader:JsonReader):MoreConfig?{
  // Bits 0x1, 0x2 and 0x4 stand for showAction, layout and tileConfig, and each one is cleared
  // when its key is read.
  var localMask = -1 
  var showAction:String?=null
  var layout:String?=null
  var tileConfig:TileConfig?=null
  reader.beginObject()
  while(reader.hasNext()){
       when(reader.selectName(options)){
          0 ->{
       showAction = showActionAdapter.fromJson(reader)
       localMask = localMask and 0x1.inv()
      }
        1 ->{
       layout = showActionAdapter.fromJson(reader)
       localMask = localMask and 0x2.inv()
      }
        2 ->{
       tileConfig = tileConfigAdapter.fromJson(reader)
       localMask = localMask and 0x4.inv()
      }
      -1 ->{
       reader.skipName()
      reader.skipValue()
      }
    }
  }
  reader.endObject()
  // Example: if the JSON holds only showAction, the mask is ~0x1, so bits 0x2 and 0x4 remain set
  // and layout and tileConfig take their declared defaults through the constructor below.
  if(localMask==0x7.inv()){
   return MoreConfig(
   showAction,
    layout,
    tileConfig
   )
  }
  else {
  // Some properties were absent: the synthetic constructor applies their defaults
  var constructorLocal = cachedConstructor
  if(constructorLocal == null){
  constructorLocal = MoreConfig::class.java.getDeclaredConstructor(
     String::class.java,
    String::class.java,
     TileConfig::class.java,
    Int::class.java,
     Util.DEFAULT_CONSTRUCTOR_MARKER
   )
   cachedConstructor = constructorLocal
    }
 val localRes = constructorLocal.newInstance(    showAction,
    layout,
    tileConfig,
    localMask,
   null
  )
  return localRes
  }
 }
/**
 * Keys are written in the same order as the options list, and null properties are handed to the
 * adapters unchanged.
 */
override fun toJson(writer:JsonWriter,mc:MoreConfig?){
       val nonNullUw = mc?:throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("showAction")
      showActionAdapter.toJson(writer,nonNullUw.showAction)
      writer.name("layout")
      showActionAdapter.toJson(writer,nonNullUw.layout)
      writer.name("tileConfig")
      tileConfigAdapter.toJson(writer,nonNullUw.tileConfig)
      writer.endObject()
 }
 override fun toString():String =
   StringBuilder(45).append("GeneratedJsonAdapter(").append("WidgetConfig.MoreConfig").append(')').toString()
 
}
