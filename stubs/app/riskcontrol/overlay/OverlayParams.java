// Stand-in for the overlay callback type of the native glue (outside code, not in the source):
// fenmenix TouchDragger only keeps it for its native touch handling.
package app.riskcontrol.overlay;

public interface OverlayParams {
}
