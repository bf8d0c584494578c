/*
 * Builds AnimatorSet and ValueAnimator objects for Android views that are ready to run. The
 * effects are a fade-and-drop with a bounce, vertical slides, single-property alpha or
 * vertical-scale tweens, scale-based pop-in and pop-out, and a height animation. Every method
 * creates a fresh animator, attaches property animators that play together, and sets a duration
 * and sometimes an interpolator. It returns the animator without starting it, so the caller must
 * call start() and may add listeners first. No state is shared between calls.
 */
package com.solvorio.beautyathome.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;

import java.util.Random;

public class AnimationHelper {
    /**
     * Fades the view in from alpha 0 to 1 while moving it from 800 pixels above its layout
     * position down into place. The BounceInterpolator on the whole set makes both the fade and
     * the fall overshoot and settle, so the view appears to land and bounce.
     */
    public static AnimatorSet bounceDown(View targetView, int duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(targetView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(targetView, "translationY", -800f, 0f)
        );
        // setDuration on an AnimatorSet overrides each child animator's duration, so both children
        // run for exactly duration milliseconds.
        animatorSet.setDuration(duration).setInterpolator(new BounceInterpolator());
        return animatorSet;
    }

    /**
     * Moves the view from offset pixels below its layout position (above it if offset is negative)
     * back to translationY 0, with the default interpolator; for example, offset 300 starts the
     * view 300 px lower.
     */
    public static AnimatorSet slideUp(View targetView, int duration, int offset) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(targetView, "translationY", offset, 0f)
        );
        animatorSet.setDuration(duration);
        return animatorSet;
    }

    /**
     * Inverse of slideUp: starts at the layout position and ends offset pixels away, so the view
     * stays displaced after the animation unless the caller resets translationY.
     */
    public static AnimatorSet slideDown(View targetView, int duration, int offset) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(targetView, "translationY", 0, offset)
        );
        animatorSet.setDuration(duration);
        return animatorSet;
    }

    /**
     * Tweens only the alpha property from first to last; the values are not clamped here, so
     * callers should pass values between 0 and 1.
     */
    public static AnimatorSet alpha(View targetView, int duration, float first, float last) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(targetView, "alpha", first, last)
        );
        animatorSet.setDuration(duration);
        return animatorSet;
    }

    /**
     * Scales vertically from first to last around the view's pivot point.
     */
    public static AnimatorSet scaleY(View targetView, int duration, float first, float last) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(targetView, "scaleY", first, last)
        );
        animatorSet.setDuration(duration);
        return animatorSet;
    }

    /**
     * Pops the view in by scaling both axes through keyframes that grow past full size, shrink
     * below it and settle at 1.0; ObjectAnimator spaces the keyframes evenly across the duration.
     */
    public static AnimatorSet bounceIn(View targetView, int duration, boolean isGenerate) {
        int number = 1;
        AnimatorSet animatorSet = new AnimatorSet();
        // number is set to 1 just above, so case 1 runs: the scale goes 0.3 to 1.2 to 0.8 to 1.0,
        // each segment taking a third of the duration (200 ms each for 600 ms).
        switch (number) {
            case 0:
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(targetView, "scaleX", 0.3f, 1.4f, 0.7f, 1.0f),
                        ObjectAnimator.ofFloat(targetView, "scaleY", 0.3f, 1.4f, 0.7f, 1.0f)
                );
                break;
            case 1:
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(targetView, "scaleX", 0.3f, 1.2f, 0.8f, 1.0f),
                        ObjectAnimator.ofFloat(targetView, "scaleY", 0.3f, 1.2f, 0.8f, 1.0f)
                );
                break;
            case 2:
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(targetView, "scaleX", 0.3f, 1.1f, 0.9f, 1.0f),
                        ObjectAnimator.ofFloat(targetView, "scaleY", 0.3f, 1.1f, 0.9f, 1.0f)
                );
                break;
            case 3:
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(targetView, "scaleX", 0.3f, 1.05f, 0.95f, 1.0f),
                        ObjectAnimator.ofFloat(targetView, "scaleY", 0.3f, 1.05f, 0.95f, 1.0f)
                );
                break;
            case 4:
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(targetView, "scaleX", 0.3f, 0.9f, 0.99f, 1.0f),
                        ObjectAnimator.ofFloat(targetView, "scaleY", 0.3f, 0.9f, 0.99f, 1.0f)
                );
                break;
        }
        animatorSet.setDuration(duration).setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }

    /**
     * Pops the view out: alpha fades from 1 to 0 while both scales dip, overshoot and then shrink
     * to 0.3, with all three animators running together.
     */
    public static AnimatorSet bounceOut(View targetView, int duration, boolean isGenerate) {
        AnimatorSet animatorSet = new AnimatorSet();
        Random random = new Random();
        // Without isGenerate, variant 3 is used (1 to 0.95 to 1.05 to 0.3). With it,
        // Random.nextInt(5) picks one of cases 0 to 4, and lower cases give larger dips and
        // overshoots, from 0.8/1.2 down to 0.97/1.03.
        int number = 3;
        if (isGenerate) {
            number = random.nextInt(5);
        }
        switch (number) {
            case 0:
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 0.8f, 1.2f, 0.3f),
                        ObjectAnimator.ofFloat(targetView, "scaleY", 1f, 0.8f, 1.2f, 0.3f)
                );
                break;
            case 1:
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 0.85f, 1.15f, 0.3f),
                        ObjectAnimator.ofFloat(targetView, "scaleY", 1f, 0.85f, 1.15f, 0.3f)
                );
                break;
            case 2:
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 0.9f, 1.1f, 0.3f),
                        ObjectAnimator.ofFloat(targetView, "scaleY", 1f, 0.9f, 1.1f, 0.3f)
                );
                break;
            case 3:
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 0.95f, 1.05f, 0.3f),
                        ObjectAnimator.ofFloat(targetView, "scaleY", 1f, 0.95f, 1.05f, 0.3f)
                );
                break;
            case 4:
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 0.97f, 1.03f, 0.3f),
                        ObjectAnimator.ofFloat(targetView, "scaleY", 1f, 0.97f, 1.03f, 0.3f)
                );
                break;
        }
        animatorSet.setDuration(duration).setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }

    /**
     * Trả về View animator khi View bắt đầu trượt
     * @param view view đang di chuyển
     * @param initHeight chiều cao ban đầu
     * @param endHeight chiều cao kết thúc
     * @return ValueAnimator
     */
    public static ValueAnimator slideAnimator(final View view, int initHeight, int endHeight) {
        // Animates integer heights from initHeight to endHeight. When view is null the animator is
        // still returned but has no update listener, so running it changes nothing.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(initHeight, endHeight);
        if (view == null) {
            return valueAnimator;
        }

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();

                // The view must already have layout params, because the height is written straight
                // into them. Passing them back through setLayoutParams is what makes the view lay
                // out again with the new height on each frame, for example stepping from 0 to 400
                // px.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);

            }
        });
        return valueAnimator;
    }
}
