package app.model2;

/** The browser screen's share helper. */
public class ParcelItem {
}
