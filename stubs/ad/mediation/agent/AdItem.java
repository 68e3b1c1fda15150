// Stand-in for the mediation SDK's ad item type (outside ad SDK, not in the source): one ad slot
// of the mediation layer; the native glue only passes it on.
package ad.mediation.agent;

public class AdItem {
}
