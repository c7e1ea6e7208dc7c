package dym.unique.mindmap.edit.tap;

import dym.unique.mindmap.layout.style.LayoutType;
import dym.unique.mindmap.model2.MindNode;

import kotlin.jvm.internal.Intrinsics;

/**
 * An event which is sent when a control button is tapped
 */
public final class TapResult {

	private final LayoutType type;
	private final MindNode tapNode;

	/**
	 * Both fields are fixed here and can never be reassigned.
	 */
	public TapResult(LayoutType type, MindNode tapNode) {
		Intrinsics.checkNotNullParameter(type, "type");
		Intrinsics.checkNotNullParameter(tapNode, "tapNode");
		this.type = type;
		this.tapNode = tapNode;
	}

	public final MindNode getNode() {
		return tapNode;
	}

	public final LayoutType getType() {
		return type;
	}
}
