package com.alnemex.travel.storage.greendao;

import android.content.Context;

import com.alnemex.travel.model.local.MyOpenHelper;
import com.reader.greendao.gen.DaoMaster;
import com.reader.greendao.gen.DaoSession;

/**
 * Holds the app's one local database session.
 */
public class DaoManager {

    private static final String DB_NAME = "reader.db";
    private static final DaoManager INSTANCE = new DaoManager();

    private DaoSession mDaoSession;

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens (or creates) the database and starts the session.
     */
    public void init(Context context) {
        MyOpenHelper helper = new MyOpenHelper(context, DB_NAME, null);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }
}
