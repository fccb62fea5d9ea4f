/*
 * Serves as several single-method callbacks, chosen by kind. As an RxJava Function, kinds 0–2 turn
 * a Throwable into an error Resource with no data, and any other kind turns a Cursor into whether
 * it has rows. As a feature callback, kinds 3 and 4 set flags when enabled. Every other kind
 * gathers saved error report files, sorts them and passes up to 1000 to k8.d_2.j under
 * "error_reports".
 */
package app.framework.common.ui.comment

import android.database.Cursor

import androidx.activity.u_2

import com.facebook.internal.FeatureManager
import com.facebook.internal.i0_2

import e5.r_2

import java.io.File
import java.util.Collections

import org.json.JSONArray

import u3.l_2
import u3.z_2

class ReportSwitchHandler(@JvmField val kind: Int) : io.reactivex.functions.Function<Any?, Any?>, FeatureManager.a_2, r_2.a_2<Any?, Any?> {

    /**
     * Kinds 0, 1 and 2 run identical code. A Throwable given with kind 3 or more, or a Cursor
     * given with kind 0–2, throws ClassCastException.
     */
    override fun apply(arg0: Any): Any? {
        when (kind) {
            0 -> { 
                val it = arg0 as Throwable
                val code = u_2.a(it, "it", it)
                val desc = androidx.core.splashscreen.c_2.d(it, "desc")
                return ra.Resource(ra.ResourceState.Error(code, desc), null)
            }
            1 -> { 
                val it = arg0 as Throwable
                val code = u_2.a(it, "it", it)
                val desc = androidx.core.splashscreen.c_2.d(it, "desc")
                return ra.Resource(ra.ResourceState.Error(code, desc), null)
            }
            2 -> { 
                val it = arg0 as Throwable
                val code = u_2.a(it, "it", it)
                val desc = androidx.core.splashscreen.c_2.d(it, "desc")
                return ra.Resource(ra.ResourceState.Error(code, desc), null)
            }
            else -> {
                val it = arg0 as Cursor
                // An empty cursor (count 0) gives false.
                return it.count > 0
            }
        }
    }

    /**
     * Kinds 0–2 are not matched here, so they also reach the report branch.
     */
    override fun d(enabled: Boolean) {
        when (kind) {
            3 -> {
                if (enabled) {
                    l_2.o = true
                }
            }
            4 -> {
                if (enabled) {
                    // The body runs only when l4.a_2.b returns false for e4.a_2, and any throwable
                    // goes to l4.a_2.a instead of propagating.
                    if (!l4.a_2.b(e4.a_2::class.java)) {
                        try {
                            e4.a_2.b = true
                            e4.a_2.a.b()
                        } catch (e: Throwable) {
                            l4.a_2.a(e4.a_2::class.java, e)
                        }
                    }
                }
            }
            else -> {
                // Collects the stored error reports and sends at most 1000 of them
                if (enabled) {
                    // Nothing is collected unless both checks pass.
                    if (z_2.b() && !i0_2.x()) {
                        val reportDir = k8.d_2.e()
                        var i = 0
                        // A null directory yields an empty array, so an empty report list is
                        // passed on.
                        val files: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            reportDir.listFiles(m4.d_2(0))
                        }
                        val list = ArrayList<m4.a_2>()
                        for (file in files) {
                            val report = m4.a_2(file)
                            // Reports missing either b or c are dropped before sorting.
                            if (report.b != null && report.c != null) {
                                list.add(report)
                            }
                        }
                        val comparator = m4.b_2()
                        if (list.size > 1) {
                            Collections.sort(list, comparator)
                        }
                        val array = JSONArray()
                        // With 1500 valid reports, only the first 1000 after sorting go into the
                        // array, but the whole list is still passed to m4.c_2.
                        while (i < list.size && i < 1000) {
                            array.put(list[i])
                            i++
                        }
                        k8.d_2.j("error_reports", array, m4.c_2(list))
                    }
                }
            }
        }
    }
}
