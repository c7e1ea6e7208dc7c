/*
 * Imports a mind map from a uri with a password, emitting one Long through an RxJava Single;
 * getPlainKey gives the plain key.
 */
package dym.unique.mindmap.contract.api;

import android.content.Context;
import android.net.Uri;

import io.reactivex.Single;

public interface ImportRepository {
    String getPlainKey();

    /**
     * The Context is passed on each call, so implementations need not hold one.
     */
    Single<Long> importMindmap(Context context, String password, Uri uri);
}
