/*
 * A one-argument Kotlin function object that passes its input through StringUtils.truncate.
 * EditableThemeAdapter hands the shared INSTANCE to TransformedObservable alongside
 * FallbackTextMapper.
 */
package dym.unique.mindmap.adapter;

import dym.unique.mindmap.util.StringUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TextNormalizer extends Lambda<String> implements Function1<String, String> {
    public static final TextNormalizer INSTANCE = new TextNormalizer();

    TextNormalizer() {
        super(1);
    }

    @Override
    public final String invoke(String it) {
        return StringUtils.truncate(it);
    }
}
