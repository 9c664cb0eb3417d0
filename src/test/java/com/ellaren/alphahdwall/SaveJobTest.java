/*
 * Tests the save button on the wallpaper page from start to finish. The test opens a wallpaper
 * through WallpaperPageJobTest, clicks save and answers the storage permission request. It expects
 * the picture in the public Pictures directory and the server's downloads count raised by one. It
 * then denies the permission and expects the denial toast. saveAndAnswer is static, so other tests
 * can repeat the same request-and-answer sequence.
 */
package com.ellaren.alphahdwall;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.ellaren.alphahdwall.activity.WpsActivity;
import com.ellaren.alphahdwall.model.Wps;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Save to Pictures, asking for the storage permission, and the download reported to the server. */
@RunWith(RobolectricTestRunner.class)
public class SaveJobTest {
    /**
     * The rule passes null to AppHarness.server, unlike the tests that edit the config through a
     * lambda.
     */
    @Rule
    public final ExternalResource server = AppHarness.server(null);

    @Before
    public void setUp() {
        // Marks external storage as mounted so the app can write to the public Pictures directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Clicks save, waits for the permission request and answers it as Android would. */
    static void saveAndAnswer(WpsActivity page, int answer) {
        ShadowActivity shadow = shadowOf(page);
        // The last request is kept so the wait below can spot a new one by reference, which also
        // works when a request was already made earlier.
        ShadowActivity.PermissionsRequest before = shadow.getLastRequestedPermission();
        page.findViewById(R.id.download_layout).performClick();
        AppHarness.waitFor("the permission request", () -> shadow.getLastRequestedPermission() != before);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The grant must be made before the result is delivered, so a permission check by the app
        // then agrees with the answer.
        if (answer == PackageManager.PERMISSION_GRANTED)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Android answers through the activity's result for the permission dialog it started
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{answer}));
    }

    @Test
    public void saveAsksForStorageWritesThePictureAndCountsTheDownloadOrToastsOnDenial() throws Exception {
        WpsActivity page = WallpaperPageJobTest.openWallpaper(WallpaperPageJobTest.openCategory());
        Wps wps = page.getIntent().getParcelableExtra("wps");
        // The file the app is expected to write, named after the wallpaper's filename plus .jpg.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), wps.getFilename() + ".jpg");
        // The count is read before saving, so only the increase caused by this save is checked.
        int downloads = WallpaperPageJobTest.serverCount(page, "downloads");

        saveAndAnswer(page, PackageManager.PERMISSION_GRANTED);
        AppHarness.waitFor("the saved toast", () -> page.getString(R.string.toast_download_wps_success).equals(ShadowToast.getTextOfLatestToast()));
        byte[] bytes = Files.readAllBytes(saved.toPath());
        // The written bytes are decoded to show they form a real image, 360 pixels wide.
        assertEquals(360, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
        AppHarness.waitFor("the downloads count", () -> WallpaperPageJobTest.serverCount(page, "downloads") == downloads + 1);

        // Denying removes the grant made by the first save, so the second click asks again and
        // receives PERMISSION_DENIED.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        saveAndAnswer(page, PackageManager.PERMISSION_DENIED);
        AppHarness.waitFor("the denial toast", () -> page.getString(R.string.toast_need_save_permission).equals(ShadowToast.getTextOfLatestToast()));
    }
}
