package com.elritix.data.searchcache

import android.content.Context

class CacheClient(context: Context) : com.elritix.data.cache.CacheClient(context)
