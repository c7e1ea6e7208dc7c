/*
 * Data source for trashed TimedRecord rows: paged reads, restore and permanent delete by id, and a
 * clearExpired call that takes no arguments and returns nothing.
 */
package dym.unique.mindmap.contract.api;

import dym.unique.mindmap.model.TimedRecord;

import java.util.List;

public interface TrashCanOldSource {
    /**
     * Records are read one page at a time. restoreItem and deleteItem take a record id.
     */
    List<TimedRecord> queryRange(int page, int pageSize);

    void restoreItem(long id);

    void clearExpired();

    void deleteItem(long id);
}
