/*
 * Tests OneTime against the stub server: the city, temperature and icon it shows from the address
 * lookup, its progress dialog when no server answers, and the preference flag its raman view
 * stores before a later tap moves on to MainActivity.
 */
package com.lorrefen.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OneTimeTest {

    @Before
    public void stand() throws Exception {
        Stand.start();
    }

    @Test
    public void showsThisAddressCityWithItsTemperatureAndIcon() throws Exception {
        OneTime activity = Stand.open(OneTime.class, new Intent());

        assertEquals("Gurgaon, India", ((TextView) activity.findViewById(R.id.textView7)).getText().toString());
        assertEquals("27.00°C.", ((TextView) activity.findViewById(R.id.textView8)).getText().toString());
        BitmapDrawable icon = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView6)).getDrawable();
        // The stub serves 50 x 50 PNG icons, so a 50-pixel-wide bitmap shows that the downloaded
        // image replaced any placeholder.
        assertEquals(50, icon.getBitmap().getWidth());
    }

    @Test
    public void noAnswerStillClosesTheProgressDialog() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 picks a free port, and closing the socket at once leaves a port where
        // nothing listens, so every proxied request is refused.
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        try {
            OneTime activity = Stand.open(OneTime.class, new Intent());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // The label holds only the ', ' separator, with no city or country on either side.
            assertEquals(", ", ((TextView) activity.findViewById(R.id.textView7)).getText().toString());
        } finally {
            // The @Before has already run Stand.start, so port is never null here, and the proxy
            // setting is restored for the tests that follow.
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void firstTapStoresTheFlagAndStaysTheNextOpensMainActivity() throws Exception {
        OneTime activity = Stand.open(OneTime.class, new Intent());
        View raman = activity.findViewById(R.id.raman);

        raman.performClick();
        assertTrue(activity.getSharedPreferences("ActivityPREF", 0).getBoolean("activity_executed", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // With the flag now set, the second tap starts MainActivity and finishes OneTime.
        raman.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
