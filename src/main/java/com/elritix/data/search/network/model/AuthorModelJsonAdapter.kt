/*
 * Moshi adapter that converts AuthorModel to and from JSON. fromJson matches each key by its
 * position in options, reads it with the string or int adapter, and clears one bit of a mask per
 * field read. It then calls the constructor directly if all five keys were seen. Otherwise it
 * calls the synthetic defaults constructor, which is looked up reflectively once and cached.
 * toJson writes the fields in a fixed order and rejects a null model.
 */
package com.elritix.data.search.network.model

import androidx.work.impl.c0_2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class AuthorModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorModel>() {
  /**
   * The order here must match the when branches in fromJson, because selectName returns the
   * matched index, or -1 for an unknown key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("author_avatar",
      "author_name", "user_id", "fans_number", "author_home_link")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "authorAvatar")

  /**
   * javaPrimitiveType makes this an adapter for primitive int.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "userId")

  /**
   * Volatile so a constructor cached by one thread is visible to others. A race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AuthorModel>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AuthorModel").append(')')
    }

  override fun fromJson(reader: JsonReader): AuthorModel {
    var authorAvatar: String? = null
    var authorName: String? = null
    var userId: Int? = null
    var fansNumber: Int? = null
    var authorHomeLink: String? = null
    // All bits start set, and each field read clears its own bit: bit 0 for author_avatar through
    // bit 4 for author_home_link. For example, reading only author_name and user_id leaves -1 & ~2
    // & ~4 = 0xfffffff9.
    var mask = -1
    // userId starts at 0 and is copied into fansNumber, so both ints are non-null even when their
    // keys are missing.
    userId = 0
    reader.beginObject()
    fansNumber = userId
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped, name and value, so extra JSON fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          authorAvatar = stringAdapter.fromJson(reader)
          // An explicit JSON null throws instead of falling back to the default.
          if (authorAvatar == null) {
            throw Util.unexpectedNull("authorAvatar", "author_avatar", reader)
          }
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          authorName = stringAdapter.fromJson(reader)
          if (authorName == null) {
            throw Util.unexpectedNull("authorName", "author_name", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          userId = intAdapter.fromJson(reader)
          if (userId == null) {
            throw Util.unexpectedNull("userId", "user_id", reader)
          }
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          fansNumber = intAdapter.fromJson(reader)
          if (fansNumber == null) {
            throw Util.unexpectedNull("fansNumber", "fans_number", reader)
          }
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          authorHomeLink = stringAdapter.fromJson(reader)
          if (authorHomeLink == null) {
            throw Util.unexpectedNull("authorHomeLink", "author_home_link", reader)
          }
          mask = mask and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means the low five bits are all cleared, so every key was present and no defaults
    // are needed.
    return if (mask == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AuthorModel(
          authorAvatar = authorAvatar as String,
          authorName = authorName as String,
          userId = userId!!,
          fansNumber = fansNumber!!,
          authorHomeLink = authorHomeLink as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AuthorModel> = this.constructorRef ?:
          AuthorModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which parameters still need defaults, so null
      // strings passed for missing keys are replaced. The trailing null fills the marker
      // parameter.
      localConstructor.newInstance(authorAvatar, authorName, userId, fansNumber, authorHomeLink,
          mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AuthorModel?) {
    // Nullable values need nullSafe(), because this adapter never writes a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The key names appear here in the same order as in options.
    writer.beginObject()
    writer.name("author_avatar")
    stringAdapter.toJson(writer, value_.authorAvatar)
    writer.name("author_name")
    stringAdapter.toJson(writer, value_.authorName)
    writer.name("user_id")
    c0_2.h(value_.userId, intAdapter, writer, "fans_number")
    c0_2.h(value_.fansNumber, intAdapter, writer, "author_home_link")
    stringAdapter.toJson(writer, value_.authorHomeLink)
    writer.endObject()
  }
}
