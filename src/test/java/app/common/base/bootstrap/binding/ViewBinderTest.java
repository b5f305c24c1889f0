package app.common.base.bootstrap.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.sessions.mine.CommonUseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 3: the binder sets a screen's annotated fields from their ids, so the screen's own code works on them. */
@RunWith(RobolectricTestRunner.class)
public class ViewBinderTest {

    @Test
    public void boundFieldsAreTheScreensViews() {
        TestSupport.backend();
        CommonUseActivity screen = Robolectric.buildActivity(CommonUseActivity.class).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.tvUpdate)).getText().toString().startsWith("V "));
        screen.findViewById(R.id.rlClearCache).performClick();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertEquals("确定要清空缓存吗？", ((TextView) asked.findViewById(android.R.id.message)).getText().toString());
    }
}
