/*
 * Immutable result of a button tap: the tapped button's type and the node it belongs to, neither
 * of which may be null.
 */
package dym.unique.mindmap.edit.tap;

import dym.unique.mindmap.layout.style.ButtonType;
import dym.unique.mindmap.model2.MindNode;

import kotlin.jvm.internal.Intrinsics;

/**
 * An event which is sent when a control button is tapped
 */
public final class TapResult {

	private final ButtonType type;
	private final MindNode tapNode;

	/**
	 * Null type or node is rejected here. A tap that hits no button is passed on as a null
	 * TapResult, as TapResultMapper does.
	 */
	public TapResult(ButtonType type, MindNode tapNode) {
		Intrinsics.checkNotNullParameter(type, "type");
		Intrinsics.checkNotNullParameter(tapNode, "tapNode");
		this.type = type;
		this.tapNode = tapNode;
	}

	public final MindNode getNode() {
		return tapNode;
	}

	public final ButtonType getType() {
		return type;
	}
}
