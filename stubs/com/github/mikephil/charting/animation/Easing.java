// Stand-in for MPAndroidChart's Easing: the easing curves that chart animations take.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    /** An easing curve: maps the elapsed fraction of an animation to its progress. */
    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    /** Starts fast and slows down towards the end, along a quarter sine wave. */
    public static final EasingFunction EaseOutSine = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return (float) Math.sin(input * (Math.PI / 2));
        }
    };
}
