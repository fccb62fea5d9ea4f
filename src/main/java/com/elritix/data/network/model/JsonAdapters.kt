/*
 * Each subclass fixes one model type at compile time, so a caller gets a typed adapter by
 * constructing it with a Moshi instance. ModelJsonAdapter holds the adapter that Moshi builds and
 * adds no behaviour of its own. How a model is actually read or written depends entirely on the
 * Moshi that is passed in.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// Adapters the callers construct by name; each hands over to the Moshi adapter for its model.
open class ModelJsonAdapter<T>(private val delegate: JsonAdapter<T>) : JsonAdapter<T>() {
    /**
     * Reading goes straight to the delegate; no checks, defaults or error handling are added here.
     */
    override fun fromJson(reader: JsonReader): T? = delegate.fromJson(reader)
    /**
     * Writing likewise goes to the delegate, with the value passed on as given, null included.
     */
    override fun toJson(writer: JsonWriter, value: T?) = delegate.toJson(writer, value)
}

/**
 * The Moshi given here decides the parsing; the Moshi of CacheClient reads Kotlin models through
 * KotlinJsonAdapterFactory.
 */
class ActOperationModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ActOperationModel>(moshi.adapter(ActOperationModel::class.java))
class ActOperationListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ActOperationListModel>(moshi.adapter(ActOperationListModel::class.java))
class ActQuickMapModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ActQuickMapModel>(moshi.adapter(ActQuickMapModel::class.java))
class AdsConfigModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<AdsConfigModel>(moshi.adapter(AdsConfigModel::class.java))
class CloudBookDataModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<CloudBookDataModel>(moshi.adapter(CloudBookDataModel::class.java))
class NewGenreListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<NewGenreListModel>(moshi.adapter(NewGenreListModel::class.java))
class PaymentChannelsModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PaymentChannelsModel>(moshi.adapter(PaymentChannelsModel::class.java))
class RankingTabListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<RankingTabListModel>(moshi.adapter(RankingTabListModel::class.java))
class RecommendModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<RecommendModel>(moshi.adapter(RecommendModel::class.java))
class Recommend2ModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<Recommend2Model>(moshi.adapter(Recommend2Model::class.java))
class SplashModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SplashModel>(moshi.adapter(SplashModel::class.java))
