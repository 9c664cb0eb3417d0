/*
 * Checks that BaseFragment's handler delivers each queued message with the values it was sent
 * with, even when several are sent before the main looper runs. The fragment is attached to a bare
 * FragmentActivity, two progress values and two adapter ranges are sent, and one idle of the main
 * looper delivers them all. A second test shows that a new progress dialog replaces the open one,
 * so a single dismiss leaves none showing.
 */
package com.ellaren.alphahdwall.fragment;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** BaseFragment's handler: two calls made before delivery each keep their own values; one progress dialog at a time. */
@RunWith(RobolectricTestRunner.class)
public class FragmentHandlerRulesTest {
    /**
     * Counts afterDownloadSuccess calls so the test can see which progress value triggered it.
     */
    public static class Counting extends BaseFragment {
        int downloads;

        @Override
        public void afterDownloadSuccess() {
            downloads++;
        }
    }

    private final Counting fragment = new Counting();

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so getActivity and the handler can be used as
        // soon as setUp returns.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "base").commitNow();
    }

    @Test
    public void progressTextAndAdapterRefreshKeepEachCallsValues() {
        TextView text = new TextView(fragment.getActivity());
        fragment.myFragmentHandler.showProgressTxt(text, 99);
        // Both values are queued before delivery; the asserts need the text to end at 100% and the
        // success hook to run once, so only the 100 message calls it.
        fragment.myFragmentHandler.showProgressTxt(text, 100);
        List<String> ranges = new ArrayList<>();
        // Ten items keep both ranges, 0+2 and 5+3, inside the adapter's bounds.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) { return null; }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 10; }
        };
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                // Records each refresh as "start+count" so the order and the values of both calls
                // can be compared.
                ranges.add(start + "+" + count);
            }
        });
        fragment.myFragmentHandler.updateAdapter(adapter, 0, 2);
        fragment.myFragmentHandler.updateAdapter(adapter, 5, 3);
        // Nothing is delivered until this idle, so all four messages wait in the queue together.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100%", text.getText().toString());
        assertEquals(1, fragment.downloads);
        assertEquals(Arrays.asList("0+2", "5+3"), ranges);
    }

    @Test
    public void aSecondProgressDialogClosesTheFirst() {
        fragment.myFragmentHandler.showProgressDialog("one", "first");
        fragment.myFragmentHandler.showProgressDialog("two", "second");
        fragment.myFragmentHandler.dismissProgressDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // Both dialogs were shown, and after one dismiss neither is still showing, so the second
        // one closed the first.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
    }
}
