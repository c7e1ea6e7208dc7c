/*
 * Maps each FileListAdapter.ItemType ordinal to a case number for switching on item types: IMG
 * gives 1, DATA gives 2, and any other type keeps the default 0.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.adapter.FileListAdapter;

public final class AdapterTypeSwitchMap {
    public static final int[] $SwitchMap$dym$unique$mindmap$adapter$FileListAdapter$ItemType =
            new int[FileListAdapter.ItemType.values().length];

    static {
        $SwitchMap$dym$unique$mindmap$adapter$FileListAdapter$ItemType[FileListAdapter.ItemType.IMG.ordinal()] = 1;
        $SwitchMap$dym$unique$mindmap$adapter$FileListAdapter$ItemType[FileListAdapter.ItemType.DATA.ordinal()] = 2;
    }
}
