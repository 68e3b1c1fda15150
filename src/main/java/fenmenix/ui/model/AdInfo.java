/*
 * Plain record for one ad event, holding a slot id, a status, a position, a time string and a
 * numeric timestamp. The nested builder has the same five fields and a chainable method for each
 * one, ending in build, which returns an AdInfo.
 */
package fenmenix.ui.model;

import android.support.util._5ligu;

public class AdInfo {
    static {
        _5ligu.classes2Init0(963);
    }

    public long timestamp;
    public String slotId;
    public String status;
    public String time;
    public String position;

    /**
     * Leaves every field at its default value: a timestamp of 0 and null for each string.
     */
    public AdInfo() {
    }

    /**
     * Each with-method returns an AdInfoBuilder, so the calls can be chained and then closed with
     * build.
     */
    public static class AdInfoBuilder {
        public long timestamp;
        public String slotId;
        public String status;
        public String time;
        public String position;

        static {
            _5ligu.classes2Init0(758);
        }

        public native AdInfoBuilder withTimestamp(long milliseconds);

        public native AdInfoBuilder withSlotId(String adId);

        public final native String formatLabel(String label);

        public native AdInfoBuilder withTime(String time);

        public native AdInfoBuilder withStatus(String status);

        public native AdInfoBuilder withPosition(String position);

        public native AdInfo build();
    }

    public native void setTimestamp(long timestamp);

    public native void setSlotId(String slotId);

    public native void setStatus(String status);

    public native void setTime(String time);

    public native void setPosition(String position);

    @Override
    public native String toString();
}
