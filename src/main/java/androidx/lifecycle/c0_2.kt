package androidx.lifecycle

/**
 * Holds one store part: a service or a database.
 */
class c0_2(val c: Any)
