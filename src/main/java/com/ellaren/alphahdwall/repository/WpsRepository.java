/*
 * Per-wallpaper operations: reports a rating or download to the server by file name through the
 * AppUtils singleton, and asks AppDatabase whether a file is a favorite.
 */
package com.ellaren.alphahdwall.repository;

import android.arch.lifecycle.MediatorLiveData;
import android.content.Context;

import com.ellaren.alphahdwall.db.AppDatabase;
import com.ellaren.alphahdwall.model.Wps;
import com.ellaren.alphahdwall.utils.AppUtils;

import java.util.List;

public class WpsRepository {
    private static volatile WpsRepository mInstance;
    private int mWpsCounts;
    private MediatorLiveData<List<Wps>> mWpsList;
    private AppDatabase mAppDatabase;

    public WpsRepository(AppDatabase appDatabase) {
        mAppDatabase = appDatabase;
    }

    //获取 WpsRepository 入口
    public static WpsRepository getInstance(AppDatabase appDatabase) {
        // Double-checked locking creates one instance; later appDatabase arguments are ignored.
        // The lock object is the WpsListRepository class.
        if (mInstance == null) {
            synchronized (WpsListRepository.class) {
                if (mInstance == null) {
                    mInstance = new WpsRepository(appDatabase);
                }
            }
        }
        return mInstance;
    }


    public void updateRemoteRatings(Context context, String fileName) {
        // fileName is appended to the relative path as the filename query value as is;
        // updateRemoteDownloads makes the same call with db_set_downloads.php.
        AppUtils.getInstance(context).connectConfig(context, "db_set_ratings.php?filename=" + fileName, 0);

    }


    public void updateRemoteDownloads(Context context, String fileName) {
        AppUtils.getInstance(context).connectConfig(context, "db_set_downloads.php?filename=" + fileName, 0);
    }

    public boolean getIsFavorites(String fileName) {
        return mAppDatabase.getIsFavorites(fileName);
    }
}
