package dym.unique.mindmap.backup;

import f.e.b.k;
import f.e.b.l;
import f.j.f_2;
import f.n;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Collects byte values into the list given to the constructor. Each call appends, so values keep
 * their read order across lines.
 */
final class LineParser extends l implements f.e.a.l {
	final ArrayList bytes;

	LineParser(ArrayList bytes) {
		super(1);
		this.bytes = bytes;
	}

	@Override
	public Object a(Object line) {
		this.parseLine((String)line);
		return n.a;
	}

	public final void parseLine(String line) {
		k.b(line, "line");
		List parts = f_2.a((CharSequence)line, new String[]{"\t"}, false, 0, 6, (Object)null);
		Collection nonEmptyParts = (Collection)(new ArrayList());
		Iterator partIterator = parts.iterator();

		while(partIterator.hasNext()) {
			Object part = partIterator.next();
			// Empty parts are skipped before parsing.
			if (((CharSequence)part).length() > 0) {
				nonEmptyParts.add(part);
			}
		}

		Iterator nonEmptyIterator = ((List)nonEmptyParts).iterator();

		while(nonEmptyIterator.hasNext()) {
			String value = (String)nonEmptyIterator.next();
			// Each part must be a decimal integer in -128..127. Otherwise NumberFormatException is
			// thrown and reading stops.
			this.bytes.add(Byte.parseByte(value));
		}

	}
}
