// Stand-in for Crashlytics' report model AutoValue_CrashlyticsReport_FilesPayload_File: a named file's contents.
package com.google.firebase.crashlytics.internal.model

class f_2(@JvmField val a: String?, @JvmField val b: ByteArray?)
