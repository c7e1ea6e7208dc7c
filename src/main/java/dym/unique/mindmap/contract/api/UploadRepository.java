package dym.unique.mindmap.contract.api;

import android.content.Context;
import android.net.Uri;

public interface UploadRepository {
    String getToken();

    /**
     * The Context is passed on each call, so implementations need not hold one.
     */
    e.a.n<Long> upload(Context context, String path, Uri uri);
}
