/*
 * Names the three easing variants that BounceInterpolator chooses between.
 */
package com.lanrolor.hsc.interpolator;

/**
 * 动画缓动算法类
 */
public class EasingType {

    public enum Type {
        /** 进出 */
        IN, OUT, INOUT
    }
}
