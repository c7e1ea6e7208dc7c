/*
 * Lists the kinds of node button, each tagged with a group number that getGroup returns.
 */
package dym.unique.mindmap.layout.style;

public enum ButtonType {
    TYPE_IMG(1),
    TYPE_MSG(1),
    TYPE_ADD(2),
    TYPE_DELETE(2),
    TYPE_UNFOLD(2);

    /**
     * Not unique: TYPE_IMG and TYPE_MSG share group 1, and the other three share group 2.
     */
    private final int group;

    ButtonType(int group) {
        this.group = group;
    }

    public final int getGroup() {
        return this.group;
    }
}
