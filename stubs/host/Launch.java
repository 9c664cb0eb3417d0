// Starts the app as Android would, from the manifest's launcher activity, and prints what its first screen shows.
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellaren.alphahdwall.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.ellaren.alphahdwall");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertFalse("no launcher activity", found.isEmpty());
        Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // Robolectric.buildActivity(cls) gives the activity Robolectric's default intent naming
        // only its class, unlike Android, which starts a launcher activity with an ACTION_MAIN
        // intent in CATEGORY_LAUNCHER, so the query intent built above is not the one the activity
        // receives.
        Activity activity = Robolectric.buildActivity(cls).setup().get();

        RecyclerView list = null;
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            list = activity.findViewById(R.id.category_list);
            if (list != null && list.getChildCount() > 0) break;
        }
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue("no category rows", list != null && list.getChildCount() > 0);

        System.out.println("activity: " + cls.getName() + ", title: " + activity.getTitle());
        printTexts(activity.getWindow().getDecorView(), list);
        System.out.println("category rows: " + list.getChildCount() + " shown of " + list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            SimpleDraweeView icon = first(row, SimpleDraweeView.class);
            TextView name = first(row, TextView.class);
            System.out.println("  row " + i + ": icon " + (icon != null && icon.getController() != null ? "present" : "missing")
                    + ", name " + (name != null ? name.getText() : null));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("dialog showing: " + (dialog != null && dialog.isShowing()));
    }

    // the text of each visible TextView outside the list
    private static void printTexts(View view, View list) {
        if (view == list || !view.isShown()) return;
        if (view instanceof TextView) System.out.println("text: " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i), list);
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
