/*
 * Two public mutable fields, both null until a caller assigns them, with no synchronization.
 */
package com.cydanex.cpu.ui;

import android.animation.Animator;

/**
 * Holds a running animation and its listener, so that onDestroy can detach and end it.
 */
public class AnimHolder {

    public Animator.AnimatorListener listener;
    public Animator animator;
}
