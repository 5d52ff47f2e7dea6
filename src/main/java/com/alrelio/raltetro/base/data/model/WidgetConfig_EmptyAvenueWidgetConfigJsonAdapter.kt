/*
 * Converts EmptyAvenueWidgetConfig to and from a JSON object with the keys title, __info,
 * imageUrl, imageUri and instructions. fromJson reads the keys in any order into locals and clears
 * one bit of a mask for each key it sees. It then builds the result with the primary constructor
 * when every key was present. Otherwise it uses a defaults constructor that it looks up by
 * reflection and caches in a field. toJson writes all five keys in a fixed order, and nested
 * values go through adapters taken from the Moshi instance at construction.
 */
package com.alrelio.raltetro.base.data.model

import com.alrelio.raltetro.base.data.model.WidgetConfig.EmptyAvenueWidgetConfig
import com.alrelio.raltetro.base.data.model.WidgetConfig.ImageUrl
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetConfig_EmptyAvenueWidgetConfigJsonAdapter(moshi:Moshi):JsonAdapter<EmptyAvenueWidgetConfig>(){
/**
 * Filled on the first read that lacks a key. It is volatile so other threads see the stored
 * Constructor, and a race only causes two lookups of the same constructor.
 */
@Volatile private var cachedConstructor :Constructor<EmptyAvenueWidgetConfig>?=null
 private val options = JsonReader.Options.of("title","__info","imageUrl","imageUri","instructions")
 /**
  * One List<Translation> adapter serves the title, __info and instructions keys, since all three
  * hold the same type.
  */
 private val titlesAdapter =moshi.adapter<List<Translation>?>(Types.newParameterizedType(List::class.java,Translation::class.java),setOf(),"titles")
 private val imageUrlAdapter = moshi.adapter<ImageUrl?>(ImageUrl::class.java,setOf(),"imageUrl")
 private val imageUriAdapter = moshi.adapter<String?>(String::class.java,setOf(),"imageUri")
 override fun fromJson(reader:JsonReader):EmptyAvenueWidgetConfig?{
  // All bits start set, with bit 0x1 for title up to 0x10 for instructions. A cleared bit means
  // the key was read, even when its JSON value was null, so an explicit null is passed on instead
  // of the default.
  var localMask = -1 
  var titles:List<Translation>?=null
  var infos:List<Translation>?=null
  var imageUrl:ImageUrl?=null
  var imageUri:String?=null
  var instructions:List<Translation>?=null
  reader.beginObject()
  while(reader.hasNext()){
       when(reader.selectName(options)){
          0 ->{
       titles = titlesAdapter.fromJson(reader)
       localMask = localMask and 0x1.inv()
      }
        1 ->{
       infos = titlesAdapter.fromJson(reader)
       localMask = localMask and 0x2.inv()
      }
        2 ->{
       imageUrl = imageUrlAdapter.fromJson(reader)
       localMask = localMask and 0x4.inv()
      }
        3 ->{
       imageUri = imageUriAdapter.fromJson(reader)
       localMask = localMask and 0x8.inv()
      }
        4 ->{
       instructions = titlesAdapter.fromJson(reader)
       localMask = localMask and 0x10.inv()
      }
      -1 ->{
       // For an unknown key selectName returns -1 and leaves the name unread, so both the name and
       // its value are skipped to keep the reader in step.
       reader.skipName()
      reader.skipValue()
      }
    }
  }
  reader.endObject()
  // The mask equals ~0x1f only when all five bits were cleared. Example: with only title and
  // imageUrl present the mask is ~0x5, so this path is not taken; bits 0x2, 0x8 and 0x10 stay set,
  // and infos, imageUri and instructions get their declared defaults.
  if(localMask==0x1f.inv()){
   return EmptyAvenueWidgetConfig(
   titles,
    infos,
    imageUrl,
   imageUri,
    instructions
   )
  }
  else {
  // Some properties were absent: the synthetic constructor applies their defaults
  var constructorLocal = cachedConstructor
  if(constructorLocal == null){
  constructorLocal = EmptyAvenueWidgetConfig::class.java.getDeclaredConstructor(
     List::class.java,
    List::class.java,
     ImageUrl::class.java,
    String::class.java,
     List::class.java,
    Int::class.java,
     Util.DEFAULT_CONSTRUCTOR_MARKER
   )
   cachedConstructor = constructorLocal
    }
 // Arguments go in the same order as the parameter types above. The mask tells the constructor
 // which arguments to replace with defaults, and the marker slot is passed as null.
 val localRes = constructorLocal.newInstance(    titles,
    infos,
   imageUrl,
    imageUri,
   instructions,
    localMask,
   null
  )
  return localRes
  }
 }
override fun toJson(writer:JsonWriter,uw:EmptyAvenueWidgetConfig?){
       val nonNullUw = uw?:throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("title")
      titlesAdapter.toJson(writer,nonNullUw.titles)
      writer.name("__info")
      titlesAdapter.toJson(writer,nonNullUw.infos)
      writer.name("imageUrl")
      imageUrlAdapter.toJson(writer,nonNullUw.imageUrl)
      writer.name("imageUri")
      imageUriAdapter.toJson(writer,nonNullUw.imageUri)
      writer.name("instructions")
      titlesAdapter.toJson(writer,nonNullUw.instructions)
      writer.endObject()
 }
 override fun toString():String =
   StringBuilder(58).append("GeneratedJsonAdapter(").append("WidgetConfig.EmptyAvenueWidgetConfig").append(')').toString()
 
}
