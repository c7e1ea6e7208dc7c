package dym.unique.mindmap.backup;

import android.content.Context;
import android.net.Uri;

import dym.unique.mindmap.db.StorageAreaDao;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.util.CryptoUtils;
import dym.unique.mindmap.util.StringUtils;
import dym.unique.mindmap.util.TreeNodeJson;

import f.d.i;
import f.e.b.k;
import f.n;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;

public final class FileDecryptor implements Decoder {
	/**
	 * Reads byte values from the uri and applies CryptoUtils.scramble with the password. It then
	 * parses the text as a tree and stores it as a new record, returning insertStorageArea's
	 * result.
	 */
	public long decryptFile(Context context, String password, Uri uri) throws IOException, IllegalAccessException, InvocationTargetException {
		k.b(context, "context");
		k.b(password, "password");
		k.b(uri, "uri");
		ArrayList bytes = new ArrayList();
		InputStream stream = context.getContentResolver().openInputStream(uri);
		// No charset is given, so the platform default decodes the byte-value text.
		InputStreamReader reader = new InputStreamReader(stream);
		Throwable error = null;

		// the reader is closed with the first failure attached, or normally on success
		try {
			try {
				i.a(reader, new LineParser(bytes));
				n unit = n.a;
			} catch (Throwable e) {
				error = e;
				throw e;
			}
		} catch (Throwable e) {
			f.d.a_2.a(reader, error);
			throw e;
		}

		f.d.a_2.a(reader, null);
		byte[] data = f.a.i.a((Collection) bytes);
		// data is changed in place. The String below is built from the changed bytes.
		CryptoUtils.scramble(password, data);
		k.a(data, "decryptedData");
		Charset charset = f.j.c_2.a;
		String str = new String(data, charset);
		String message = TreeNodeJson.parseTreeNode(str).message;
		k.a(message, "tree.message");
		// The record name is the tree's message with line breaks removed.
		String name = StringUtils.removeNewlines(message);
		StoredRecord record = new StoredRecord(name, "", 0, str);
		return StorageAreaDao.getInstance().insertStorageArea(record);
	}
}
