/*
 * Logs each progress value under the tag "data_insert"; one shared instance serves as an RxJava
 * Consumer.
 */
package dym.unique.mindmap.presenter;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class InsertProgressLogger<T> implements Consumer<Integer> {
    public static final InsertProgressLogger instance = new InsertProgressLogger<>();

    @Override
    public final void accept(Integer progress) {
        Log.e("data_insert", "progress: " + progress);
    }

}
