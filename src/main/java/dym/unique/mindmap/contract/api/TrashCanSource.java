/*
 * Data source for the trash list. Pages of ExpiringThemeItem arrive through an RxJava Single,
 * while restore and delete take a record id and return nothing.
 */
package dym.unique.mindmap.contract.api;

import dym.unique.mindmap.adapter.ExpiringThemeAdapter;

import io.reactivex.Single;

import java.util.List;

public interface TrashCanSource {
    /**
     * Paged query: currentPage and pageSize pick the page, and expiredClear is passed along with
     * them.
     */
    Single<List<ExpiringThemeAdapter.ExpiringThemeItem>> loadList(boolean expiredClear, int currentPage, int pageSize);

    void deleteById(long id);

    void restoreItem(long id);
}
