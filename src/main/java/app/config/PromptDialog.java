package app.config;

/** The fee item a pay channel checks an order against. */
public class PromptDialog {
}
