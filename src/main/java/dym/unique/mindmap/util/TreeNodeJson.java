/*
 * Converts mind map trees to and from JSON with fastjson. toJson passes JsonPropertyFilter, so
 * null, empty, default and false properties are left out of the text. parseTreeNode maps JSON text
 * back onto a MindNode.
 */
package dym.unique.mindmap.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import dym.unique.mindmap.model2.MindNode;

import kotlin.jvm.internal.Intrinsics;

public final class TreeNodeJson {
    public static final TreeNodeJson INSTANCE = new TreeNodeJson();

    private TreeNodeJson() {
    }

    public static final MindNode parseTreeNode(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        // A null parse result fails the following check with an exception instead of being
        // returned.
        MindNode node = JSON.parseObject(json, MindNode.class);
        Intrinsics.checkNotNullExpressionValue(node, "JSON.parseObject(json, TreeNode::class.java)");
        return node;
    }

    public static final String toJson(MindNode node) {
        Intrinsics.checkNotNullParameter(node, "node");
        // The empty feature array leaves the filter as the only change to fastjson's default
        // output.
        String json = JSON.toJSONString(node, JsonPropertyFilter.INSTANCE, new SerializerFeature[0]);
        Intrinsics.checkNotNullExpressionValue(json, "JSON.toJSONString(node, \u2026\n            }\n        })");
        return json;
    }
}
