// Stand-in for Firebase's LibraryVersionComponent, under the name the code gives it: only its version-extractor callback.
package versions

import android.content.Context

class VersionComponent {
    interface Extractor {
        fun extract(context: Context): String
    }
}
