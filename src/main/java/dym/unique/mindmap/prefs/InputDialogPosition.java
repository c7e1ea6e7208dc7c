/*
 * Keeps one float offset for the input dialog in the shared preferences under a single key.
 */
package dym.unique.mindmap.prefs;

public final class InputDialogPosition extends PrefsBase {
    public static final InputDialogPosition INSTANCE = new InputDialogPosition();
    private InputDialogPosition() {
    }

    public static final void setOffset(float offset) {
        putFloat("input_dialog_pos_offset", offset);
    }

    public static final void clearOffset() {
        remove("input_dialog_pos_offset");
    }

    public static final float getOffset() {
        // Returns 0 when no offset was ever set or after clearOffset removed the key.
        return getFloat("input_dialog_pos_offset", 0.f);
    }
}
