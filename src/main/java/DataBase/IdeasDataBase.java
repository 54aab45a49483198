/*
 * Keeps a local SQLite table of user records, each with a text login-status column, and copies the
 * logged-in user into static fields on Util. A caller constructs the object, calls open() before
 * any other method, and calls close() when done, because ourDatabase is assigned only in open().
 * DbHelper creates the table on first open and drops and recreates it when the version changes.
 * addNewUser inserts a row. checkLoginStatus scans for a row whose status is "YES", ignoring case,
 * and publishes that row's fields to Util. updateLoginStatus sets the status for rows matching an
 * email and resets the Util user fields.
 */
package DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import utilities.DebugLog;
import utilities.Util;

public class IdeasDataBase {

    private static final String DATABASE_NAME = "BusinessIdeas";
    private static final String TABLE_USER = "User";
    /**
     * Raising this value makes onUpgrade run on the next open, which drops and recreates the User
     * table and discards every stored user.
     */
    private static final int DATABASE_VERSION = 1;

    // User table columns
    public static final String USER_ROWID = "user_rowid";
    public static final String USER_NAME = "user_name";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_ID = "user_id";
    public static final String USER_PROFILEIMAGE = "user_image";
    /**
     * Stored as free text; checkLoginStatus treats "YES" in any letter case as logged in and every
     * other value as logged out.
     */
    public static final String USER_LOGINSTATUS = "user_status";

    private DbHelper ourHelper;
    private final Context ourContext;
    /**
     * Null until open() runs, so every query method depends on open() having been called first.
     */
    private SQLiteDatabase ourDatabase;

    /**
     * Constructor of DataBase
     *
     * @param c Context of activity
     */
    public IdeasDataBase(Context c) {
        ourContext = c;
    }

    // get instance of database
    public IdeasDataBase open() {
        ourHelper = new DbHelper(ourContext);
        // On first use this runs DbHelper.onCreate, and when the stored version is lower it runs
        // onUpgrade, before the handle is returned.
        ourDatabase = ourHelper.getWritableDatabase();
        return this;
    }

    // close the database
    public void close() {
        ourHelper.close();
    }

    // Helper class that creates the tables
    private static class DbHelper extends SQLiteOpenHelper {

        /**
         * Constructor of DbHelper
         *
         * @param context Context of DataBase
         */
        public DbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);

        }


        @Override
        public void onCreate(SQLiteDatabase db) {
            // Every data column is NOT NULL, so passing a null argument to addNewUser makes the
            // insert fail instead of storing an empty value.
            db.execSQL("CREATE TABLE " + TABLE_USER + " (" +
                    USER_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    USER_NAME + " TEXT NOT NULL," +
                    USER_EMAIL + " TEXT NOT NULL," +
                    USER_ID + " TEXT NOT NULL," +
                    USER_PROFILEIMAGE + " TEXT NOT NULL," +
                    USER_LOGINSTATUS + " TEXT NOT NULL);");


            DebugLog.console("[DbHelper]:onCreate Database tables has been created");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change empties the user table rather than migrating it.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
            onCreate(db);
        }

    }


    //Add new user to database
    public synchronized long addNewUser(String name, String email, String ID, String profileImage, String loginstatus) {
        ContentValues cv = new ContentValues();
        cv.put(USER_NAME, name);
        cv.put(USER_EMAIL, email);
        cv.put(USER_ID, ID);
        cv.put(USER_PROFILEIMAGE, profileImage);
        cv.put(USER_LOGINSTATUS, loginstatus);

        DebugLog.console("[IdeasDataBase]:New User is added with addNewUser");

        // Returns the new row id, or -1 if the insert fails. No column is unique, so adding the
        // same email twice creates two rows.
        return ourDatabase.insert(TABLE_USER, null, cv);

    }


    //Check is user is logged in our or out...
    public synchronized String checkLoginStatus() {

        String USEREMAIL;
        try {
            DebugLog.console("[IdeasDataBase]:Inside checkLoginStatus ");
            String[] columns = new String[]{USER_NAME, USER_ID, USER_EMAIL, USER_PROFILEIMAGE, USER_LOGINSTATUS};


            // No ORDER BY is given, so when several rows are logged in, the first one the cursor
            // yields wins.
            Cursor c = ourDatabase.query(TABLE_USER, columns, null, null, null, null, null);

            int iName = c.getColumnIndex(USER_NAME);
            int iID = c.getColumnIndex(USER_ID);
            int iEmail = c.getColumnIndex(USER_EMAIL);
            int iImage = c.getColumnIndex(USER_PROFILEIMAGE);
            int iStatus = c.getColumnIndex(USER_LOGINSTATUS);


            // initializing first and last
            c.moveToFirst();
            // On an empty table moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and "temp00" is returned.
            while (c.isAfterLast() == false) {
                String tempName = c.getString(iName);
                String tmpID = c.getString(iID);
                USEREMAIL = c.getString(iEmail);
                String tempProfileImage = c.getString(iImage);
                String tempLoginStatus = c.getString(iStatus);

                DebugLog.console("Email: " + USEREMAIL + " Status:" + tempLoginStatus);

                // For example, with rows whose statuses are "no" and "Yes", the first row is
                // skipped, and the second row's name, id, email and image are copied to Util and
                // its email is returned.
                if (tempLoginStatus.equalsIgnoreCase("YES")) {
                    Util.UserName = tempName;
                    Util.UserID = tmpID;
                    Util.UserEmail = USEREMAIL;
                    Util.UserProfileImage = tempProfileImage;

                    DebugLog.console("Login User:" + Util.UserName + " ID:" + Util.UserID);
                    // Closed before the early return because the close after the loop is not
                    // reached on this path.
                    c.close();
                    return USEREMAIL;
                }
                c.moveToNext();
            }
            c.close();
            return "temp00";

        } catch (Exception e) {
            DebugLog.console(e, "[QairusDataBase]:Exception inside checkLoginStatus");
            // The same "temp00" text is returned on any exception as when no row is logged in.
            return "temp00";
        }

    }

    public synchronized boolean updateLoginStatus(String email, String status) {
        boolean flag = false;
        try {

            String[] app = {email};
            ContentValues values = new ContentValues();
            values.put(USER_LOGINSTATUS, status);
            // Matches rows whose email equals the argument exactly and returns how many were
            // changed, so 0 means no row had that email.
            int result = ourDatabase.update(TABLE_USER, values, USER_EMAIL + "=?", app);


            // These fields are reset whether or not a row matched and whatever the new status is,
            // so Util holds no real user until checkLoginStatus runs again.
            Util.UserEmail = "motta";
            Util.UserID = "motta";
            Util.UserName = "motta";
            Util.UserProfileImage = "motta";

            // flag stays false when no row changed or when an exception was caught.
            if (result > 0) {
                flag = true;
                DebugLog.console("[IdeasDataBase]: Status us updated with Value:" + status);
            }

            DebugLog.console("[IdeasDataBase]: inside updateLoginStatus :Going to run queryy \r\n" + result);

        } catch (Exception e) {
            DebugLog.console(e.toString() + "[IdeasDataBase]: exception inside updateLoginStatus");
        }
        return flag;
    }



}
