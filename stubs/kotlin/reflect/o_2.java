// Stand-in for the Facebook SDK's internal ExceptionAnalyzer (R8 placed it under kotlin.reflect): its enabled flag.
package kotlin.reflect;

public final class o_2 {
    public static boolean e;
}
