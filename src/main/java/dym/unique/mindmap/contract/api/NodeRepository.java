package dym.unique.mindmap.contract.api;

import dym.unique.mindmap.model.StoredRecord;

import java.util.List;

public interface NodeRepository {
    /**
     * position and count pick the page of stored records returned.
     */
    List<StoredRecord> getNodes(int position, int count);

    StoredRecord findNode(long id);

    String getName(String uri);

    long save(StoredRecord mindMap);

    void deleteNode(long id);
}
