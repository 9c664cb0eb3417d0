/*
 * Exposes the category list to the UI by taking the repository from the application, which must be
 * a MyApp, and handing back the repository's LiveData. The nested Factory lets a ViewModelProvider
 * build it with that application.
 */
package com.ellaren.alphahdwall.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.ellaren.alphahdwall.MyApp;
import com.ellaren.alphahdwall.model.Category;
import com.ellaren.alphahdwall.repository.CategoryListRepository;

import java.util.List;

public class CategoryListViewModel extends AndroidViewModel {

    private MediatorLiveData<List<Category>> mCategoryList;
    private CategoryListRepository mCategoryListRepository;

    public CategoryListViewModel(@NonNull Application application) {
        super(application);
        // The cast means the application must be MyApp, otherwise construction fails with a
        // ClassCastException.
        mCategoryListRepository = ((MyApp) application).getCategoryListRepository();
    }

    public MediatorLiveData<List<Category>> getCategoryList() {
        // Each call asks the repository again and overwrites the stored field, so callers should
        // observe the object returned here.
        mCategoryList = mCategoryListRepository.getCategoryList();
        return mCategoryList;
    }


    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private Application mApplication;

        public Factory(@NonNull Application application) {
            mApplication = application;
        }

        @Override
        @NonNull
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is not checked, so the unchecked cast holds only when
            // CategoryListViewModel is the class requested.
            return (T) new CategoryListViewModel(mApplication);
        }
    }

}
