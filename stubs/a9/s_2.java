// Stand-in for Firebase's OptionalProvider: a provider slot filled once, and the handler waiting for it.
package a9;

@SuppressWarnings("rawtypes")
public final class s_2 {
    public static final v9.b_2 d = () -> null;

    public v9.a_2.a_3 a;

    public volatile v9.b_2 b = d;
}
