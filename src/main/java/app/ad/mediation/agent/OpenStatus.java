package app.ad.mediation.agent;

/** How an ad open ended. */
public class OpenStatus {
}
