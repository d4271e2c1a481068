/*
 * Robolectric tests of the storage layer. They cover PrefsStore reading back what it saved, the
 * agreed flag set once MainActivity starts, RandomIdProvider's stable 16-character id, and the
 * shared Gson's handling of null strings. The tests read or edit the preferences file directly to
 * check what PrefsStore wrote.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.norberex.duo.bean.MyAppServerConfigInfo;
import com.norberex.duo.ui.MainActivity;

import app.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same file PrefsStore writes, opened here to inspect and alter raw values directly.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);

    /**
     * A Gson target whose String field shows how a JSON null is read.
     */
    static class Named {
        String name;
    }

    @Test
    public void prefsStoreReadsBackWhatItSaved() {
        // Defaults differ: a missing token reads as an empty string, while a missing random id
        // reads as null.
        assertEquals("", PrefsStore.getToken(context));
        PrefsStore.saveToken(context, "token-1");
        assertEquals("token-1", PrefsStore.getToken(context));

        assertNull(PrefsStore.getRandomId(context));
        PrefsStore.saveRandomId(context, "id-1");
        assertEquals("id-1", PrefsStore.getRandomId(context));

        PrefsStore.saveAppConfigInfo(context, new MyAppServerConfigInfo());
        // An object with no fields is stored as the JSON text {}.
        assertEquals("{}", prefs.getString("appConfigInfo", null));
        assertNotNull(PrefsStore.getAppConfigInfo(context));
        // Saving null removes the key instead of storing JSON null, and the getter still returns
        // an object.
        PrefsStore.saveAppConfigInfo(context, null);
        assertFalse(prefs.contains("appConfigInfo"));
        assertNotNull(PrefsStore.getAppConfigInfo(context));

        // The ad config getter returns an object both when the key is absent and when it holds {}.
        assertNotNull(PrefsStore.getAdConfigInfo(context));
        prefs.edit().putString("adConfigInfo", "{}").commit();
        assertNotNull(PrefsStore.getAdConfigInfo(context));
    }

    @Test
    public void agreedOnceMainActivityHasStarted() {
        assertFalse(PrefsStore.isAgreed(context));
        // setup drives create, start and resume, after which the flag must be set.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(PrefsStore.isAgreed(context));
    }

    @Test
    public void randomIdIsSixteenLettersOrDigitsAndStays() {
        String id = RandomIdProvider.getOrCreateRandomId(context);
        // The id is passed as the failure message so a bad value shows in the report.
        assertTrue(id, id.matches("[a-zA-Z0-9]{16}"));
        assertEquals(id, RandomIdProvider.getOrCreateRandomId(context));
        assertEquals(id, PrefsStore.getRandomId(context));
        // Clearing the file drops the stored id, so the next call must create a new one.
        prefs.edit().clear().commit();
        assertNotEquals(id, RandomIdProvider.getOrCreateRandomId(context));
    }

    @Test
    public void sharedGsonReadsNullStringsAsEmpty() {
        assertSame(GsonHolder.getInstance().getGson(), GsonHolder.getInstance().getGson());
        assertEquals("", JsonUtils.fromJson("{\"name\":null}", Named.class).name);
        Named named = new Named();
        named.name = "a";
        assertEquals("a", JsonUtils.fromJson(JsonUtils.toJson(named), Named.class).name);
    }
}
