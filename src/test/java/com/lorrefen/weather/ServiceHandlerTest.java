/*
 * Checks both outcomes of makeServiceCall: the body of an error status is still returned, and a
 * refused connection gives null.
 */
package com.lorrefen.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.ServerSocket;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceHandlerTest {

    @Test
    public void returnsTheBodyOfA404AndNullWhenNothingAnswers() throws Exception {
        Stand.start();
        String body = new ServiceHandler().makeServiceCall("http://api.openweathermap.org/data/2.5/forecast/daily?q=Atlantis", 1);
        // Atlantis is not in the stub's data, so the stub answers 404. The body still parses as
        // JSON, and its cod reads "404".
        assertEquals("404", new JSONObject(body).getString("cod"));

        // Port 0 picks a free port, and closing the socket at once leaves nothing listening on it.
        ServerSocket free = new ServerSocket(0);
        free.close();
        // 127.0.0.1 is not sent through the proxy, so nothing listens there.
        assertNull(new ServiceHandler().makeServiceCall("http://127.0.0.1:" + free.getLocalPort() + "/", 1));
    }
}
