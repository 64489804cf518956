/*
 * Tests PrefsHelper persistence and the request signature made by SystemUtils.signParams.
 * startedApp clears the static PrefsHelper singleton through reflection before calling
 * getInstance. The second helper can then only see values that were written to its
 * SharedPreferences, which simulates a restart. The first test also reads the helper's private
 * prefs field and checks that the stored token differs from the plain text and equals
 * AesUtils.encrypt's output. The second test builds the expected MD5 sign by hand: keys sorted,
 * each key followed by its value, then the literal key string, formatted as 32 uppercase hex
 * digits.
 */
package com.obrenia.yongpai.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PrefsAndSignTest {

    @Test
    public void preferencesSurviveARestartAndAreStoredEncrypted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper prefs = startedApp(context);
        prefs.put("isLogined", true);
        prefs.put("token", "tok-123");
        prefs.put("user_sex", 0);

        PrefsHelper fresh = startedApp(context); // the app is started again: a new helper over the same file

        assertTrue(fresh.getBoolean("isLogined", false));
        assertEquals("tok-123", fresh.getString("token", ""));
        assertEquals(0, fresh.getInt("user_sex", 1));
        // A key that was never stored must give back the caller's default.
        assertEquals("none", fresh.getString("missing", "none"));
        Field file = PrefsHelper.class.getDeclaredField("prefs");
        file.setAccessible(true);
        String stored = ((android.content.SharedPreferences) file.get(fresh)).getString("token", null);
        assertNotEquals("tok-123", stored);
        assertEquals(AesUtils.encrypt("", "tok-123"), stored);
    }

    private static PrefsHelper startedApp(Context context) throws Exception {
        Field instance = PrefsHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the static field forces getInstance to build a new helper instead of returning
        // the cached one.
        instance.set(null, null);
        return PrefsHelper.getInstance(context);
    }

    @Test
    public void signIsTheMd5OfTheSortedPairsAndKey() throws Exception {
        // Insertion order here is userId, deviceId, content, which is not sorted. The match below
        // therefore proves that signParams sorts the keys itself (content, deviceId, userId).
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("userId", 1001);
        params.put("deviceId", "abc");
        params.put("content", "好");
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest("content好deviceIdabcuserId1001YOUR_SIGN_KEY".getBytes());
        // The sign bit 1 keeps the BigInteger positive, and the 032 width restores leading zero
        // nibbles, so the result always has 32 characters.
        String expected = String.format("%032X", new BigInteger(1, digest));
        assertEquals(expected, SystemUtils.signParams(params));
    }
}
