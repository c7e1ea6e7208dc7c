package dym.unique.mindmap.presenter;

import android.util.Log;

import e.a.d.d_2;

final class ProgressLogger<T> implements d_2<Integer> {
    public static final ProgressLogger INSTANCE = new ProgressLogger<>();

    @Override
    public final void accept(Integer num) {
        Log.e("data_insert", "progress: " + num);
    }
}
