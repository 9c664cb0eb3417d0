/*
 * Checks BaseFragment.changeMainServer through the static server fields on AppUtils. A call moves
 * serverIDx one step, wrapping at the list's end, and sets mServerIDX to the list entry at that
 * index. It does this only while needChangeMainServer is set, and each fragment gets at most three
 * tries.
 */
package com.ellaren.alphahdwall.fragment;

import com.ellaren.alphahdwall.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** BaseFragment.changeMainServer: only on request, wrapping around the servers, at most 3 tries per fragment. */
@RunWith(RobolectricTestRunner.class)
public class ChangeMainServerTest {

    /**
     * Each call raises the request flag and checks that the fragment cleared it, so every call
     * spends one try.
     */
    private static void change(BaseFragment fragment) {
        AppUtils.needChangeMainServer = true;
        fragment.changeMainServer();
        assertFalse(AppUtils.needChangeMainServer);
    }

    @Test
    public void switchesOnRequestWrapsAroundAndStopsAfterThreeTries() {
        AppUtils.mServers.clear();
        AppUtils.mServers.addAll(Arrays.asList(2, 0, 1));
        AppUtils.serverIDx = 1;
        AppUtils.mServerIDX = 0;
        AppUtils.needChangeMainServer = false;
        BaseFragment fragment = new BaseFragment();
        // No request is pending, so nothing moves and this call is not one of the three tries.
        fragment.changeMainServer();
        assertEquals(0, AppUtils.mServerIDX);

        change(fragment);
        assertEquals(1, AppUtils.mServerIDX);
        // serverIDx goes from 2 past the list's end back to 0, so mServerIDX becomes mServers[0] =
        // 2.
        change(fragment);
        assertEquals(0, AppUtils.serverIDx);
        assertEquals(2, AppUtils.mServerIDX);
        change(fragment);
        // The third try picked mServers[1] = 0; this fourth try leaves it at 0, where another step
        // would have given 1.
        change(fragment);
        assertEquals(0, AppUtils.mServerIDX);

        // an empty list uses up a try and keeps the server
        BaseFragment other = new BaseFragment();
        AppUtils.mServers.clear();
        change(other);
        assertEquals(0, AppUtils.mServerIDX);
        AppUtils.mServers = null;
        change(other);
        assertEquals(0, AppUtils.mServerIDX);
        // serverIDx is still 1 from the first fragment, so this third try moves it to 2 and picks
        // mServers[2] = 1.
        AppUtils.mServers = new ArrayList<>(Arrays.asList(2, 0, 1));
        change(other);
        assertEquals(1, AppUtils.mServerIDX);
        change(other);
        assertEquals(1, AppUtils.mServerIDX);
    }
}
