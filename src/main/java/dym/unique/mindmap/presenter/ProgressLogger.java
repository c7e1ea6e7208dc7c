/*
 * Shared Consumer that writes each reported progress value to the error log under the tag
 * "data_insert", for example as "progress: 40".
 */
package dym.unique.mindmap.presenter;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class ProgressLogger<T> implements Consumer<Integer> {
    public static final ProgressLogger INSTANCE = new ProgressLogger<>();

    @Override
    public final void accept(Integer num) {
        Log.e("data_insert", "progress: " + num);
    }
}
