package dym.unique.mindmap.contract.api;

import dym.unique.mindmap.adapter.EditableThemeAdapter;
import dym.unique.mindmap.model.StoredRecord;

import java.util.List;

public interface MindMapRepository {
    /**
     * position and nums select which slice of themes is returned.
     */
    e.a.n<List<EditableThemeAdapter.EditableThemeItem>> getThemes(int position, int nums);

    String getName(String uri);

    /**
     * Returns a long. The other methods address records by long id.
     */
    long save(StoredRecord record);

    void deleteMindMap(long id);

    StoredRecord findMindMap(long id);
}
