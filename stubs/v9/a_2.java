// Stand-in for Firebase's component Deferred: only its handler, told when the provider arrives.
package v9;

public interface a_2<T> {
    interface a_3<T> {
        void b(b_2<T> provider);
    }
}
