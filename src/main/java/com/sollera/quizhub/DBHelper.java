/*
 * Ships a prebuilt SQLite file named questionsdb in the app assets and serves quiz rows and top
 * scores from it. Callers run createDataBase first, which copies the asset into the app's
 * databases folder only when no openable file is there. Then comes openDataBase, then the queries,
 * then close; myDataBase stays null until openDataBase, so queries made before it fail. The
 * question queries pick random rows of one DIFFICULTY from the quizhub, compwords or matchobject
 * table into Question objects, and the TopScores methods read and update best scores per category.
 */
package com.sollera.quizhub;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
	/**
	 * The app's databases folder, taken from the Context in the constructor.
	 */
	private static String DB_PATH;
	/**
	 * Read-write handle set by openDataBase and used by every query and update in this class.
	 */
	private SQLiteDatabase myDataBase;
	private final Context myContext;
	private static String DB_NAME = "questionsdb";
	public DBHelper(Context context) {
		// Version 1 with an empty onCreate and onUpgrade, so the schema comes only from the copied
		// asset.
		super(context, DB_NAME, null, 1);
		this.myContext = context;//put questionsdb under assets
		// Static, so each new DBHelper rewrites it. It ends in a slash so DB_NAME can be appended
		// directly.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}
	public void createDataBase() throws IOException {
		// When a file already opens, nothing is copied, so a changed asset never replaces an
		// existing copy.
		boolean dbExist = checkDataBase();
		if (dbExist) {

		} else {
			// Opening through the helper first creates the database file and its folder, so the
			// FileOutputStream in copyDataBase has a directory to write into. The copy then
			// overwrites that empty file.
			this.getReadableDatabase();
			try {
				copyDataBase();
			} catch (IOException e) {
				// Copy failures surface as an Error, not an IOException, so callers catching
				// IOException do not see them.
				throw new Error("Error copying database");

			}
		}

	}

	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			// A successful read-only open is the existence test. An SQLiteException means no
			// usable file yet and leaves checkDB null.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {
			// database does not exist yet
		}

		// The probe handle is closed at once, because openDataBase opens its own read-write handle
		// later.
		if (checkDB != null) {

			checkDB.close();

		}

		return checkDB != null ? true : false;

	}

	private void copyDataBase() throws IOException {
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		String outFileName = DB_PATH + DB_NAME;

		OutputStream myOutput = new FileOutputStream(outFileName);

		// Copies in 1024-byte chunks; the loop ends when read returns 0 or -1 at the end of the
		// asset.
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}
	
	public void openDataBase() throws SQLException {
		String myPath = DB_PATH + DB_NAME;
		// Opened read-write so UpdateScore can change TopScores.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);

	}
	
	@Override
	public synchronized void close() {

		// Closes the handle from openDataBase; super.close then releases the one opened through
		// getReadableDatabase.
		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	public List<Question> getQuestionSet(int i, int j) {
		List<Question> question = new ArrayList();

		// Both ints are concatenated into the SQL. For example, i=3 and j=80 give SELECT * FROM
		// quizhub WHERE DIFFICULTY=3 ORDER BY RANDOM() LIMIT 80: up to 80 shuffled rows, fewer if
		// the table has fewer, and an empty list if none match.
		final String QUERY = "SELECT * FROM quizhub WHERE DIFFICULTY=" + i
				+ " ORDER BY RANDOM() LIMIT " + j;
		Cursor cursor = myDataBase.rawQuery(QUERY, null);
		while (cursor.moveToNext()) {
			// Prints the whole result count once per row.
			System.out.println("Question==================>"+cursor.getCount());
			Question q = new Question();
			// Column 0 is skipped; columns 1 to 5 are the question, the answer and three options.
			q.setQuestion(cursor.getString(1));
			q.setAnswer(cursor.getString(2));
			q.setOption1(cursor.getString(3));
			q.setOption2(cursor.getString(4));
			q.setOption3(cursor.getString(5));
			question.add(q);
		}
		cursor.close();
		return question;
	}
	public List<Question> getQuestionSet1(int i, int j) {
		List<Question> question = new ArrayList();

		final String QUERY = "SELECT * FROM compwords WHERE DIFFICULTY=" + i
				+ " ORDER BY RANDOM() LIMIT " + j;
		Cursor cursor = myDataBase.rawQuery(QUERY, null);
		while (cursor.moveToNext()) {
			System.out.println("Question==================>"+cursor.getCount());
			Question q = new Question();
			q.setQuestion(cursor.getString(1));
			// compwords has one more column than quizhub. Index 2 is the correct spelling, which
			// shifts the answer and options to columns 3 to 6.
			q.setCorrectSpell(cursor.getString(2));
			q.setAnswer(cursor.getString(3));
			q.setOption1(cursor.getString(4));
			q.setOption2(cursor.getString(5));
			q.setOption3(cursor.getString(6));
			// The difficulty used in the query is kept as the question's rating.
			q.setRating(i);
			question.add(q);
		}
		cursor.close();
		return question;
	}

	public List<Question> getQuestionSet2(int i, int j) {
		List<Question> question = new ArrayList();

		final String QUERY = "SELECT * FROM matchobject WHERE DIFFICULTY=" + i
				+ " ORDER BY RANDOM() LIMIT " + j;
		Cursor cursor = myDataBase.rawQuery(QUERY, null);
		while (cursor.moveToNext()) {
			System.out.println("Question==================>"+cursor.getCount());
			Question q = new Question();
			// Column 1 holds an image reference string instead of question text.
			q.setQuesImg(cursor.getString(1));
			q.setAnswer(cursor.getString(2));
			q.setOption1(cursor.getString(3));
			q.setOption2(cursor.getString(4));
			q.setOption3(cursor.getString(5));
			q.setRating(i);
			question.add(q);
		}
		cursor.close();
		return question;
	}
	public Cursor getCurrentCategoryScore(String cat) {
		
		  Cursor cursor = null;
		  try
		  {   

			  System.out.println("Query  --> " + "SELECT TopScore FROM TopScores where Category='"+cat+"'" );
			  // The category is bound as an argument, not concatenated as the printed text shows.
			  // The caller owns the returned cursor and must close it, and gets null if the query
			  // throws.
			  cursor = myDataBase.rawQuery("SELECT TopScore FROM TopScores where Category=?",
		                 new String[] {cat});

			  System.out.println("getSelectedContent()------C--> " +cursor.getCount());
			  return cursor;

		  }
		  catch(Exception exception)
		  {
		    System.out.println("Exception is --> " +exception.getMessage());
		    return null;
		  }
		 
	}
	public void UpdateScore(String where,String field,String value) 
	 {
		 System.out.println("updateRowData()-----> value--> "+value+" , where = " + where+ " , columnName= "+field);
		  ContentValues newValues = new ContentValues();
		  newValues.put(field, value);
		  // where is used verbatim with no bound arguments, so it must be a complete SQL
		  // condition. Every matching row gets value in column field, and a null where updates all
		  // rows.
		  myDataBase.update("TopScores",newValues,where,null);
		  
		 
	 }
	public Cursor getAllCategoryScores() {
		Cursor cursor = null;
		// distinct=true returns each Category and TopScore pair once; the caller closes the
		// cursor.
		cursor = myDataBase.query(true, "TopScores", new String[] {"Category","TopScore"},
                null, null, null, null, null, null);
		System.out.println("getHomePageTitles()------c--> " + cursor);
		return cursor;
	}
	
}
