/*
 * Opens the SQLite file SmUploadVideo.db at schema version 2 through one lazily created helper. It
 * creates the table from the SQL that LocalPendingUploadVideo.CREATOR supplies, and adds a column
 * when an older schema version is opened.
 */
package app.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo

class PendingUploadDbHelper(ctx: Context) : SQLiteOpenHelper(
    ctx, "SmUploadVideo.db", null, 2
) {

    companion object {

        private var instance: PendingUploadDbHelper? = null

        /**
         * Double-checked creation: the outer null test skips the lock once an instance exists, and
         * the inner test under the lock keeps two racing callers from each building a helper from
         * the context that AppUtils2.getAppContext() returns.
         */
        fun getInstance(): PendingUploadDbHelper {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = PendingUploadDbHelper(AppUtils2.getAppContext())
                    }
                }
            }
            return instance!!
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(LocalPendingUploadVideo.CREATOR.getTableCreateSql())
    }

    /**
     * Each branch runs only for its exact old/new version pair. Rows stored before the ALTER hold
     * NULL in the added integer column.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        if (oldVersion == 1 && newVersion == 2) {
            db?.execSQL("ALTER TABLE ${LocalPendingUploadVideo.CREATOR.tableName()} add COLUMN ${LocalPendingUploadVideo::uploadFlag.name} integer")
        }
        if (oldVersion == 2 && newVersion == 3) {
            db?.execSQL("ALTER TABLE ${LocalPendingUploadVideo.CREATOR.tableName()} add COLUMN ${LocalPendingUploadVideo::source.name} integer")
        }
    }
}
