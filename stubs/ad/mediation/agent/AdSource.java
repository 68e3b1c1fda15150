// Stand-in for the mediation SDK's ad source type (outside ad SDK, not in the source); the
// native glue's callback dispatcher only passes it on.
package ad.mediation.agent;

public class AdSource {
}
