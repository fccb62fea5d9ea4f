/*
 * Reads and writes AuthorModel JSON through Moshi, matching the five snake_case keys against a
 * fixed options table. fromJson records which keys it has seen in a bit mask. If all five keys are
 * present it calls the constructor directly. Otherwise it passes the mask to AuthorModel's
 * reflective defaults constructor, so missing fields take their declared defaults. toJson always
 * writes all five keys in the same order.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AuthorModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthorModel>() {
  /**
   * The index of each name here is the branch number that selectName returns in fromJson, so the
   * order must stay in step with the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("author_avatar", "author_name",
      "user_id", "fans_number", "author_home_link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authorAvatar")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userId")

  @Volatile
  private var constructorRef: Constructor<AuthorModel>? = null

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AuthorModel").append(')') }

  public override fun fromJson(reader: JsonReader): AuthorModel {
    var authorAvatar: String? = null
    var authorName: String? = null
    var userId: Int? = 0
    var fansNumber: Int? = 0
    var authorHomeLink: String? = null
    // Starts with every bit set, and each key that is read clears its own bit, from bit 0 for
    // author_avatar up to bit 4 for author_home_link.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws instead of falling back to the default, because every
          // field is non-null.
          authorAvatar = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("authorAvatar", "author_avatar", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          authorName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("authorName", "author_name", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          userId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("userId", "user_id", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          fansNumber = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("fansNumber", "fans_number", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          authorHomeLink = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("authorHomeLink", "author_home_link", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value means bits 0 to 4 are all cleared, so all five keys were present. If only
    // author_name arrives, the mask is 0xfffffffd and the other four fields get defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AuthorModel(
          authorAvatar = authorAvatar as String,
          authorName = authorName as String,
          userId = userId as Int,
          fansNumber = fansNumber as Int,
          authorHomeLink = authorHomeLink as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AuthorModel> = this.constructorRef ?:
          AuthorModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with defaults, and the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          authorAvatar,
          authorName,
          userId,
          fansNumber,
          authorHomeLink,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AuthorModel?) {
    if (value_ == null) {
      // Null cannot be written here, and callers must wrap the adapter with nullSafe to handle it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("author_avatar")
    stringAdapter.toJson(writer, value_.authorAvatar)
    writer.name("author_name")
    stringAdapter.toJson(writer, value_.authorName)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)
    writer.name("fans_number")
    intAdapter.toJson(writer, value_.fansNumber)
    writer.name("author_home_link")
    stringAdapter.toJson(writer, value_.authorHomeLink)
    writer.endObject()
  }
}
