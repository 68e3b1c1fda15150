package app.ad.mediation.agent;

/** Details of an ad open. */
public class OpenInfo {
}
