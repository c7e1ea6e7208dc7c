package dym.unique.mindmap.presenter;

import android.util.Log;

import e.a.d.d_2;

/**
 * Logs each progress value at error level under the tag "data_insert".
 */
final class InsertProgressLogger<T> implements d_2<Integer> {
    public static final InsertProgressLogger instance = new InsertProgressLogger<>();

    @Override
    public final void accept(Integer progress) {
        Log.e("data_insert", "progress: " + progress);
    }

}
