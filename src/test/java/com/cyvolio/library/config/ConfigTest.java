package com.cyvolio.library.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.cyvolio.library.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Test
    public void valuesPersistInTheConfigFileAndUnsetKeysReadTheirDefaults() {
        assertTrue(ApplicationProvider.getApplicationContext() instanceof BaseApplication);

        Config.setValue(BaseConfigKey.ACCESS_TOKEN, "tok-1");
        Config.setValue(BaseConfigKey.USER_ID, 42L);
        Config.setValue(BaseConfigKey.CHAT_READ_SIZE, 16);
        Config.setValue(BaseConfigKey.CHAT_PAGE_NIGHT, true);

        assertEquals("tok-1", Config.getValue(BaseConfigKey.ACCESS_TOKEN));
        assertEquals(42L, (long) Config.getValue(BaseConfigKey.USER_ID));
        assertEquals(16, (int) Config.getValue(BaseConfigKey.CHAT_READ_SIZE));
        assertTrue((boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT));
        // stored in the SharedPreferences file of the key, under the key's name
        SharedPreferences sp = ApplicationProvider.getApplicationContext()
                .getSharedPreferences(BaseConfigKey.USER_ID.getFileName(), Context.MODE_PRIVATE);
        assertEquals(42L, sp.getLong("USER_ID", 0L));

        // never set: the key's default, boxed as the key's type
        assertEquals("HomeActivity", Config.getValue(BaseConfigKey.APP_ICON_ALIAS));
        assertEquals("", Config.getValue(BaseConfigKey.DEVICE_ID));
        assertEquals(Boolean.FALSE, Config.getValue(BaseConfigKey.OPEN_STREAM_DELAY));
        assertEquals(Long.valueOf(60L), Config.getValue(BaseConfigKey.WAVE_DURATION));

        // removed: back to the default
        Config.remove(BaseConfigKey.USER_ID);
        assertEquals(Long.valueOf(-1L), Config.getValue(BaseConfigKey.USER_ID));
    }
}
