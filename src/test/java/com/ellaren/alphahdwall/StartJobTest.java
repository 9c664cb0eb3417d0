/*
 * Tests the first start from the launcher. A progress dialog must appear and then close. The
 * config's is_pic of 1 must reach AppUtils.picsPermission. The category list must show 28 of the
 * 31 categories that getCategorys(2) returns. The first row must be named "All" and have an icon
 * controller set.
 */
package com.ellaren.alphahdwall;

import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ellaren.alphahdwall.activity.CategoryListActivity;
import com.ellaren.alphahdwall.db.AppDatabase;
import com.ellaren.alphahdwall.model.Category;
import com.ellaren.alphahdwall.model.Config;
import com.ellaren.alphahdwall.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The start, from the launcher to the category list. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    @Rule
    public final ExternalResource server = AppHarness.server(null);

    @Test
    public void startListsTheCategoriesThatThePermissionAllows() {
        CategoryListActivity activity = AppHarness.launch();
        // The dialog is taken right after launch, while the start is still loading.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull("the progress dialog was shown", progress);
        AppHarness.waitFor("the progress dialog to close", () -> !progress.isShowing());

        // the config's is_pic 1 reaches the permissions, which hide the three level-2 categories
        assertEquals(1, Config.is_pic);
        // The permission level shown here decides which categories the list hides.
        assertEquals(1, AppUtils.picsPermission);
        RecyclerView list = activity.findViewById(R.id.category_list);
        AppHarness.waitFor("all 28 rows", () -> list.getAdapter().getItemCount() == 28);
        // LiveData fills asynchronously, so the test waits for its value before counting. 31 rows
        // against 28 shown leaves three hidden.
        LiveData<List<Category>> seeded = AppDatabase.getInstance(activity).getCategorys(2);
        AppHarness.waitFor("the seeded categories", () -> seeded.getValue() != null);
        assertEquals(31, seeded.getValue().size());
        // In each row, child 0 is the icon and child 1 is the name.
        TextView firstName = (TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(1);
        assertEquals("All", firstName.getText().toString());
        SimpleDraweeView firstIcon = (SimpleDraweeView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertNotNull(firstIcon.getController());
        assertFalse(activity.isFinishing());
    }
}
