/*
 * fastjson data holder: public fields mapped to fixed JSON keys, with ordinal setting the order in
 * which they are written.
 */
package dym.unique.mindmap.file;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The JSON body of a .mindmap file: theme, remark, mode and the map JSON, in that order.
 */
public final class BasicData {
    @JSONField(name = "theme", ordinal = 0)
    public String theme;
    @JSONField(name = "remark", ordinal = 1)
    public String remark;
    /**
     * Stored as a plain int; this class gives its values no meaning.
     */
    @JSONField(name = "mode", ordinal = 2)
    public int mode;
    @JSONField(name = "mindMap", ordinal = 3)
    public String mindMap;

    /**
     * The no-argument constructor lets fastjson create an instance and then fill the fields while
     * parsing.
     */
    public BasicData() {
    }

    public BasicData(String theme, String remark, int mode, String mindMap) {
        this.theme = theme;
        this.remark = remark;
        this.mode = mode;
        this.mindMap = mindMap;
    }
}
