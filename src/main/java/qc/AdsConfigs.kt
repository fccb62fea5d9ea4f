package qc

import group.deny.ad.core.database.AdsConfigEntity

/**
 * The ads config as the ads database keeps it: one row per displayed page. refreshTime 0 means the
 * config has not come from the server yet.
 */
class AdsConfigs(val refreshTime: Long, val configs: List<AdsConfigEntity>)
