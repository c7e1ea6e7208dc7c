package dym.unique.mindmap.contract.api;

import android.content.Context;
import android.net.Uri;

import io.reactivex.Single;

public interface UploadRepository {
    String getSavedPassword();

    /**
     * The Context is passed on each call, so implementations need not hold one.
     */
    Single<Long> importMindmap(Context context, String path, Uri uri);
}
