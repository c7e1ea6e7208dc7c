/*
 * Interface whose bindUntilEvent returns a LifecycleTransformer tied to one event of type E.
 */
package lifecycle;

public interface LifecycleBinder<E> {

    <T> LifecycleTransformer<T> bindUntilEvent(E event);
}
