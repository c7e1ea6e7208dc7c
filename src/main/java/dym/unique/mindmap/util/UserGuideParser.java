/*
 * Reads the bundled user guide XML asset and takes the first attribute of the theme, remark,
 * mindMap and mode tags, either into a StoredRecord or into ContentValues for a database row. Both
 * methods walk every start tag to the end of the document, so a later tag with the same name
 * overwrites an earlier one. Any failure is reported through PushHelper, and whatever was filled
 * so far is returned.
 */
package dym.unique.mindmap.util;

import android.content.ContentValues;
import android.util.Xml;

import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.push.PushHelper;

import java.io.File;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public final class UserGuideParser {
    
    public static StoredRecord parseGuide() {
        StoredRecord record = new StoredRecord();
        XmlPullParser parser = Xml.newPullParser();
        InputStream in = null;
        try {
            in = ResourceUtils.openAsset("data/user_guide.xml");
            parser.setInput(in, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if ("theme".equals(parser.getName())) {
                        record.title = parser.getAttributeValue(0);
                    } else if ("remark".equals(parser.getName())) {
                        // Literal backslash-n pairs in the attribute become real line breaks.
                        record.subtitle = parser.getAttributeValue(0).replace("\\n", "\n");
                    } else if ("mindMap".equals(parser.getName())) {
                        record.mapJson = parser.getAttributeValue(0);
                    } else if ("mode".equals(parser.getName())) {
                        // A non-numeric mode throws, and the catch turns that into a partial
                        // record.
                        record.mode = Integer.parseInt(parser.getAttributeValue(0));
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            PushHelper.reportCrash(e);
        } finally {
            // If opening the asset failed, in is still null and closeQuietly skips it.
            ViewUtils.closeQuietly(in);
        }
        return record;
    }
    
    public static ContentValues parseGuideValues() {
        ContentValues values = new ContentValues();
        XmlPullParser parser = Xml.newPullParser();
        InputStream in = null;
        try {
            in = ResourceUtils.openAsset("data/user_guide.xml");
            parser.setInput(in, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if ("theme".equals(parser.getName())) {
                        values.put("_theme", parser.getAttributeValue(0));
                    } else if ("remark".equals(parser.getName())) {
                        values.put("_remark", parser.getAttributeValue(0).replace("\\n", "\n"));
                    } else if ("mindMap".equals(parser.getName())) {
                        // The attribute goes to MindMapFiles.createMindMapFile; only the resulting
                        // file's name is stored, and only if that file exists, so _data can be
                        // missing from the values.
                        File mindMapFile = MindMapFiles.createMindMapFile(parser.getAttributeValue(0));
                        if (mindMapFile != null && mindMapFile.exists()) {
                            values.put("_data", mindMapFile.getName());
                        }
                    } else if ("mode".equals(parser.getName())) {
                        // Unlike parseGuide, mode is kept as text without parsing.
                        values.put("_mode", parser.getAttributeValue(0));
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            PushHelper.reportCrash(e);
        } finally {
            ViewUtils.closeQuietly(in);
        }
        return values;
    }
}
