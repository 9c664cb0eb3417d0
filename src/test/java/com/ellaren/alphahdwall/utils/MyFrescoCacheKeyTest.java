/*
 * Checks that MyFrescoCacheKey builds cache keys with a ".com" host replaced by the app's package
 * name, while an IP host is left as it is. It also checks that Fresco's pipeline builds its keys
 * the same way, so one image path served from two ".com" hosts maps to a single key. A different
 * path still gets its own key.
 */
package com.ellaren.alphahdwall.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The cache keys ignore a ".com" host, and the app's image pipeline uses them. */
@RunWith(RobolectricTestRunner.class)
public class MyFrescoCacheKeyTest {
    private static final String PKG = "com.ellaren.alphahdwall";

    @Test
    public void keysDropTheComHostOnlyAndThePipelineUsesThem() {
        MyFrescoCacheKey keys = MyFrescoCacheKey.getInstance(PKG);
        assertEquals("http://" + PKG + "/s0/1001.jpg", keys.getCacheKeySourceUri(Uri.parse("http://a.example.com/s0/1001.jpg")));
        assertEquals("http://127.0.0.1:8765/s0/1001.jpg", keys.getCacheKeySourceUri(Uri.parse("http://127.0.0.1:8765/s0/1001.jpg")));

        ImageRequest a = ImageRequest.fromUri("http://a.example.com/s0/1001.jpg");
        ImageRequest b = ImageRequest.fromUri("http://b.other.com/s0/1001.jpg");
        ImageRequest other = ImageRequest.fromUri("http://a.example.com/s0/1002.jpg");
        CacheKeyFactory pipeline = Fresco.getImagePipeline().getCacheKeyFactory();
        // The hosts differ but the path matches, so the pipeline's encoded and bitmap keys must be
        // equal.
        assertEquals(pipeline.getEncodedCacheKey(a, null), pipeline.getEncodedCacheKey(b, null));
        assertEquals(pipeline.getBitmapCacheKey(a, null), pipeline.getBitmapCacheKey(b, null));
        // Only the file name differs here, and that alone keeps the keys apart.
        assertNotEquals(pipeline.getEncodedCacheKey(a, null), pipeline.getEncodedCacheKey(other, null));
        assertEquals(Fresco.getImagePipeline().getCacheKey(a, null), Fresco.getImagePipeline().getCacheKey(b, null));
    }
}
