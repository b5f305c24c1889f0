/*
 * Both public entry points run the same play routine. play builds a centred view with the image
 * and its count on the activity's content frame, then runs a scale-and-fade sequence on it. The
 * view and its AnimatorSet are kept in static fields, so a new gift or clear() can cancel the
 * previous animation and remove its view first. Because it touches views, it runs on the main
 * thread.
 */
package com.ms.commonlibrary.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Gift image animation over the current screen: the gift with its count grows in at the centre,
 * holds, then fades out. One animation at a time.
 */
public class GiftAnimalUtil {

    /**
     * The box currently on screen and its animation; clear() sets both to null.
     */
    private static View current;
    private static AnimatorSet animator;

    /** A gift this user sent. */
    public static void startAnimal(Activity activity, String image, String nums) {
        play(activity, image, nums);
    }

    /** A gift this user received. */
    public static void incomAnim(Activity activity, String url, String num) {
        play(activity, url, num);
    }

    /** Stops the running animation and removes its view. */
    public static void clear() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (current != null && current.getParent() != null) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }

    private static void play(Activity activity, String image, String nums) {
        clear();
        ViewGroup content = activity.findViewById(android.R.id.content);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        ImageView iv = new ImageView(activity);
        // The image is a 150dp square, for example 450 px at density 3.
        int size = DisplayUtil.dip2px(activity, 150);
        box.addView(iv, new LinearLayout.LayoutParams(size, size));
        TextView tv = new TextView(activity);
        tv.setText("x" + nums);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(24);
        box.addView(tv);
        // android.R.id.content is a FrameLayout, so Gravity.CENTER in these params centres the box
        // over the screen's content.
        content.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Glide loads the image asynchronously, tied to the activity's lifecycle, and the
        // animation starts without waiting for it.
        Glide.with(activity).load(image).into(iv);
        current = box;

        AnimatorSet in = new AnimatorSet();
        in.playTogether(ObjectAnimator.ofFloat(box, "scaleX", 0.2f, 1f),
                ObjectAnimator.ofFloat(box, "scaleY", 0.2f, 1f),
                ObjectAnimator.ofFloat(box, "alpha", 0f, 1f));
        in.setDuration(500);
        ObjectAnimator out = ObjectAnimator.ofFloat(box, "alpha", 1f, 0f);
        out.setStartDelay(2000);
        out.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        // Timeline: a 500 ms grow and fade-in from 20% size, then the fade-out starts after a 2000
        // ms delay and lasts 500 ms, about 3000 ms in all.
        set.playSequentially(in, out);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This check stops a set that ends after being replaced from removing the newer
                // gift's view.
                if (animator == set) {
                    clear();
                }
            }
        });
        animator = set;
        set.start();
    }
}
