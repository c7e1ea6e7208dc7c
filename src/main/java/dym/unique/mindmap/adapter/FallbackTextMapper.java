/*
 * A one-argument Kotlin function object that returns its input unchanged, unless the input is null
 * or empty; then it returns the default_remark string resource. EditableThemeAdapter hands the
 * shared INSTANCE to TransformedObservable.
 */
package dym.unique.mindmap.adapter;

import android.text.TextUtils;

import dym.unique.mindmap.R;
import dym.unique.mindmap.util.ResourceUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FallbackTextMapper extends Lambda<String> implements Function1<String, String> {
    public static final FallbackTextMapper INSTANCE = new FallbackTextMapper();

    FallbackTextMapper() {
        super(1);
    }

    @Override
    public final String invoke(String it) {
        return TextUtils.isEmpty(it) ? ResourceUtils.getString(R.string.default_remark) : it;
    }
}
