package dym.unique.mindmap.file;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The JSON body of a .mindmap file: theme, remark, mode and the map JSON, in that order.
 */
public final class BasicData {
    @JSONField(name = "theme", ordinal = 0)
    public String a;
    @JSONField(name = "remark", ordinal = 1)
    public String b;
    @JSONField(name = "mode", ordinal = 2)
    public int c;
    @JSONField(name = "mindMap", ordinal = 3)
    public String d;

    public BasicData() {
    }

    public BasicData(String theme, String remark, int mode, String mindMap) {
        this.a = theme;
        this.b = remark;
        this.c = mode;
        this.d = mindMap;
    }
}
