package com.vivo.mobilead.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.vivo.mobilead.request.RequestException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The response parsers refuse a missing response (402123, 402121) and turn a response without the
 * success code into a request error rather than models. (Reading the models needs the response's keys,
 * which are hidden strings.)
 */
@RunWith(RobolectricTestRunner.class)
public class JsonParsersTest {

    private static int errorOf(JsonResponseParser parser, JSONObject json, boolean direct) throws Exception {
        try {
            Object result = direct ? parser.parseJson(json) : parser.parse(json);
            fail("parsed into " + result);
        } catch (RequestException e) {
            return e.getErrorCode();
        }
        return 0;
    }

    @Test
    public void refusesMissingAndFailedResponses() throws Exception {
        assertEquals(402123, errorOf(new AdModelParser(), null, false));
        assertEquals(402123, errorOf(new ModelListParser(5, 43), null, false));
        assertEquals(402121, errorOf(new ModelListParser(5, 43), null, true));

        errorOf(new AdModelParser(), new JSONObject(), false);
        errorOf(new ModelListParser(1, 2), new JSONObject(), false);
    }
}
