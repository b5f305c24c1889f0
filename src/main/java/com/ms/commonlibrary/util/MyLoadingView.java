/*
 * Loops a two-phase animation of two child views from the inflated layout. In the first phase
 * view1 slides right and view2 slides left by distance while both shrink to half size; in the
 * second phase both slide back to 0 and grow to full size. Each phase's end listener starts the
 * other, so the loop runs until those listeners are removed. The attribute constructor starts the
 * loop at once, detaching removes the listeners and cancels, and attaching again restarts from the
 * first phase.
 */
package com.ms.commonlibrary.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import com.ms.commonlibrary.R;

/**
 * Two views that swing apart and back in a loop while the view is attached. Each phase lasts
 * `duration` ms, so a full cycle takes 2000 ms.
 */
public class MyLoadingView extends LinearLayout {

    /**
     * Null when the view is built with the one-argument constructor, which inflates nothing and
     * starts no animation.
     */
    private View view1, view2;
    /**
     * Slide offset in pixels, converted from 20 dp by DisplayUtil.dip2px.
     */
    private int distance;
    private int duration = 1000;
    private Context context;
    /**
     * The phase now running; detaching cancels it, attaching again starts a new loop.
     */
    private AnimatorSet animatorSet;

    public MyLoadingView(Context context) {
        super(context);
    }

    /**
     * Second phase: view1 moves from start to end and view2 from -start to end. With start at
     * distance, both return to 0 from opposite sides while scaling from 0.5 back to 1.
     */
    private void setAnimEnd(final float start, final float end, final float startScaleX_Y, final float endScaleX_Y, final boolean repeat) {

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator animator = ObjectAnimator.ofFloat(view1, "translationX", start, end);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view1, "scaleX", startScaleX_Y, endScaleX_Y);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view1, "scaleY", startScaleX_Y, endScaleX_Y);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view2, "translationX", -start, end);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(view2, "scaleX", startScaleX_Y, endScaleX_Y);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(view2, "scaleY", startScaleX_Y, endScaleX_Y);
        animatorSet.play(animator).with(animator1).with(animator2).with(animator3).with(animator4).with(animator5);
        animatorSet.start();
        // The listener is added after start() but still receives this phase's end, and on that end
        // it begins the first phase again.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                setAnimFirst(0, distance, 1, 0.5f, true);
            }
        });
    }

    private void setAnimFirst(float start, final float end, final float startScaleX_Y, final float endScaleX_Y, final boolean repeat) {

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator animator = ObjectAnimator.ofFloat(view1, "translationX", start, end);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view1, "scaleX", startScaleX_Y, endScaleX_Y);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view1, "scaleY", startScaleX_Y, endScaleX_Y);
        // view2 mirrors view1; with a distance of 40 px, view1 goes from 0 to 40 and view2 from 0
        // to -40, so the two move apart.
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view2, "translationX", start, -end);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(view2, "scaleX", startScaleX_Y, endScaleX_Y);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(view2, "scaleY", startScaleX_Y, endScaleX_Y);
        animatorSet.play(animator).with(animator1).with(animator2).with(animator3).with(animator4).with(animator5);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                setAnimEnd(distance, 0, 0.5f, 1f, false);

            }
        });
    }

    public MyLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.my_loading_view, this);

        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);

        distance = DisplayUtil.dip2px(context, 20);

        // Starts before the view is attached, so onAttachedToWindow finds this set already started
        // and does not begin a second loop.
        setAnimFirst(0, distance, 1, 0.5f, true);


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the loop again after a detach stopped it; the plain constructor has no views.
        if (animatorSet != null && !animatorSet.isStarted()) {
            setAnimFirst(0, distance, 1, 0.5f, true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without its listener the cancelled phase starts no next one, so the loop ends here.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }
}
