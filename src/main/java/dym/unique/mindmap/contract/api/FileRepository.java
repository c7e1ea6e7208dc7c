package dym.unique.mindmap.contract.api;

import dym.unique.mindmap.model.TimedRecord;

import java.util.List;

public interface FileRepository {
    /**
     * Records are read one page at a time. restoreRecord and deleteRecord take a record id.
     */
    List<TimedRecord> getRecords(int page, int pageSize);

    void restoreRecord(long id);

    void clearFiles();

    void deleteRecord(long id);
}
