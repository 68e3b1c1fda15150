package ad.mediation.agent;

/** One ad slot of the mediation layer. */
public class AdItem {
}
