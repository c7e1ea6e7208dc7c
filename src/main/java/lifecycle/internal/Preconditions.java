/*
 * Null check that throws NullPointerException with the given message and otherwise returns the
 * reference unchanged.
 */
package lifecycle.internal;

public final class Preconditions {
    public static <T> T checkNotNull(T reference, String message) {
        if(reference == null) {
            throw new NullPointerException(message);
        } else {
            return reference;
        }
    }


}
