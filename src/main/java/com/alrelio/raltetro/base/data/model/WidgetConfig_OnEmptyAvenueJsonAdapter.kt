/*
 * Converts OnEmptyAvenue, which pairs a kind string with a nested EmptyAvenueWidgetConfig, to and
 * from JSON. The nested object is handed to the adapter that Moshi returns for
 * EmptyAvenueWidgetConfig, so that adapter's key handling and defaults apply inside widgetConfig.
 * A two-bit mask of the keys that were read decides between the primary constructor and a cached
 * defaults constructor.
 */
package com.alrelio.raltetro.base.data.model

import com.alrelio.raltetro.base.data.model.WidgetConfig.EmptyAvenueWidgetConfig
import com.alrelio.raltetro.base.data.model.WidgetConfig.OnEmptyAvenue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetConfig_OnEmptyAvenueJsonAdapter(moshi:Moshi):JsonAdapter<OnEmptyAvenue>(){
@Volatile private var cachedConstructor :Constructor<OnEmptyAvenue>?=null
 private val options = JsonReader.Options.of("kind","widgetConfig")
 private val kindAdapter = moshi.adapter<String?>(String::class.java,setOf(),"kind")
 private val widgetConfigAdapter = moshi.adapter<EmptyAvenueWidgetConfig?>(EmptyAvenueWidgetConfig::class.java,setOf(),"widgetConfig")
 override fun fromJson(reader:JsonReader):OnEmptyAvenue?{
  var localMask = -1 
  var kind:String?=null
  var widgetConfig:EmptyAvenueWidgetConfig?=null
  reader.beginObject()
  while(reader.hasNext()){
       when(reader.selectName(options)){
          0 ->{
       kind = kindAdapter.fromJson(reader)
       localMask = localMask and 0x1.inv()
      }
        1 ->{
       // A JSON null here gives a null widgetConfig but still clears bit 0x2, so the declared
       // default is not used for an explicit null.
       widgetConfig = widgetConfigAdapter.fromJson(reader)
       localMask = localMask and 0x2.inv()
      }
      -1 ->{
       reader.skipName()
      reader.skipValue()
      }
    }
  }
  reader.endObject()
  // Example: if only kind is present, the mask is ~0x1 instead of ~0x3, so widgetConfig is left to
  // its default through the reflective constructor.
  if(localMask==0x3.inv()){
   return OnEmptyAvenue(
   kind,
    widgetConfig
   )
  }
  else {
  // Some properties were absent: the synthetic constructor applies their defaults
  var constructorLocal = cachedConstructor
  if(constructorLocal == null){
  // The Int parameter receives the mask and the last parameter receives the marker, which is
  // passed as null.
  constructorLocal = OnEmptyAvenue::class.java.getDeclaredConstructor(
     String::class.java,
    EmptyAvenueWidgetConfig::class.java,
     Int::class.java,
     Util.DEFAULT_CONSTRUCTOR_MARKER
   )
   cachedConstructor = constructorLocal
    }
 val localRes = constructorLocal.newInstance(    kind,
    widgetConfig,
    localMask,
   null
  )
  return localRes
  }
 }
override fun toJson(writer:JsonWriter,oea:OnEmptyAvenue?){
       // Writing needs a non-null value; wrap the adapter with nullSafe() to allow null.
       if(oea==null){
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }
      writer.beginObject()
      writer.name("kind")
      kindAdapter.toJson(writer,oea.kind)
      writer.name("widgetConfig")
      widgetConfigAdapter.toJson(writer,oea.widgetConfig)
      writer.endObject()
 }
 override fun toString():String =
   StringBuilder(48).append("GeneratedJsonAdapter(").append("WidgetConfig.OnEmptyAvenue").append(')').toString()
 
}
