/*
 * Shares one repository that hands out the category list from AppDatabase as observable data.
 */
package com.ellaren.alphahdwall.repository;

import android.arch.lifecycle.MediatorLiveData;

import com.ellaren.alphahdwall.db.AppDatabase;
import com.ellaren.alphahdwall.model.Category;
import com.ellaren.alphahdwall.utils.AppUtils;

import java.util.List;

public class CategoryListRepository {
    private static volatile CategoryListRepository mInstance;
    private AppDatabase mAppDatabase;
    private MediatorLiveData<List<Category>> mCategoryList;


    //单例类， 将AppDatabase 对象传递进来
    private CategoryListRepository(AppDatabase appDatabase) {
        mAppDatabase = appDatabase;
    }

    //获取 CategoryListRepository 入口
    public static CategoryListRepository getInstance(AppDatabase appDatabase) {
        if (mInstance == null) {
            synchronized (CategoryListRepository.class) {
                if (mInstance == null) {
                    mInstance = new CategoryListRepository(appDatabase);
                }
            }
        }
        return mInstance;
    }

    //获取CategoryList 目录列表
    public MediatorLiveData<List<Category>> getCategoryList() {
        // Each call builds a new MediatorLiveData and replaces mCategoryList;
        // AppUtils.picsPermission is read now, so a later change takes effect only on the next
        // call. postValue lets the source deliver from any thread.
        mCategoryList = new MediatorLiveData<>();
        mCategoryList.addSource(mAppDatabase.getCategorys(AppUtils.picsPermission),categorys -> mCategoryList.postValue(categorys));

        return mCategoryList;
    }


}
