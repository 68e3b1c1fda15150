package app.sdk;

/** A task store of the pay channel; Callback2 is told when a scheduled step comes due. */
public class ScheduledTask {

    public ScheduledTask() {
    }

    public interface Callback2 {
        void oO0oo();
    }
}
