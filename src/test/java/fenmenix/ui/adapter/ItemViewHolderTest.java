package fenmenix.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.xd.wdxxyy.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemViewHolderTest {

    @Test
    public void rowBindsEachFieldToItsOwnTextView() {
        Context context = RuntimeEnvironment.getApplication();
        View row = LayoutInflater.from(context).inflate(R.layout.float_ad_item, new FrameLayout(context), false);

        ItemViewHolder holder = new ItemViewHolder(row);

        assertEquals(row, holder.itemView);
        assertEquals(R.id.float_ad_item_pos, holder.positionView.getId());
        assertEquals(R.id.float_ad_item_sid, holder.slotIdView.getId());
        assertEquals(R.id.float_ad_item_statue, holder.statusView.getId());
        assertEquals(R.id.float_ad_item_time, holder.timeView.getId());
        assertEquals(R.id.float_ad_item_type, holder.typeView.getId());
    }
}
