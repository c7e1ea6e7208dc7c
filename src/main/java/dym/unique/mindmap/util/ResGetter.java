package dym.unique.mindmap.util;

/**
 * The presenters' name for the string getters of ResourceUtils.
 */
public final class ResGetter {

    private ResGetter() {
    }

    public static String string(int stringId) {
        return ResourceUtils.getString(stringId);
    }

    public static String string(int stringId, Object... formatArgs) {
        return ResourceUtils.getFormattedString(stringId, formatArgs);
    }

    public static String getFormattedString(int stringId, Object... formatArgs) {
        return ResourceUtils.getFormattedString(stringId, formatArgs);
    }
}
