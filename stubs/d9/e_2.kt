// Stand-in for Crashlytics' origin event logger: holds the analytics connector; nothing is logged.
package d9

class e_2(@JvmField val connector: y8.a_2)
