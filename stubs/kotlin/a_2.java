// Stand-in for the Kotlin stdlib's stackTraceToString (R8 merged it as kotlin.a_2): a throwable's stack trace as text.
package kotlin;

public final class a_2 {
    public static String b(Throwable e) {
        java.io.StringWriter out = new java.io.StringWriter();
        e.printStackTrace(new java.io.PrintWriter(out, true));
        return out.toString();
    }
}
