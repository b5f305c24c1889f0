/*
 * Checks two forms' on-screen controls without any backend. On the registration screen it checks
 * the eye icon and the back button; on the get-back form it checks the gender choice. assertShows
 * decides which image a view displays by matching it against a drawable loaded from a resource.
 */
package com.ms.xunmi.sessions.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.sessions.register.activity.ForgetPwdActivity;
import com.ms.xunmi.sessions.register.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J19 (registration screen) and J21 (get-back form): their controls, which send nothing. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFormsTest {

    private static void assertShows(int res, Drawable drawable) {
        // Compares ConstantState rather than the Drawable objects, since each getDrawable call
        // returns a new Drawable while drawables from one resource share their constant state.
        assertEquals(ContextCompat.getDrawable(RuntimeEnvironment.getApplication(), res).getConstantState(), drawable.getConstantState());
    }

    @Test
    public void registrationTogglesTheEyeAndGoesBack() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ImageView eye = activity.findViewById(R.id.ivVisiblePwd);
        TestSupport.click(eye);
        // The eye starts closed, so the first tap shows the open image and the second restores the
        // closed one.
        assertShows(R.mipmap.login_password_open, eye.getDrawable());
        TestSupport.click(eye);
        assertShows(R.mipmap.login_password_close, eye.getDrawable());
        TestSupport.click(activity.findViewById(R.id.ivBack));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void getBackFormMarksTheChosenGender() {
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        TextView man = activity.findViewById(R.id.tvMan), woman = activity.findViewById(R.id.tvWoman);
        TestSupport.click(woman);
        // Index 0 of getCompoundDrawables is the left drawable. Choosing one gender shows its
        // click image and resets the other to its plain icon.
        assertShows(R.mipmap.login_womannew_click, woman.getCompoundDrawables()[0]);
        assertShows(R.mipmap.login_man_icon, man.getCompoundDrawables()[0]);
        TestSupport.click(man);
        assertShows(R.mipmap.login_womannew_icon, woman.getCompoundDrawables()[0]);
        assertShows(R.mipmap.login_man_click, man.getCompoundDrawables()[0]);
    }
}
