package ad.express;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One loaded template ad: a view the ad engine fills and renders. The engine supplies the
 * rendering, playback and release.
 */
public abstract class ExpressAdItem extends FrameLayout {
    protected VideoListener videoListener;
    protected int bidPrice;

    public ExpressAdItem(Context context) {
        super(context);
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setBidPrice(int bidPrice) {
        this.bidPrice = bidPrice;
    }

    public abstract void render();

    public abstract void play();

    public abstract void destroy();
}
