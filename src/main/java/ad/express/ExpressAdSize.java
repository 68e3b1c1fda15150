package ad.express;

/**
 * Size of a template ad in pixels; -1 fills the parent, -2 wraps the content.
 */
public class ExpressAdSize {
    private final int width;
    private final int height;

    public ExpressAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
