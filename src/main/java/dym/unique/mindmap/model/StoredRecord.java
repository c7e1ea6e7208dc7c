package dym.unique.mindmap.model;

/**
 * Plain mutable holder. Each constructor sets only the fields it takes, so the rest keep Java
 * defaults: key and level 0, strings null.
 */
public final class StoredRecord {
    public long key;
    public String title;
    public String subtitle;
    public String url;
    public String summary;
    public int level;
    public String tag;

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

    public StoredRecord(long key, String title, String subtitle, String url, int level, String tag) {
        this.key = key;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.level = level;
        this.tag = tag;
    }

    /**
     * This is the only constructor that sets summary. It leaves key at 0 and url and tag null.
     */
    public StoredRecord(String title, String subtitle, int level, String summary) {
        this.title = title;
        this.subtitle = subtitle;
        this.level = level;
        this.summary = summary;
    }
}
