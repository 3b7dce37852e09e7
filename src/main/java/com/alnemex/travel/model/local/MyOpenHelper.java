/*
 * Database helper built on the greenDAO DevOpenHelper. Its onUpgrade override is empty, so a
 * version change neither calls the parent's handling nor alters the schema here.
 */
package com.alnemex.travel.model.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.reader.greendao.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.DevOpenHelper {
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
    }
}
