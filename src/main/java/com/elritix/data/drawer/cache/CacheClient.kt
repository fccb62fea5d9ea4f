/*
 * Gives the drawer data its own subclass of the shared cache client.
 */
package com.elritix.data.drawer.cache

import android.content.Context

class CacheClient(context: Context) : com.elritix.data.cache.CacheClient(context)
