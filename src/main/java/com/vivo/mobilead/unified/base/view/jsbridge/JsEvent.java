/*
 * Builds, as JSON, the messages the native side sends to an H5 page. A JsEvent carries its
 * channel, the page's callback id and an EventPayload of result code and data. Its chained setters
 * return the event, so one expression can fill it. VideoStatePayload and VisibilityPayload each
 * turn a video or page state into lower-case JSON of their own.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * A message from the native side to the H5 page: the channel it goes on, the id of the page's
 * callback and a payload (result code and data).
 */
public class JsEvent {
    private EventChannel channel;
    private EventPayload payload;
    private String callbackId;

    public enum EventChannel {
        CALLBACK
    }

    public enum ResultCode {
        SUCCESS(0), FAILURE(1);

        public final int code;

        ResultCode(int code) {
            this.code = code;
        }
    }

    public enum VideoState {
        IDLE, PLAYING, PAUSED, COMPLETED, ERROR
    }

    public enum VisibilityState {
        VISIBLE, HIDDEN
    }

    public JsEvent setChannel(EventChannel channel) {
        this.channel = channel;
        return this;
    }

    public JsEvent setPayload(EventPayload payload) {
        this.payload = payload;
        return this;
    }

    public JsEvent setCallbackId(String callbackId) {
        this.callbackId = callbackId;
        return this;
    }

    /**
     * Unset fields are kept as keys holding JSONObject.NULL, so the page still sees channel,
     * callbackId and payload. The CALLBACK channel is written as callback.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("channel", channel != null ? channel.name().toLowerCase() : JSONObject.NULL);
            json.put("callbackId", callbackId != null ? callbackId : JSONObject.NULL);
            json.put("payload", payload != null ? payload.toJson() : JSONObject.NULL);
        } catch (JSONException ignore) {
        }
        return json;
    }

    /** the result of a call and its data */
    public static class EventPayload {
        private final ResultCode resultCode;
        private final JSONObject data;

        public EventPayload(ResultCode resultCode, JSONObject data) {
            this.resultCode = resultCode;
            this.data = data;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                // A missing result code is written as FAILURE's code 1. For example, new
                // EventPayload(SUCCESS, null) gives code 0 and data null.
                json.put("code", resultCode != null ? resultCode.code : ResultCode.FAILURE.code);
                json.put("data", data != null ? data : JSONObject.NULL);
            } catch (JSONException ignore) {
            }
            return json;
        }
    }

    /** state of the video and where it is, in ms */
    public static class VideoStatePayload {
        private final VideoState state;
        private final long position;

        public VideoStatePayload(VideoState state, long position) {
            this.state = state;
            this.position = position;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                // For example, state PAUSED at 1500 ms gives {"state":"paused","position":1500}.
                // Locale.ROOT keeps the lower-casing the same under every device locale.
                json.put("state", state.name().toLowerCase(Locale.ROOT));
                json.put("position", position);
            } catch (JSONException ignore) {
            }
            return json;
        }
    }

    /** whether the page is on screen */
    public static class VisibilityPayload {
        private final VisibilityState state;

        public VisibilityPayload(VisibilityState state) {
            this.state = state;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                // VISIBLE is written as visible and HIDDEN as hidden.
                json.put("state", state.name().toLowerCase(Locale.ROOT));
            } catch (JSONException ignore) {
            }
            return json;
        }
    }
}
