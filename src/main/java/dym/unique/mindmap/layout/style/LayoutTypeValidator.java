/*
 * Accepts exactly the layout codes 0 to 3, the ones LayoutFactory turns into real layouts instead
 * of the default.
 */
package dym.unique.mindmap.layout.style;

public final class LayoutTypeValidator {
    public static boolean isValidType(int type) {
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }
}
