/*
 * Maps animation progress t (0 to 1) to a bouncing value for Android animations. The type given to
 * the constructor picks the curve. out() joins four parabolas, in() mirrors out(), and inout()
 * runs in() over the first half and out() over the second, each at half height.
 */
package com.lanrolor.hsc.interpolator;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {
	private EasingType.Type type;
	
	public BounceInterpolator(EasingType.Type type){
		this.type = type;
	}

	@Override
	public float getInterpolation(float t) {
		float x = 0;
		if(type == EasingType.Type.IN){
			x = in(t);
		}else if(type == EasingType.Type.OUT){
			x = out(t);
		}else if(type == EasingType.Type.INOUT){
			x = inout(t);
		}
		// A type that matches no branch, such as null, leaves the result at 0.
		return x;
	}
	
	private  float out(float t) {
		float s = 7.5625f;
		final double r = 1 / 2.75;
		float post = 0;
		// Each segment peaks at 1. At t = r, 7.5625 · (1/2.75)² = 1. At t = 1, t − 2.625/2.75 ≈
		// 0.0455, and 7.5625 · 0.00207 + .984375 ≈ 1.0.
		if (t < r) {

			post = s * t * t;
		} else {
			if (t < (2 * r)) {
				t -= (1.5 * r);
				post = s * t * t + .75f;
			} else {

				if (t < (2.5 * r)) {
					t -= (2.25 * r);
					post = s * t * t + .9375f;
				} else {
					t -= (2.625 * r);
					post = s * t * t + .984375f;
				}
			}
		}
		return post;
	}
	
	private float in(float t) {
		return 1 - out(1 - t);
	}
	
	private float inout(float t) {
		return t < 0.5f ? in(t * 2) * .5f : out(t * 2 - 1) * .5f + .5f;
	}
}
