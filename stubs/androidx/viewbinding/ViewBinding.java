// Stand-in for androidx.databinding:viewbinding (not served on Maven Central): the ViewBinding interface.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
