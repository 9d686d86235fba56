/*
 * Tests of SDKManager.Load: an unchanged list is kept unless the load is forced, and names that
 * are blank or have no plugin class are skipped. tearDown reloads the app's own list with force,
 * so later tests find onesignal again.
 */
package com.mimetia.wdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {

    @After
    public void tearDown() {
        // The app's own list, as WDApplication loaded it
        SDKManager.Load("onesignal", true);
    }

    @Test
    public void loadSkipsAnUnchangedListUnlessForced() {
        ISDK loaded = SDKManager.GetSDK("onesignal");

        // The same list string without force keeps the loaded instance; with force a new instance
        // replaces it.
        SDKManager.Load("onesignal");
        assertSame(loaded, SDKManager.GetSDK("onesignal"));

        SDKManager.Load("onesignal", true);
        assertNotSame(loaded, SDKManager.GetSDK("onesignal"));
    }

    @Test
    public void blankAndUnknownNamesAreRefusedAndTheRestLoad() {
        // The double space yields a blank name and missing has no class, so only probe and
        // onesignal load, and neither name can be fetched.
        SDKManager.Load("probe  missing onesignal");

        assertEquals(2, SDKManager.SDKs().size());
        assertTrue(SDKManager.GetSDK("probe") instanceof wdsdk_probe);
        assertTrue(SDKManager.GetSDK("onesignal") instanceof wdsdk_onesignal);
        assertNull(SDKManager.GetSDK("missing"));
        assertNull(SDKManager.GetSDK(" "));
        assertNull(SDKManager.GetSDK(null));
    }
}
