package dym.unique.mindmap.contract.api;

import dym.unique.mindmap.model.TimedRecord;

import java.util.List;

public interface FileRepository {
    /**
     * Records are read one page at a time. removeItem and deleteFileOf take a record id.
     */
    List<TimedRecord> queryRange(int page, int pageSize);

    void removeItem(long id);

    void clearFiles();

    void deleteFileOf(long id);
}
