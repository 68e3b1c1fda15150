// Stand-in for the mediation SDK's host view (outside ad SDK, not in the source): the layout a
// splash or native ad is shown in; the native glue only passes it on.
package ad.mediation.agent;

import android.content.Context;
import android.widget.FrameLayout;

public class AdHostView extends FrameLayout {
    public AdHostView(Context context) {
        super(context);
    }
}
