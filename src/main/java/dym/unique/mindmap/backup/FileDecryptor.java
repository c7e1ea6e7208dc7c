/*
 * Imports a backup: it reads tab-separated decimal byte values from a content URI, calls
 * CryptoUtils.scramble on the bytes with the password, and decodes them as UTF-8 JSON for a tree.
 * The result is saved as a new storage-area record. LineParser does the per-line parsing into a
 * list shared with decryptFile, and StorageAreaDao supplies the returned value.
 */
package dym.unique.mindmap.backup;

import android.content.Context;
import android.net.Uri;

import dym.unique.mindmap.db.StorageAreaDao;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.util.CryptoUtils;
import dym.unique.mindmap.util.StringUtils;
import dym.unique.mindmap.util.TreeNodeJson;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;

public final class FileDecryptor implements Decoder {
	public long decryptFile(Context context, String password, Uri uri) throws IOException {
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(password, "password");
		Intrinsics.checkParameterIsNotNull(uri, "uri");
		// LineParser fills this list with one Byte for each non-empty tab-separated token across
		// all lines, in file order.
		ArrayList bytes = new ArrayList();
		InputStream stream = context.getContentResolver().openInputStream(uri);
		InputStreamReader reader = new InputStreamReader(stream);
		Throwable error = null;

		// the reader is closed with the first failure attached, or normally on success
		try {
			try {
				// A token outside -128..127, or one that is not a number, throws
				// NumberFormatException and aborts the import before anything is stored.
				TextStreamsKt.forEachLine(reader, new LineParser(bytes));
			} catch (Throwable e) {
				error = e;
				throw e;
			}
		} catch (Throwable e) {
			CloseableKt.closeFinally(reader, error);
			throw e;
		}

		CloseableKt.closeFinally(reader, null);
		// Example: the lines "72\t105" and "33" give {72, 105, 33}.
		byte[] data = CollectionsKt.toByteArray((Collection) bytes);
		CryptoUtils.scramble(password, data);
		Intrinsics.checkExpressionValueIsNotNull(data, "decryptedData");
		String json = new String(data, Charsets.UTF_8);
		// The root message of the parsed tree, with its newlines removed, becomes the record's
		// name.
		String message = TreeNodeJson.parseTreeNode(json).message;
		Intrinsics.checkExpressionValueIsNotNull(message, "tree.message");
		String name = StringUtils.removeNewlines(message);
		// The full decoded JSON text goes in as the last argument, beside an empty string and 0.
		StoredRecord record = new StoredRecord(name, "", 0, json);
		return StorageAreaDao.getInstance().insertStorageArea(record);
	}
}
