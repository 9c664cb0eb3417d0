/*
 * Passes list queries, counts, favorite updates and remote sync requests for Wps items from the UI
 * to the WpsListRepository taken from the MyApp application. Sync calls also hand the repository
 * the application, and list calls return the repository's LiveData for a category, order type and
 * page. The nested Factory builds it for a ViewModelProvider.
 */
package com.ellaren.alphahdwall.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.ellaren.alphahdwall.MyApp;
import com.ellaren.alphahdwall.model.Wps;
import com.ellaren.alphahdwall.repository.WpsListRepository;

import java.util.List;

public class WpsListViewModel extends AndroidViewModel {

    private int mWpsCounts;
    private Application mApplication;
    private MediatorLiveData<List<Wps>> mWpsList;
    private WpsListRepository mWpsListRepository;

    public WpsListViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mWpsListRepository = ((MyApp) application).getWpsListRepository();
    }

    public MediatorLiveData<List<Wps>> getWpsList(String category, int orderType, int page) {
        // Each call replaces the stored LiveData with the one for the requested page, so only the
        // latest query is kept here.
        mWpsList = mWpsListRepository.getWpsList(category, orderType, page);
        return mWpsList;
    }

    public int getWpssCounts(String category, int orderType) {
        // The count comes back directly as an int rather than through LiveData, and is also kept
        // in mWpsCounts.
        mWpsCounts = mWpsListRepository.getWpssCounts(category, orderType);
        return mWpsCounts;
    }

    /**
     * The repository derives the page count from a total the caller supplies, such as the value
     * from getWpssCounts.
     */
    public int getTotalPages(int totalCounts) {
        return mWpsListRepository.getTotalPages(totalCounts);
    }

    public void updateWpsFavorite(Wps wps) {
        mWpsListRepository.updateWpsFavorite(wps);
    }

    /**
     * The end value comes before the start value, and both reach the repository in that same
     * order.
     */
    public void syncRemoteNew(int icheckEnd, int icheckStart) {
        mWpsListRepository.syncRemoteNew(mApplication, icheckEnd, icheckStart);
    }

    public void syncRemoteDownloads(String category, int page) {
        mWpsListRepository.syncRemoteDownloads(mApplication, category, page);
    }

    public void syncRemoteRatings(String category, int page) {
        mWpsListRepository.syncRemoteRatings(mApplication, category, page);
    }


    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private Application mApplication;

        public Factory(Application application) {
            mApplication = application;
        }

        @Override
        @NonNull
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is not checked, so the cast holds only when WpsListViewModel is the class
            // requested.
            return (T) new WpsListViewModel(mApplication);
        }
    }

}
