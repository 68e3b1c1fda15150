package app.config;

/** The pay-delay dialog whose buttons PayManager's click listeners serve. */
public class ActionDialog {
}
