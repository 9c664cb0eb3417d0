/*
 * Forwards per-item actions for a Wps id to the WpsRepository taken from the MyApp application.
 * These are remote ratings and downloads updates, which also receive the application, and a
 * favorites lookup. The nested Factory builds it for a ViewModelProvider.
 */
package com.ellaren.alphahdwall.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.ellaren.alphahdwall.MyApp;
import com.ellaren.alphahdwall.repository.WpsRepository;

public class WpsViewModel extends AndroidViewModel {

    private WpsRepository mWpsRepository;
    private Application mApplication;

    public WpsViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        // The application must be a MyApp or construction fails with a ClassCastException.
        mWpsRepository = ((MyApp) application).getWpsRepository();
    }

    public void updateRemoteRatings(String wpsId) {
        mWpsRepository.updateRemoteRatings(mApplication, wpsId);
    }

    public void updateRemoteDownloads(String wpsId) {
        mWpsRepository.updateRemoteDownloads(mApplication, wpsId);
    }

    /**
     * Returns the repository's boolean directly, without LiveData.
     */
    public boolean getIsFavorites(String wpsId) {
        return mWpsRepository.getIsFavorites(wpsId);
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private Application mApplication;

        public Factory(Application application) {
            mApplication = application;
        }

        @Override
        @NonNull
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Builds a WpsViewModel whatever modelClass is, so requesting any other class fails at
            // the cast.
            return (T) new WpsViewModel(mApplication);
        }
    }
}
