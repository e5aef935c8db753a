package com.d.a;

import android.animation.ObjectAnimator;

/** Shrunk name of the property animator: hands on to android.animation.ObjectAnimator. */
public final class s {
	private final ObjectAnimator animator;

	private s(ObjectAnimator animator) {
		this.animator = animator;
	}

	/** ofFloat */
	public static s a(Object target, String property, float[] values) {
		return new s(ObjectAnimator.ofFloat(target, property, values));
	}

	/** start */
	public final void a() {
		animator.start();
	}
}
