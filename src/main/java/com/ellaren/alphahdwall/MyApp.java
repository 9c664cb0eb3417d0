/*
 * Sets up the image pipeline once per process and gives screens a way to reach the three data
 * repositories, each built over the app's database.
 */
package com.ellaren.alphahdwall;

import android.app.Application;

import com.ellaren.alphahdwall.db.AppDatabase;
import com.ellaren.alphahdwall.repository.CategoryListRepository;
import com.ellaren.alphahdwall.repository.WpsListRepository;
import com.ellaren.alphahdwall.repository.WpsRepository;
import com.ellaren.alphahdwall.utils.MyFrescoCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * Initialises Fresco with the app's cache keys and hands the repositories to the view models.
 */
public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Fresco's cache keys come from MyFrescoCacheKey, created with the package name, and
        // pooled image bytes use buffer memory chunks.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setCacheKeyFactory(MyFrescoCacheKey.getInstance(getPackageName()))
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .build();
        // This must run before any Fresco view or pipeline call, so it sits in the application's
        // onCreate, which runs before any activity is created.
        Fresco.initialize(this, config);
    }

    public CategoryListRepository getCategoryListRepository() {
        return CategoryListRepository.getInstance(AppDatabase.getInstance(this));
    }

    public WpsListRepository getWpsListRepository() {
        return WpsListRepository.getInstance(AppDatabase.getInstance(this));
    }

    public WpsRepository getWpsRepository() {
        return WpsRepository.getInstance(AppDatabase.getInstance(this));
    }
}
