package dym.unique.mindmap.model;

/**
 * Plain mutable holder. Each constructor sets only the fields it takes, so the rest keep Java
 * defaults: key and mode 0, strings null.
 */
public final class StoredRecord {
    public long key;
    public String title;
    public String subtitle;
    public String fileName;
    public String mapJson;
    public int mode;
    public String imageDir;

    public StoredRecord() {}

    public StoredRecord(long key, String title) {
        this.key = key;
        this.title = title;
    }

    public StoredRecord(long key, String title, String subtitle) {
        this.key = key;
        this.title = title;
        this.subtitle = subtitle;
    }

    public StoredRecord(long key, String title, String subtitle, String fileName, int mode, String imageDir) {
        this.key = key;
        this.title = title;
        this.subtitle = subtitle;
        this.fileName = fileName;
        this.mode = mode;
        this.imageDir = imageDir;
    }

    /**
     * This is the only constructor that sets mapJson. It leaves key at 0 and fileName and imageDir null.
     */
    public StoredRecord(String title, String subtitle, int mode, String mapJson) {
        this.title = title;
        this.subtitle = subtitle;
        this.mode = mode;
        this.mapJson = mapJson;
    }
}
