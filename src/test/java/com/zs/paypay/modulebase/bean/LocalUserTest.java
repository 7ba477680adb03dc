package com.zs.paypay.modulebase.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LocalUserTest {

    /** What a new process sees: nothing cached, only what the preferences hold. */
    private static LocalUser afterRestart() throws Exception {
        Field cache = LocalUser.class.getDeclaredField("sLocalUser");
        cache.setAccessible(true);
        cache.set(null, null);
        return LocalUser.getLocalUser();
    }

    @Test
    public void theSignedInUserSurvivesARestartUntilLogOut() throws Exception {
        User user = new User();
        user.setLoginToken("token-1");
        user.setMemberId("10001");
        LocalUser.getLocalUser().setUser(user, "13800000000");

        LocalUser restored = afterRestart();
        assertTrue(restored.isLogin());
        assertEquals("token-1", restored.getLoginToken());
        assertEquals("10001", restored.getMemberId());

        restored.loginOut();
        assertFalse(afterRestart().isLogin());
    }

    @Test
    public void onlyARealNamedSignedInUserCountsAsRealNamed() {
        User user = new User();
        user.setLoginToken("token-1");
        user.setRealStatus(LocalUser.REAL_NAME_STATUS_YES);
        LocalUser.getLocalUser().setUser(user, "13800000000");
        assertTrue(LocalUser.getLocalUser().isRealNameAndSetPayPassword());

        LocalUser.getLocalUser().loginOut();
        assertFalse(LocalUser.getLocalUser().isRealNameAndSetPayPassword());
    }
}
