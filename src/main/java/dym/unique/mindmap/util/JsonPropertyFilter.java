/*
 * Decides for each property whether fastjson keeps it when TreeNodeJson.toJson writes a node,
 * where apply returning true keeps the property. The switch on the name's hash selects a candidate
 * case, and equals then confirms the name, because different strings can share a hash. Every case
 * that confirms its rule breaks out to a final check that keeps only Boolean.TRUE. Every other
 * path keeps the property.
 */
package dym.unique.mindmap.util;

import com.alibaba.fastjson.serializer.PropertyFilter;

import dym.unique.mindmap.model2.MindNode;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// Leaves out null, empty, default and false values when a node is serialized.
final class JsonPropertyFilter implements PropertyFilter {
    public static final JsonPropertyFilter INSTANCE = new JsonPropertyFilter();

    @Override
    public final boolean apply(Object source, String name, Object value) {
        Intrinsics.checkNotNullParameter(source, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(name, "name");
        // A name whose hash matches but whose text differs fails its equals and is kept by that
        // case's return true.
        int hashCode = name.hashCode();
        switch (hashCode) {
            case -1334475602:
                // For the flags is_complete, is_folded and is_bold, the break leads to the final
                // check. For example, is_bold=false is left out and is_bold=true is written.
                if (name.equals("is_complete")) {
                    break;
                }
                return true;
            case -995424086:
                // parent is written only when it is non-null, because null never equals TRUE in
                // the final check.
                if (name.equals("parent") && value == null) {
                    break;
                }
                return true;
            case -804927211:
                if (name.equals("is_folded")) {
                    break;
                }
                return true;
            case 94842723:
                // color is dropped when it is null or MindNode.DEFAULT_COLOR, since neither value
                // equals TRUE at the end.
                if (name.equals("color") && (value == null || Intrinsics.areEqual(value, Integer.valueOf(MindNode.DEFAULT_COLOR)))) {
                    break;
                }
                return true;
            case 100313435:
                // A null or empty image string breaks and is dropped; the cast expects a String
                // value.
                if (name.equals("image") && (value == null || ((String) value).length() <= 0)) {
                    break;
                }
                return true;
            case 954925063:
                if (name.equals("message") && (value == null || ((String) value).length() <= 0)) {
                    break;
                }
                return true;
            case 1659526655:
                // children is written only as a non-empty list.
                if (name.equals("children") && (value == null || ((List) value).isEmpty())) {
                    break;
                }
                return true;
            case 2081722490:
                if (name.equals("is_bold")) {
                    break;
                }
                return true;
            default:
                return true;
        }
        // Reached only through a break. Flags survive only when true, and the other names broken
        // out here are never TRUE, so they are dropped.
        return Intrinsics.areEqual(value, Boolean.TRUE);
    }
}
