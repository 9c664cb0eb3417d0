/*
 * Table test of setBonusPermission. The bonus helper sets the three static inputs, presets
 * Config.is_bonus to 99, calls the method and returns the result. Each assertion is one row
 * mapping a type and the country, check-time and open-time flags to an expected is_bonus of 0, -1
 * or -2.
 */
package com.ellaren.alphahdwall;

import com.ellaren.alphahdwall.model.Config;
import com.ellaren.alphahdwall.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** AppUtils.setBonusPermission: the config's is_bonus type and the country, check time and open time give Config.is_bonus. */
@RunWith(RobolectricTestRunner.class)
public class BonusPermissionRuleTest {
    private static final boolean T = true, F = false;

    /** Config.is_bonus after the given type, in a 4-US country or not, in the check time or not, open long enough or not. */
    private static int bonus(int type, boolean us, boolean checkTime, boolean openEnough) {
        AppUtils.in4usCountry = us;
        AppUtils.isInCheckTime = checkTime;
        AppUtils.isOpenEnough = openEnough;
        // 99 is never a result, so getting it back means setBonusPermission left is_bonus
        // untouched.
        Config.is_bonus = 99;
        AppUtils.getInstance(RuntimeEnvironment.getApplication()).setBonusPermission(type);
        return Config.is_bonus;
    }

    @After
    public void tearDown() {
        // The statics outlive each test, so isPicsTooOver is set back to true for the tests that
        // follow.
        AppUtils.isPicsTooOver = true;
    }

    @Test
    public void fixedTypesKeepTheirValueAndNothingChangesUnlessPicsAreTooOver() {
        // Types 0, -1 and -2 come back as given for these flag sets.
        assertEquals(0, bonus(0, F, F, T));
        assertEquals(-1, bonus(-1, F, F, T));
        assertEquals(-2, bonus(-2, T, T, F));
        AppUtils.isPicsTooOver = false;
        // With isPicsTooOver false, even type 3 leaves the preset 99 in place.
        assertEquals(99, bonus(3, F, F, T));
    }

    @Test
    public void types3To5() {
        assertEquals(-1, bonus(3, T, T, F));
        assertEquals(-2, bonus(3, F, T, F));
        assertEquals(-2, bonus(3, T, F, F));
        assertEquals(-2, bonus(3, T, T, T));

        assertEquals(0, bonus(4, T, T, F));
        assertEquals(-1, bonus(4, T, F, F));
        assertEquals(-1, bonus(4, T, T, T));
        assertEquals(-2, bonus(4, F, T, F));

        assertEquals(-1, bonus(5, T, T, F));
        assertEquals(-1, bonus(5, F, T, F));
        assertEquals(-2, bonus(5, T, T, T));
        assertEquals(-2, bonus(5, F, F, F));
    }

    @Test
    public void type6AndUnknownTypes() {
        // 10 is not one of the tested types yet must give the same results as 6 on every row.
        for (int type : new int[]{6, 10}) {
            assertEquals(0, bonus(type, T, F, F));
            assertEquals(-1, bonus(type, T, T, T));
            assertEquals(-1, bonus(type, F, T, F));
            assertEquals(-2, bonus(type, F, F, F));
            assertEquals(-2, bonus(type, F, T, T));
        }
    }

    @Test
    public void types7To9() {
        assertEquals(0, bonus(7, T, F, F));
        assertEquals(-1, bonus(7, T, T, T));
        assertEquals(0, bonus(7, F, T, F));
        assertEquals(-1, bonus(7, F, F, F));
        assertEquals(-2, bonus(7, F, T, T));

        assertEquals(0, bonus(8, T, F, T));
        assertEquals(0, bonus(8, F, T, F));
        assertEquals(-1, bonus(8, F, F, F));
        assertEquals(-2, bonus(8, F, T, T));

        assertEquals(0, bonus(9, T, T, T));
        assertEquals(0, bonus(9, F, F, F));
        assertEquals(-1, bonus(9, F, T, T));
    }
}
