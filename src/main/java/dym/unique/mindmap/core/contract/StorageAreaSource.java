/*
 * Data source for stored mind maps. Pages of EditableThemeItem arrive through an RxJava Single,
 * while insert, lookup and delete work on StoredRecord by id and return directly, and copyImageDir
 * maps one image directory string to another.
 */
package dym.unique.mindmap.core.contract;

import dym.unique.mindmap.adapter.EditableThemeAdapter;
import dym.unique.mindmap.model.StoredRecord;

import io.reactivex.Single;

import java.util.List;

public interface StorageAreaSource {
    /**
     * position and nums select which slice of themes is returned.
     */
    Single<List<EditableThemeAdapter.EditableThemeItem>> getPage(int position, int nums);

    String copyImageDir(String imageDir);

    /**
     * Returns a long. The other methods address records by long id.
     */
    long insert(StoredRecord record);

    void deleteMindMap(long id);

    StoredRecord findMindMap(long id);
}
