// Stand-in for Firebase's component Provider: gives the provided value.
package v9;

public interface b_2<T> {
    T get();
}
