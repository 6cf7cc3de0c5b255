/*
 * Opens the shipped database on external storage after making sure the copy exists. It then runs
 * select and update statements built by joining text pieces.
 */
package android.Wei;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The database file dir+fileName on external storage, copied from the raw resource when it is not
 * there yet.
 */
public class SqliteOper {
	private final SQLiteDatabase db;

	public SqliteOper(Context context, String dir, String fileName, int rawId) {
		// The copy must come first: opening first would create an empty database at that path, and
		// the file already being there would then stop the copy.
		FileOper.MemoryFileToSD(context, dir, fileName, rawId);
		db = SQLiteDatabase.openOrCreateDatabase(FileOper.sdFile(dir, fileName), null);
	}

	public Cursor PublicSelect(String columns, String table, String where, String order) {
		// Pieces are joined with single spaces, so where and order carry their own keywords, as in
		// "*", "tb_SMS", "where ClassId=3", "order by id desc"; the caller closes the returned
		// cursor.
		return db.rawQuery("select " + columns + " from " + table + " " + where + " " + order, null);
	}

	public void PublicUpdate(String table, String set, String where) {
		// set must begin with the keyword set, and where with the keyword where.
		db.execSQL("update " + table + " " + set + " " + where);
	}

	/** Closes the database and keeps its file. */
	public void closeButDoNotDelete() {
		db.close();
	}
}
