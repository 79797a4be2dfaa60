/*
 * Listener shortcuts for Animator. Each call adds a new listener and returns nothing to remove it
 * by, so the action stays attached for the animator's life.
 */
package ru.pelraro.ui.fragments.tutorial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Runs [action] when the animator ends, after a cancel too. */
fun Animator.doOnEnd(action: (Animator) -> Unit) = addListener(object : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = action(animation)
})

/** Runs [action] when the animator is cancelled. */
fun Animator.doOnCancel(action: (Animator) -> Unit) = addListener(object : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) = action(animation)
})
