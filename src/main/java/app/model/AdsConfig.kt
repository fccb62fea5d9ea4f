/*
 * Ad settings: a refresh time and a list of ad items.
 */
package app.model

data class AdsConfig(val refreshTime: Long, val items: List<AdConfigItem>)
