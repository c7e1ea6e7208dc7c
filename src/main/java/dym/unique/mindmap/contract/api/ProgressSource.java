package dym.unique.mindmap.contract.api;

public interface ProgressSource {
    /**
     * Reports progress and total through separate getters. cancelProgress ends the tracked work.
     */
    e.a.f_2<Integer> getProgress();

    e.a.f_2<Integer> getTotal();

    void cancelProgress();
}
