/*
 * Mutable holder pairing a key and title with optional content, a long time value and an image
 * directory. Each constructor sets only the fields it takes, so the rest stay 0 or null.
 */
package dym.unique.mindmap.model;

public final class TimedRecord {
    public long key;
    public String title;
    public String content;
    public long time;
    public String imageDir;

    public TimedRecord() {}

    public TimedRecord(long key, String title) {
        this.key = key;
        this.title = title;
    }

    public TimedRecord(long key, String title, long time) {
        this.key = key;
        this.title = title;
        this.time = time;
    }

    public TimedRecord(long key, String title, String content, long time) {
        this.key = key;
        this.title = title;
        this.content = content;
        this.time = time;
    }

    /**
     * Sets only imageDir. Key and time stay 0, and title and content stay null.
     */
    public TimedRecord(String imageDir) {
        this.imageDir = imageDir;
    }
}
