package dym.unique.mindmap.adapter;

// Maps ItemType ordinals to the case numbers used by switches over them.
public final class TypeSwitchMap {
    public static final int[] $SwitchMap$dym$unique$mindmap$adapter$FileListAdapter$ItemType;

    static {
        // Sized by values(), so unlisted ordinals stay 0. Case numbers start at 1, so 0 falls to
        // the default branch.
        int[] mapping = new int[FileListAdapter.ItemType.values().length];
        $SwitchMap$dym$unique$mindmap$adapter$FileListAdapter$ItemType = mapping;
        mapping[FileListAdapter.ItemType.IMG.ordinal()] = 1;
        mapping[FileListAdapter.ItemType.DATA.ordinal()] = 2;
    }
}
