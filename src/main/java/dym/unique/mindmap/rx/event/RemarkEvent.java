/*
 * Bus event pairing a long id with a remark string, both fixed at construction.
 */
package dym.unique.mindmap.rx.event;

import kotlin.jvm.internal.Intrinsics;

public final class RemarkEvent implements BusEvent {
    private final long id;
    private final String remark;

    public RemarkEvent(long id, String remark) {
        // A null remark is rejected here with an exception before any field is set.
        Intrinsics.checkNotNullParameter(remark, "remark");
        this.id = id;
        this.remark = remark;
    }

    public final long getId() {
        return this.id;
    }

    public final String getRemark() {
        return this.remark;
    }
}
