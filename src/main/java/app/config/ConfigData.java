package app.config;

/** The carrier of one pay order between the pay manager and its channels. */
public class ConfigData {

    private int region;
    private String host;

    public int getRegion() {
        return region;
    }

    public String getHost() {
        return host;
    }
}
