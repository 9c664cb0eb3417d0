package com.ellaren.alphahdwall.utils;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;

/**
 *
 * HASH值解析更改为必须带有FileName文件的Key
 */

public class MyFrescoCacheKey implements CacheKeyFactory {

    protected MyFrescoCacheKey(String packname) {
        // Field initializers run before the constructor body, so this assignment overrides the
        // empty default declared below.
        mPackageName = packname;
    }

    private String mPackageName = "";

    private static MyFrescoCacheKey sInstance = null;

    /**
     * Synchronized lazy singleton; the packname of the first call is kept and later ones are
     * ignored.
     */
    public static synchronized MyFrescoCacheKey getInstance(String packname) {
        if (sInstance == null) {
            sInstance = new MyFrescoCacheKey(packname);
        }
        return sInstance;
    }

    @Override
    public CacheKey getBitmapCacheKey(final ImageRequest request, final Object callerContext) {
        // No postprocessor key or name here; getPostprocessedBitmapCacheKey adds them when the
        // request has a postprocessor.
        return new BitmapMemoryCacheKey(
                getCacheKeySourceUri(request.getSourceUri()),
                request.getResizeOptions(),
                request.getRotationOptions(),
                request.getImageDecodeOptions(),
                null,
                null,
                callerContext);
    }

    @Override
    public CacheKey getPostprocessedBitmapCacheKey(
            final ImageRequest request,
            final Object callerContext) {
        final Postprocessor postprocessor = request.getPostprocessor();
        final CacheKey postprocessorCacheKey;
        final String postprocessorName;
        if (postprocessor != null) {
            postprocessorCacheKey = postprocessor.getPostprocessorCacheKey();
            postprocessorName = postprocessor.getClass().getName();
        } else {
            postprocessorCacheKey = null;
            postprocessorName = null;
        }

        return new BitmapMemoryCacheKey(
                getCacheKeySourceUri(request.getSourceUri()),
                request.getResizeOptions(),
                request.getRotationOptions(),
                request.getImageDecodeOptions(),
                postprocessorCacheKey,
                postprocessorName,
                callerContext);
    }


    /*
     * Returns a cache key for the encoded image of the given ImageRequest, using
     * {@link ImageRequest#getSourceUri()}.
     */
    @Override
    public CacheKey getEncodedCacheKey(ImageRequest request, @Nullable Object callerContext) {
        return getEncodedCacheKey(request, request.getSourceUri(), callerContext);
    }

    /*
     * Returns a cache key for the encoded image of the given ImageRequest and the given Uri.
     */
    @Override
    public CacheKey getEncodedCacheKey(ImageRequest request, Uri sourceUri, @Nullable Object callerContext) {


        // Only the rewritten URI string goes into the encoded key, so resize and decode options do
        // not split the encoded cache.
        return new SimpleCacheKey(getCacheKeySourceUri(sourceUri));

    }


    public String getCacheKeySourceUri(Uri sourceUri) {

        String mystring = sourceUri.toString();

        int startIndex = mystring.indexOf(".com/");
        if (startIndex != -1) {
            // replace the host with the package name so the key only depends on the path
            mystring = "http://" + mPackageName + mystring.substring(startIndex + 4);
        }
        return mystring;

    }

}
