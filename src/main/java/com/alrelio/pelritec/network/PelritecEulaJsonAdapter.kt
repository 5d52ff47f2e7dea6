/*
 * Converts PelritecEula to and from JSON, using a bit mask to track whether "eula" was present so
 * that an absent key keeps the data class default. When the key is present, the primary
 * constructor runs. When it is absent, the reflective defaults constructor runs, and it is cached
 * after first use.
 */
package com.alrelio.pelritec.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class PelritecEulaJsonAdapter(moshi: Moshi): JsonAdapter<PelritecEula>() {
  private val options = Options.of("eula")

  private val stringAdapter: JsonAdapter<String?>

  /**
   * Volatile so that a constructor found on one thread is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<PelritecEula>? = null

  init {
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "eula")
  }

  override fun fromJson(reader: JsonReader): PelritecEula {
    reader.beginObject()

    var eula: String? = null
    // Each set bit means its parameter was not read, so -1 marks every parameter as absent.
    var mask0 = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          eula = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // Example: with "eula" read, -1 and ~1 gives ~1 (-2) and the primary constructor runs, while
    // with {} the mask stays -1.
    return if (mask0 == 0x00000001.inv()) {
      PelritecEula(eula)
    } else {
      // Fall back to the synthetic defaults constructor for missing properties.
      val constructorRef = this.constructorRef ?: PelritecEula::class.java
        .getDeclaredConstructor(
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
          this.constructorRef = it
        }
      // Passing mask -1 makes the constructor substitute the declared default null for eula.
      constructorRef.newInstance(eula, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PelritecEula?) {
    if (value == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }
    writer.beginObject()
    writer.name("eula")
    stringAdapter.toJson(writer, value.eula)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("PelritecEula").append(')')
  }
}
