/*
 * Tests the interest-tag picker screens, which need exactly three tags. Before each test a user is
 * logged in through TestSupport.loginAs, and the test instance subscribes to the default EventBus
 * so that onPicked records any SkillesIdBean the screen posts. In the sign-up flow, three taps and
 * the progress button save the tags on the backend user and open the main screen. In the profile
 * flow, preselected tags are posted back as an event and the screen finishes. Helpers open a
 * screen with a given intent, tap a row of its RecyclerView, and read the tvProgress label.
 */
package com.ms.xunmi.sessions.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.commonlibrary.network.bean.GenderEnum;
import com.ms.commonlibrary.network.bean.PersonTagBean;
import com.ms.commonlibrary.network.bean.SkillesIdBean;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.modules.MainActivity;
import com.ms.xunmi.sessions.register.activity.EditManLoveActivity;
import com.ms.xunmi.sessions.register.activity.EditWomanLoveActivity;
import com.ms.xunmi.sessions.register.bean.UserDataEditModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import backend.BackendServer;
import backend.Db;

/** J27: pick exactly three interest tags. */
@RunWith(RobolectricTestRunner.class)
public class PickTagsTest {

    /**
     * The backend user object itself, so its skills can be read after the screen saves them.
     */
    private Db.User user;
    private SkillesIdBean picked;

    @Before
    public void loggedIn() {
        user = TestSupport.loginAs(TestSupport.backend(), "13800000008");
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // The default EventBus outlives a test, so without unregistering it would keep holding
        // this instance as a subscriber.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPicked(SkillesIdBean bean) {
        picked = bean;
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        // setClass points the caller's intent at the screen, so callers only supply extras.
        Activity activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        TestSupport.settle();
        return activity;
    }

    private static void tapTag(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition gives a holder only for a row that is laid out, and
        // returns null otherwise.
        TestSupport.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static String progress(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tvProgress)).getText().toString();
    }

    @Test
    public void threeTagsAreSavedAndOpenTheMainScreen() {
        UserDataEditModel data = new UserDataEditModel();
        data.gender = GenderEnum.MALE;
        Activity activity = open(EditManLoveActivity.class, new Intent().putExtra("data", data));
        tapTag(activity, 0);
        // The label counts picked tags out of three, and it switches to the next-step text once
        // three are picked.
        assertEquals("1/3", progress(activity));
        tapTag(activity, 2);
        tapTag(activity, 4);
        assertEquals("下一步", progress(activity));
        TestSupport.click(activity.findViewById(R.id.tvProgress));

        // Rows 0, 2 and 4 were tapped and the saved ids are 1, 3 and 5, so in this list each row's
        // tag id is its position plus one. Sorting keeps the check independent of the save order.
        assertEquals(Arrays.asList(1, 3, 5), user.skills.stream().sorted().collect(Collectors.toList()));
        assertEquals("已为您推荐蜜友~", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void neitherFewerNorMoreThanThree() {
        Activity activity = open(EditManLoveActivity.class, new Intent().putExtra("data", new UserDataEditModel()));
        tapTag(activity, 0);
        TestSupport.click(activity.findViewById(R.id.tvProgress));
        // One tag is too few, so the button only raises the at-least-three toast.
        assertEquals("至少选择3个标签", ShadowToast.getTextOfLatestToast());
        tapTag(activity, 1);
        tapTag(activity, 2);
        tapTag(activity, 3);
        // The fourth tap is refused with the at-most-three toast, and the label stays at the
        // three-picked text, so the count does not pass three.
        assertEquals("最多只能选择三个标签", ShadowToast.getTextOfLatestToast());
        assertEquals("下一步", progress(activity));
    }

    @Test
    public void fromTheProfileThePreselectedTagsGoBackByEvent() {
        // from_fix_person marks the profile entry, and the skills list arrives unsorted as 2, 6,
        // 4. The label already shows the full state before any tap.
        Intent intent = new Intent().putExtra("from_fix_person", true).putExtra("skills", new ArrayList<>(Arrays.asList(2, 6, 4)));
        Activity activity = open(EditWomanLoveActivity.class, intent);
        assertEquals("下一步", progress(activity));
        TestSupport.click(activity.findViewById(R.id.tvProgress));

        // picked was filled by onPicked when the button was tapped. The ids are sorted here, so
        // they compare as 2, 4, 6 whatever order they were given in.
        List<Integer> ids = picked.skills.stream().map(PersonTagBean::getId).sorted().collect(Collectors.toList());
        assertEquals(Arrays.asList(2, 4, 6), ids);
        assertTrue(activity.isFinishing());
    }
}
