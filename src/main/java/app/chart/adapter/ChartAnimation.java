/*
 * Holds process-wide chart animation settings: a switchable flag that makes the duration 1000 ms
 * or 0, and one shared ease-out-sine curve passed to the charts' animateY calls.
 */
package app.chart.adapter;

import com.github.mikephil.charting.animation.Easing;

public final class ChartAnimation {
    public static boolean animationEnabled = true;
    public static final Easing.EasingFunction easingFunction;

    static {
        Easing.EasingFunction function = Easing.EaseOutSine;
        easingFunction = function;
    }

    public static final int getAnimationDuration() {
        return animationEnabled ? 1000 : 0;
    }

    public static final void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    public static final Easing.EasingFunction getEasingFunction() {
        return easingFunction;
    }
}
