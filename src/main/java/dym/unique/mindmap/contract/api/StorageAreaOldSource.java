/*
 * Data source over StoredRecord rows: paged reads, lookup and deletion by id, insertion that
 * returns a long, and an image-directory copy that returns a string.
 */
package dym.unique.mindmap.contract.api;

import dym.unique.mindmap.model.StoredRecord;

import java.util.List;

public interface StorageAreaOldSource {
    /**
     * position and count pick the page of stored records returned.
     */
    List<StoredRecord> getPage(int position, int count);

    StoredRecord getRow(long id);

    String copyImageDir(String imageDir);

    long insert(StoredRecord mindMap);

    void deleteById(long id);
}
