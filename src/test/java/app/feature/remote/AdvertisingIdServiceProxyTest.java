/*
 * Drives AdvertisingIdServiceProxy against an in-process AdvertisingIdServiceBinder. One case
 * reads the id and flips the limit-tracking flag both ways. The other sends a call carrying the
 * wrong interface token and expects the service's exception to reach the caller.
 */
package app.feature.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.identifier.internal.AdvertisingIdServiceBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdServiceProxyTest {
    @Test
    public void proxyReadsAndSetsTheServicesFlag() throws Exception {
        AdvertisingIdServiceProxy proxy = new AdvertisingIdServiceProxy(new AdvertisingIdServiceBinder("id-42", true));
        assertEquals("id-42", proxy.getId());
        assertTrue(proxy.isAdTrackingLimited());
        // Each set call answers false then true, matching the value the following read returns.
        assertFalse(proxy.setAdTrackingLimited(false));
        assertFalse(proxy.isAdTrackingLimited());
        assertTrue(proxy.setAdTrackingLimited(true));
        assertTrue(proxy.isAdTrackingLimited());
    }

    @Test
    public void exceptionWrittenByTheServiceReachesTheCaller() {
        BaseProxy stranger = new BaseProxy(new AdvertisingIdServiceBinder("id-42", false), "other.Interface");
        // BaseProxy writes the token other.Interface; the SecurityException the binder reports
        // comes back in the reply, and readException rethrows it.
        assertThrows(SecurityException.class, () -> stranger.transact(1, stranger.obtainData()));
    }
}
