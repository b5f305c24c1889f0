package app.common.base.bootstrap.binding;

import android.app.Activity;

import java.lang.reflect.Field;

/** Sets the activity's {@link BindView}/{@link BindView2} fields from its content view. */
public class ViewBinder {
    public static void bind(Activity activity) {
        for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                BindView2 b2 = f.getAnnotation(BindView2.class);
                BindView b = f.getAnnotation(BindView.class);
                if (b2 == null && b == null) continue;
                f.setAccessible(true);
                try {
                    f.set(activity, activity.findViewById(b2 != null ? b2.value() : b.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
