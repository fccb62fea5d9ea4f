package com.elritix.data.search.network.model

import androidx.constraintlayout.motion.widget.e_2
import androidx.work.impl.c0_2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

/**
 * Reads and writes AuthorModel under the five JSON names listed in options.
 */
internal class AuthorModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorModel>() {
  /**
   * The order of these names sets the indexes the when branches match: 0 is author_avatar and 4 is
   * author_home_link.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("author_avatar",
      "author_name", "user_id", "fans_number", "author_home_link")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "authorAvatar")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "userId")

  /**
   * The defaults constructor is looked up once and reused. Volatile makes the stored value visible
   * across threads; a race only repeats the lookup.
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
    // Bits 0 to 4 start set and each is cleared when its field is read, bit 0 for author_avatar up
    // to bit 4 for author_home_link.
    var mask = -1
    userId = e_2.c(reader, "reader", 0)
    fansNumber = userId
    while (reader.o()) {
      when (reader.j0(options)) {
        -1 -> {
          reader.s0()
          reader.u0()
        }
        0 -> {
          authorAvatar = stringAdapter.fromJson(reader)
          // An explicit JSON null is an error naming the property and the key; it does not fall
          // back to the default.
          if (authorAvatar == null) {
            throw va.a_2.j("authorAvatar", "author_avatar", reader)
          }
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          authorName = stringAdapter.fromJson(reader)
          if (authorName == null) {
            throw va.a_2.j("authorName", "author_name", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          userId = intAdapter.fromJson(reader)
          if (userId == null) {
            throw va.a_2.j("userId", "user_id", reader)
          }
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          fansNumber = intAdapter.fromJson(reader)
          if (fansNumber == null) {
            throw va.a_2.j("fansNumber", "fans_number", reader)
          }
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          authorHomeLink = stringAdapter.fromJson(reader)
          if (authorHomeLink == null) {
            throw va.a_2.j("authorHomeLink", "author_home_link", reader)
          }
          mask = mask and 0xffffffef.toInt()
        }
      }
    }
    reader.k()
    // With all five keys present the mask is 0xffffffe0. If only user_id is missing, bit 2 stays
    // set (0xffffffe4), and the defaults constructor fills in 0.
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
          Int::class.javaPrimitiveType, va.a_2.c).also { this.constructorRef = it }
      localConstructor.newInstance(authorAvatar, authorName, userId, fansNumber, authorHomeLink,
          mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AuthorModel?) {
    // Null is rejected here; a nullSafe wrapper is needed to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.A("author_avatar")
    stringAdapter.toJson(writer, value_.authorAvatar)
    writer.A("author_name")
    stringAdapter.toJson(writer, value_.authorName)
    writer.A("user_id")
    c0_2.h(value_.userId, intAdapter, writer, "fans_number")
    c0_2.h(value_.fansNumber, intAdapter, writer, "author_home_link")
    stringAdapter.toJson(writer, value_.authorHomeLink)
    writer.o()
  }
}
