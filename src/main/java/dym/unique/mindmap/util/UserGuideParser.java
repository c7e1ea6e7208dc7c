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
        StoredRecord file = new StoredRecord();
        XmlPullParser parser = Xml.newPullParser();
        InputStream in = null;
        try {
            in = ResourceUtils.openAsset("data/user_guide.xml");
            parser.setInput(in, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if ("theme".equals(parser.getName())) {
                        file.title = parser.getAttributeValue(0);
                    } else if ("remark".equals(parser.getName())) {
                        file.subtitle = parser.getAttributeValue(0).replace("\\n", "\n");
                    } else if ("mindMap".equals(parser.getName())) {
                        file.mapJson = parser.getAttributeValue(0);
                    } else if ("mode".equals(parser.getName())) {
                        file.mode = Integer.parseInt(parser.getAttributeValue(0));
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            PushHelper.reportCrash(e);
        } finally {
            ViewUtils.closeQuietly(in);
        }
        return file;
    }
    
    public static ContentValues parseGuideValues() {
        ContentValues file = new ContentValues();
        XmlPullParser parser = Xml.newPullParser();
        InputStream in = null;
        try {
            in = ResourceUtils.openAsset("data/user_guide.xml");
            parser.setInput(in, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if ("theme".equals(parser.getName())) {
                        file.put("_theme", parser.getAttributeValue(0));
                    } else if ("remark".equals(parser.getName())) {
                        file.put("_remark", parser.getAttributeValue(0).replace("\\n", "\n"));
                    } else if ("mindMap".equals(parser.getName())) {
                        File mindMapFile = MindMapFiles.createMindMapFile(parser.getAttributeValue(0));
                        if (mindMapFile != null && mindMapFile.exists()) {
                            file.put("_data", mindMapFile.getName());
                        }
                    } else if ("mode".equals(parser.getName())) {
                        file.put("_mode", parser.getAttributeValue(0));
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            PushHelper.reportCrash(e);
        } finally {
            ViewUtils.closeQuietly(in);
        }
        return file;
    }
}
