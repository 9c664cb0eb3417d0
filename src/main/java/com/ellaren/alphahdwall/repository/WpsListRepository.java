/*
 * Turns a category, sort mode and page into a wallpaper query on AppDatabase and returns the
 * result as LiveData, plus the matching total count and page count. getWpsList and getWpssCounts
 * derive the same permission and icheck values from Config and the category, so a list and its
 * count cover the same rows. Favorite updates and the three remote sync calls are passed straight
 * to AppDatabase or the AppUtils singleton.
 */
package com.ellaren.alphahdwall.repository;

import android.arch.lifecycle.MediatorLiveData;
import android.content.Context;

import com.ellaren.alphahdwall.db.AppDatabase;
import com.ellaren.alphahdwall.model.Config;
import com.ellaren.alphahdwall.model.Wps;
import com.ellaren.alphahdwall.utils.AppUtils;

import java.util.List;

public class WpsListRepository {

    private static volatile WpsListRepository mInstance;
    private AppDatabase mAppDatabase;
    private MediatorLiveData<List<Wps>> mWpsList;
    private int mWpsCounts;

    public WpsListRepository(AppDatabase appDatabase) {
        mAppDatabase = appDatabase;

    }

    //获取 WpsListRepository 入口
    public static WpsListRepository getInstance(AppDatabase appDatabase) {
        mInstance = new WpsListRepository(appDatabase);
        return mInstance;
    }

    //获取 wpsList ,根据 nowcategory, sortType, page
    public MediatorLiveData<List<Wps>> getWpsList(String nowcategory, int sortType, int page) {

        // permission and icheckEnd both start from Config.is_pic.
        int permission = Config.is_pic;
        int icheckEnd = Config.is_pic;
        int icheckStart = Config.is_bonus;

        // For a VIP category the query uses "All" and clears icheckEnd but keeps icheckStart; any
        // other category clears icheckStart instead.
        if (nowcategory.contains("VIP")) {
            nowcategory = "All";
            icheckEnd = 0;
        } else {
            icheckStart = 0;
        }

        //计算偏移量, 一次取128条
        int offset = page * AppUtils.PERPAGE_SHOW_NUM / AppUtils.EVERYTIME_GET_DB_NUM * AppUtils.EVERYTIME_GET_DB_NUM;


        // The offset above is computed left to right with integer division, so it rounds down to a
        // multiple of EVERYTIME_GET_DB_NUM: were PERPAGE_SHOW_NUM 32 and EVERYTIME_GET_DB_NUM 128,
        // page 5 gives 5*32=160, 160/128=1, 1*128=128. Each call then replaces mWpsList with a new
        // MediatorLiveData.
        mWpsList = new MediatorLiveData<>();


        // The sort column is passed as text: _id for newest, ratings for hot, RANDOM() for a
        // shuffled set; an unknown sortType adds no source, so the returned LiveData never emits.
        switch (sortType) {
            //db之初始index排序
            case AppUtils.ORDER_NEW:
                mWpsList.addSource(mAppDatabase.getWpssOrderBy(nowcategory, permission, "_id", icheckStart, icheckEnd, offset, AppUtils.EVERYTIME_GET_DB_NUM), wpsList -> mWpsList.postValue(wpsList));
                break;
            //根据rating评分排列顺序
            case AppUtils.ORDER_HOT:
                mWpsList.addSource(mAppDatabase.getWpssOrderBy(nowcategory, permission, "ratings", icheckStart, icheckEnd, offset, AppUtils.EVERYTIME_GET_DB_NUM), wpsList -> mWpsList.postValue(wpsList));
                break;
            //随机排列
            case AppUtils.ORDER_RANDOM:
                // Random order fetches only PERPAGE_SHOW_NUM rows instead of a full
                // EVERYTIME_GET_DB_NUM batch.
                mWpsList.addSource(mAppDatabase.getWpssOrderBy(nowcategory, permission, "RANDOM()", icheckStart, icheckEnd, offset, AppUtils.PERPAGE_SHOW_NUM), wpsList -> mWpsList.postValue(wpsList));
                break;
            //根据用户搜索取值
            case AppUtils.ORDER_SEARCH_RESULT:
                // With null or empty keywords no source is added and the LiveData stays without a
                // value.
                if (AppUtils.keywords != null && AppUtils.keywords.length() > 0) {
                    mWpsList.addSource(mAppDatabase.getWpssSearch(AppUtils.keywords, icheckStart, icheckEnd, offset, AppUtils.EVERYTIME_GET_DB_NUM), wpsList -> mWpsList.postValue(wpsList));
                }
                break;
            //根据收藏取值
            case AppUtils.ORDER_FAVORITES:
                // Favorites ignore the category, permission and icheck values.
                mWpsList.addSource(mAppDatabase.getFavoritesWpss(offset, AppUtils.EVERYTIME_GET_DB_NUM), wpsList -> mWpsList.postValue(wpsList));
                break;
            default:
                break;
        }
        return mWpsList;
    }

    //获取图片的总数量
    public int getWpssCounts(String nowcategory, int sortType) {
        int permission = Config.is_pic;
        int icheckEnd = Config.is_pic;
        int icheckStart = Config.is_bonus;

        if (nowcategory.contains("VIP")) {
            nowcategory = "All";
            icheckEnd = 0;
        } else {
            icheckStart = 0;
        }

        // Only search and favorites have their own count queries; every other sortType, including
        // random, counts by category, permission and the two icheck values.
        switch (sortType) {
            case AppUtils.ORDER_SEARCH_RESULT:
                mWpsCounts =mAppDatabase.getWpssSearchCounts(AppUtils.keywords, icheckStart, icheckEnd);
                break;
            case AppUtils.ORDER_FAVORITES:
                mWpsCounts = mAppDatabase.getFavoritesCounts();
                break;
            default:
              mWpsCounts = mAppDatabase.getWpssCounts(nowcategory, permission, icheckStart, icheckEnd);
              break;
        }
            return mWpsCounts;
    }


    //计算一共有多少页
    public int getTotalPages(int iTotalNum) {

        int ipage;
        // Ceiling division: were PERPAGE_SHOW_NUM 32, 64 items give 2 pages, 65 give 65/32+1 = 3,
        // and 0 gives 0.
        if (iTotalNum % AppUtils.PERPAGE_SHOW_NUM == 0) {
            ipage = iTotalNum / AppUtils.PERPAGE_SHOW_NUM;
        } else {
            ipage = iTotalNum / AppUtils.PERPAGE_SHOW_NUM + 1;
        }
        return ipage;
    }

    public void updateWpsFavorite(Wps wps) {
        mAppDatabase.updateWpsFavorite(wps);
    }


    //从服务器同步数据
    public void syncRemoteNew(Context context, int icheckEnd, int icheckStart) {
        // Unlike the two calls below, this passes no AppDatabase, and takes icheckEnd before
        // icheckStart.
        AppUtils.getInstance(context).syncRemoteNew(context, icheckEnd, icheckStart);
    }

    public void syncRemoteDownloads(Context context, String category, int page) {
        AppUtils.getInstance(context).syncRemoteDownloads(context, category, page, mAppDatabase);
    }

    public void syncRemoteRatings(Context context, String category, int page) {
        AppUtils.getInstance(context).syncRemoteRatings(context, category, page, mAppDatabase);
    }
}
