/*
 * A Kotlin one-argument function that turns one text line of tab-separated decimal numbers into
 * bytes. It appends them to a list it shares with the caller that created it.
 */
package dym.unique.mindmap.backup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class LineParser extends Lambda implements Function1 {
	final ArrayList bytes;

	LineParser(ArrayList bytes) {
		super(1);
		this.bytes = bytes;
	}

	@Override
	public Object invoke(Object line) {
		this.parseLine((String)line);
		return Unit.INSTANCE;
	}

	public final void parseLine(String line) {
		Intrinsics.checkParameterIsNotNull(line, "line");
		// A split with limit 0 keeps every field, so doubled or trailing tabs produce empty
		// strings, which the loop below drops.
		List parts = StringsKt.split(line, new String[]{"\t"}, false, 0);
		Collection nonEmptyParts = new ArrayList();
		Iterator partIterator = parts.iterator();

		while(partIterator.hasNext()) {
			Object part = partIterator.next();
			if (((CharSequence)part).length() > 0) {
				nonEmptyParts.add(part);
			}
		}

		Iterator nonEmptyIterator = nonEmptyParts.iterator();

		while(nonEmptyIterator.hasNext()) {
			String value = (String)nonEmptyIterator.next();
			// Example: "1\t\t-2\t" appends 1 and -2; "200" or "a" throws NumberFormatException.
			this.bytes.add(Byte.parseByte(value));
		}

	}
}
