package ad.express;

/**
 * Size of a template ad in pixels; -1 fills the parent, -2 wraps the content. The ad engine, which lays
 * the ad out, is outside the source, so the size is taken and not kept.
 */
public class ExpressAdSize {

    public ExpressAdSize(int width, int height) {
    }
}
