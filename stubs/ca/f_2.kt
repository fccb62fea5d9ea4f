// Stand-in for Firebase's LibraryVersionComponent: only its version-extractor callback.
package ca

class f_2 {
    interface a_2<T> {
        fun b(context: T): String
    }
}
