/*
 * Tests how AppUtils.setNeed4Check turns the SIM country and the first-open time into the levels
 * it writes back into Config and the permissions it stores. Each test case goes through
 * need4Check, which sets the SIM country on the Robolectric TelephonyManager shadow, writes the
 * three Config fields and then lets setNeed4Check rewrite them in place. The assertions read the
 * static fields of Config and AppUtils, and the values stored in MySharedPreferences. That state
 * outlives each call, so every step sets every input it relies on.
 */
package com.ellaren.alphahdwall;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.ellaren.alphahdwall.model.Config;
import com.ellaren.alphahdwall.utils.AppUtils;
import com.ellaren.alphahdwall.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AppUtils.setNeed4Check: SIM country and first-open time turn the config's is_pic/is_ad/is_bonus into permissions. */
@RunWith(RobolectricTestRunner.class)
public class Need4CheckRuleTest {
    private static final String US_MSG = "Rating us on google play to unlock limited category!";
    /**
     * The same Robolectric application is used as the context for the telephony shadow, AppUtils
     * and the preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The three Config values are written before the call because setNeed4Check reads them and
     * overwrites them with the levels it decides on.
     */
    private void need4Check(String simCountry, int isPic, int isAd, int isBonus) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(simCountry);
        Config.is_pic = isPic;
        Config.is_ad = isAd;
        Config.is_bonus = isBonus;
        AppUtils.getInstance(app).setNeed4Check(app);
    }

    @Test
    public void usSgCnAndNoSimCountAs4UsCountriesWithTheirRatingMessage() {
        // The lowercase "sg" and the empty country are also expected to count as 4us countries.
        for (String country : new String[]{"US", "sg", "CN", ""}) {
            // Both flags are reset before each call, so a pass shows that this call set them
            // rather than an earlier one.
            AppUtils.in4usCountry = false;
            AppUtils.ratingDialogMsg = "other";
            need4Check(country, 1, 1, 0);
            assertTrue(country, AppUtils.in4usCountry);
            assertEquals(US_MSG, AppUtils.ratingDialogMsg);
        }
        // in4usCountry is not reset here and is still true from "" in the first loop, so these
        // assertions show that setNeed4Check clears it for other countries.
        for (String country : new String[]{"FR", "de"}) {
            AppUtils.ratingDialogMsg = "other";
            need4Check(country, 1, 1, 0);
            assertFalse(country, AppUtils.in4usCountry);
            assertEquals("other", AppUtils.ratingDialogMsg);
        }
    }

    @Test
    public void picAndAdLevelsFollowCountryAndOpenTimeAndAreStored() {
        // The first need4Check call below is also the first open, so it stores the first-open time
        // that the 25-hour step later moves back.
        MySharedPreferences prefs = MySharedPreferences.getInstance(app);
        // first open: the time is stored and the app is not open long enough
        need4Check("US", 1, 1, 0);
        assertTrue(prefs.getFirstTimeOpenApp() > 0);
        assertFalse(AppUtils.isOpenEnough);
        assertEquals(1, Config.is_pic);
        assertEquals(0, Config.is_ad);
        // A US phone on its first day keeps pic at 1 and ad at 0, even when the config asks for
        // 10.
        need4Check("US", 10, 10, 0);
        assertEquals(1, Config.is_pic);
        assertEquals(0, Config.is_ad);

        // Outside the 4us countries both levels come out as 2, whether the config gives 1, 3 or
        // 10.
        need4Check("FR", 1, 1, 0);
        assertEquals(2, Config.is_pic);
        assertEquals(2, Config.is_ad);
        need4Check("FR", 3, 3, 0);
        assertEquals(2, Config.is_pic);
        assertEquals(2, Config.is_ad);
        need4Check("FR", 10, 10, 0);
        assertEquals(2, Config.is_ad);

        // first opened more than 24 hours ago
        prefs.setFirstTimeOpenApp(System.currentTimeMillis() - 25 * 3600000L);
        need4Check("US", 3, 3, 0);
        assertTrue(AppUtils.isOpenEnough);
        assertEquals(2, Config.is_pic);
        assertEquals(2, Config.is_ad);
        // Once the app has been open long enough, even the US gets 2 and 2 from a config of 10.
        // The bonus value -1 passes through unchanged.
        need4Check("US", 10, 10, -1);
        assertEquals(2, Config.is_pic);
        assertEquals(2, Config.is_ad);

        // the results become the permissions, in AppUtils and in the preferences
        assertEquals(-1, Config.is_bonus);
        // The permissions checked here come from the last call (10, 10, -1 in the US after 25
        // hours).
        assertEquals(2, AppUtils.categoryPermission);
        assertEquals(2, AppUtils.picsPermission);
        assertEquals(-1, AppUtils.bonusPermission);
        assertEquals(2, prefs.getCategoryPermission());
        assertEquals(2, prefs.getPicsPermission());
        assertEquals(-1, prefs.getBonusPermission());
    }
}
