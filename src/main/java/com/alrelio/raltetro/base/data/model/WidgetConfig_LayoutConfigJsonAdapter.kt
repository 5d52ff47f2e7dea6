/*
 * Maps LayoutConfig to and from a JSON object with the keys layout, maxRowCount and maxItemCount.
 * The nullable layout string goes through a String adapter. Both counts go through a non-null Int
 * adapter, so an explicit JSON null for either one fails the parse. Each key that is present
 * clears a bit in a mask, and the mask decides between the primary constructor and a cached
 * defaults constructor.
 */
package com.alrelio.raltetro.base.data.model

import com.alrelio.raltetro.base.data.model.WidgetConfig.LayoutConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetConfig_LayoutConfigJsonAdapter(moshi:Moshi):JsonAdapter<LayoutConfig>(){
@Volatile private var cachedConstructor :Constructor<LayoutConfig>?=null
 private val options = JsonReader.Options.of("layout","maxRowCount","maxItemCount")
 private val layoutAdapter = moshi.adapter<String?>(String::class.java,setOf(),"layout")
 /**
  * A single Int adapter is shared by maxRowCount and maxItemCount.
  */
 private val intAdapter = moshi.adapter<Int>(Int::class.java,setOf(),"maxRowCount")
 override fun fromJson(reader:JsonReader):LayoutConfig?{
  // The starting 0 is only a placeholder. When a count key is missing, its mask bit stays set and
  // the defaults constructor ignores the 0 it is passed.
  var maxRowCount:Int?=0
  reader.beginObject()
  var maxItemCount:Int?=maxRowCount
  var layout:String?=null
  var localMask = -1 
  while(reader.hasNext()){
       when(reader.selectName(options)){
          0 ->{
       layout = layoutAdapter.fromJson(reader)
       localMask = localMask and 0x1.inv()
      }
        1 ->{
       // Util.unexpectedNull builds the exception thrown for a null count. It names the property
       // and the JSON key and uses the reader for the location.
       maxRowCount = intAdapter.fromJson(reader)?:throw Util.unexpectedNull(
        "maxRowCount",
   "maxRowCount",
       reader)
       localMask = localMask and 0x2.inv()
      }
        2 ->{
       maxItemCount = intAdapter.fromJson(reader)?:throw Util.unexpectedNull(
        "maxItemCount",
   "maxItemCount",
       reader)
       localMask = localMask and 0x4.inv()
      }
      -1 ->{
       reader.skipName()
      reader.skipValue()
      }
    }
  }
  reader.endObject()
  if(localMask==0x7.inv()){
   // This branch is reached only when all three keys were read, so both counts were assigned from
   // JSON and the Int casts succeed.
   return LayoutConfig(
   layout,
    maxRowCount as Int,
    maxItemCount as Int
   )
  }
  else {
  // Some properties were absent: the synthetic constructor applies their defaults
  var constructorLocal = cachedConstructor
  if(constructorLocal == null){
  // Each Int::class.java is the primitive int: two are the counts and the third is the mask. Their
  // order must match the arguments passed to newInstance below.
  constructorLocal = LayoutConfig::class.java.getDeclaredConstructor(
     String::class.java,
    Int::class.java,
     Int::class.java,
    Int::class.java,
     Util.DEFAULT_CONSTRUCTOR_MARKER
   )
   cachedConstructor = constructorLocal
    }
 val localRes = constructorLocal.newInstance(    layout,
    maxRowCount,
    maxItemCount,
    localMask,
   null
  )
  return localRes
  }
 }
override fun toJson(writer:JsonWriter,lc:LayoutConfig?){
       val nonNullUw = lc?:throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("layout")
      layoutAdapter.toJson(writer,nonNullUw.layout)
      writer.name("maxRowCount")
      intAdapter.toJson(writer,nonNullUw.maxRowCount)
      writer.name("maxItemCount")
      intAdapter.toJson(writer,nonNullUw.maxItemCount)
      writer.endObject()
 }
 override fun toString():String =
   StringBuilder(47).append("GeneratedJsonAdapter(").append("WidgetConfig.LayoutConfig").append(')').toString()
 
}
