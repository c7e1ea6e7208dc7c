/*
 * Wraps text into lines for a given size and maximum width, measuring with one shared Paint, and
 * memoises the result per text, size and width. Every hit or new layout is stamped with the
 * current generation. The expected cycle is advanceGeneration, then getLayout for all text still
 * shown, then evictStale, which drops whatever was not requested in between. All access goes
 * through the INSTANCE monitor, which also guards the shared Paint whose text size layoutText
 * changes.
 */
package dym.unique.mindmap.util;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class TextLayoutCache {
    public static final TextLayoutCache INSTANCE;
    
    /**
     * Snapshot taken in advanceGeneration; while it is true, getLayout skips the lookup and
     * evictStale skips the scan.
     */
    private static boolean cacheEmpty;
    private static final HashMap<CacheKey, TextLayout> cache = new HashMap<>();
    private static final Paint paint;
    /**
     * Cycles through -10000..10000 and wraps, so only equality with the current value matters.
     */
    private static int generation = -10000;
    
    static {
        INSTANCE = new TextLayoutCache();
        Paint newPaint = new Paint();
        newPaint.setDither(true);
        newPaint.setAntiAlias(true);
        newPaint.setStyle(Paint.Style.FILL);
        paint = newPaint;
    }

    private TextLayoutCache() {
    }
    
    private final TextLayout layoutText(final String text, final float textSize, final float maxLineWidth) {
        final TextLayout result = new TextLayout();
        paint.setTextSize(textSize);
        final Paint.FontMetrics metrics = paint.getFontMetrics();
        // Each line is as tall as the font's full top-to-bottom extent, whatever characters it
        // holds.
        final float actualLineHeight = metrics.bottom - metrics.top;
        int currentLineStart = 0;
        int currentLineLength = 0;
        float currentLineWidth = 0f;
        for (int i = 0; i < text.length(); i++) {
            // A newline at the start or right after another newline is a blank line, kept as a
            // one-character line over that newline so the block keeps its height; e.g. "a\n\nb"
            // yields lines (0,1), (2,1), (3,1).
            if (text.charAt(i) == '\n' && (i == 0 || text.charAt(i - 1) == '\n')) {
                result.getLines().add(new Line(i, 1));
                currentLineWidth = 0f;
                currentLineLength = 0;
                currentLineStart = i + 1;
                continue;
            }
            ++currentLineLength;
            if (i == text.length() - 1) {
                result.getLines().add(new Line(currentLineStart, currentLineLength));
                continue;
            }
            // The newline after this char ends the line and the next line starts after it; e.g.
            // "ab\ncd" gives (0,2) then (3,2).
            if (text.charAt(i + 1) == '\n') {
                result.getLines().add(new Line(currentLineStart, currentLineLength));
                currentLineWidth = 0f;
                currentLineLength = 0;
                currentLineStart = i + 2;
                // skip the line break that ends this line
                i++;
                continue;
            }
            final float currentCharWidth = paint.measureText(text, currentLineStart + currentLineLength - 1, currentLineStart + currentLineLength);
            currentLineWidth += currentCharWidth;
            // Overflow moves the current char to a new line: for "abcd" with max 20 and 8px chars,
            // 'c' brings the width to 24, so line (0,2) closes and 'c' starts the next one with
            // width 8, ending as (2,2).
            if (currentLineWidth > maxLineWidth) {
                --currentLineLength;
                result.getLines().add(new Line(currentLineStart, currentLineLength));
                currentLineWidth = currentCharWidth;
                currentLineLength = 1;
                currentLineStart = i;
            }
        }
        
        // Widths are measured again over each whole line; the layout is as wide as the widest line
        // and as tall as all lines together. Empty text produces no lines.
        for (int i = 0, size = result.getLines().size(); i < size; i++) {
            final Line line = result.getLines().get(i);
            line.setWidth(paint.measureText(text, line.getStart(), line.getStart() + line.getLength()));
            line.setHeight(actualLineHeight);
            if (line.getWidth() > result.getWidth()) {
                result.setWidth(line.getWidth());
            }
            result.setHeight(result.getHeight() + line.getHeight());
        }
        
        return result;
    }
    
    public synchronized final TextLayout getLayout(final String text, final float textSize, final float maxLineWidth) {
        // Keys compare by value, so equal text, size and width share one layout object; callers
        // get the cached instance, not a copy.
        final CacheKey key = new CacheKey(text, textSize, maxLineWidth);
        if (!cacheEmpty) {
            final TextLayout cacheResult = cache.get(key);
            if (cacheResult != null) {
                cacheResult.setGeneration(generation);
                return cacheResult;
            }
        }
        final TextLayout layoutResult = layoutText(text, textSize, maxLineWidth);
        layoutResult.setGeneration(generation);
        cache.put(key, layoutResult);
        return layoutResult;
    }
    
    public synchronized final void advanceGeneration() {
        if (generation >= 10000) {
            generation = -10000;
        } else {
            generation++;
        }
        cacheEmpty = cache.isEmpty();
    }
    
    public static final void clearCache() {
        // Locks INSTANCE, the same monitor the synchronized instance methods use.
        synchronized (INSTANCE) {
            cache.clear();
        }
    }
    
    public synchronized final void evictStale() {
        if (!cacheEmpty) {
            final Iterator<Map.Entry<CacheKey, TextLayout>> iterator = cache.entrySet().iterator();
            while (iterator.hasNext()) {
                final Map.Entry<CacheKey, TextLayout> entry = iterator.next();
                // An entry survives only if getLayout touched it since the last advanceGeneration.
                if (entry.getValue().getGeneration() != generation) {
                    iterator.remove();
                }
            }
        }
    }
    
    private static final class CacheKey {
        private final String text;
        private final float textSize;
        private final float maxLineWidth;
    
        public CacheKey(final String text, final float textSize, final float maxLineWidth) {
            this.text = text;
            this.textSize = textSize;
            this.maxLineWidth = maxLineWidth;
        }
    
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof CacheKey) {
                    final CacheKey that = (CacheKey) other;
                    // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0,
                    // which matches floatToIntBits in hashCode.
                    if (Intrinsics.areEqual(this.text, that.text)
                            && Float.compare(this.textSize, that.textSize) == 0
                            && Float.compare(this.maxLineWidth, that.maxLineWidth) == 0) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }
    
        @Override
        public int hashCode() {
            final String text = this.text;
            return ((text != null ? text.hashCode() : 0) * 31 + Float.floatToIntBits(this.textSize)) * 31 + Float.floatToIntBits(this.maxLineWidth);
        }
    
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("CacheKey(text=");
            sb.append(this.text);
            sb.append(", textSize=");
            sb.append(this.textSize);
            sb.append(", maxLineWidth=");
            sb.append(this.maxLineWidth);
            sb.append(")");
            return sb.toString();
        }
    }
    
    /**
     * The layout type the nodes hold; its members are in util.TextLayout.
     */
    public static final class TextLayout extends dym.unique.mindmap.util.TextLayout {
    }
}
