/*
 * Text helpers for shortening, filtering and flattening strings, mostly by removing line feeds or
 * unwanted characters.
 */
package dym.unique.mindmap.util

import android.text.TextUtils

import java.util.regex.Pattern

object StringUtils {

    @JvmStatic
    fun truncate(text: String?): String? {
        if (text == null) return null
        val outText = text.replace("\n", "")
        // Over 50 chars keeps the first 49 plus an ellipsis. A 60-char line becomes 49 chars + "…"
        // = 50.
        return if (outText.length > 50) {
            outText.substring(0, 49) + "…"
        } else outText
    }

    @JvmStatic
    fun sanitizeName(source: String, defaultName: String): String {
        // Keeps the CJK range, ASCII letters, digits, '.' and '|'. "a b!c" gives "abc"; if nothing
        // remains, defaultName is returned.
        val matcher = Pattern.compile("[\u4E00-\u9FA5|a-z|.|A-Z|0-9]").matcher(source)
        val sb = StringBuilder()
        while (matcher.find()) {
            sb.append(matcher.group(0))
        }
        val output = sb.toString()
        return if (TextUtils.isEmpty(output)) {
            defaultName
        } else output
    }

    @JvmStatic
    fun removeNewlines(source: String): String {
        // Trims first, so only outer whitespace goes. Inner line feeds are then deleted, joining
        // lines with no space between them.
        return source.trim().replace("\n", "")
    }
}
