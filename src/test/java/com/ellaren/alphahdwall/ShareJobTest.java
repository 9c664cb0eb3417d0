package com.ellaren.alphahdwall;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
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
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share the wallpaper through a chooser. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {
    @Rule
    public final ExternalResource server = AppHarness.server(null);

    @Before
    public void setUp() {
        // The storage state and the permission are set up front, so sharing proceeds without a
        // permission request.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void shareOffersTheWrittenImageInAChooser() {
        WpsActivity page = WallpaperPageJobTest.openWallpaper(WallpaperPageJobTest.openCategory());
        Wps wps = page.getIntent().getParcelableExtra("wps");
        page.findViewById(R.id.share_layout).performClick();
        // Sharing first writes the file, so the chooser can start later than the click and the
        // test waits for it.
        AppHarness.waitFor("the chooser", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), wps.getFilename() + ".jpg");
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // A non-empty file shows the image was written before it was offered for sharing.
        assertTrue(file.length() > 0);
    }
}
