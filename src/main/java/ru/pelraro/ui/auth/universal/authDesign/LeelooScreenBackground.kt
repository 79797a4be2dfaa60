/*
 * Paints and recolors a three-layer gradient screen background and prepares the window around it.
 * createBackground loads the layered drawable, keeps its top, middle and bottom GradientDrawable
 * layers and paints them from the current colors. It must run before setTheme, since the layers
 * and the radius are set only there. setTheme then starts three parallel ValueAnimators, each
 * blending its layer from a base color to the theme's color and repainting on every frame. The
 * base colors, the painted colors and the animationDone flag are shared between the animators and
 * setTheme, so an interrupted transition resumes from the color it had reached.
 */
package ru.pelraro.ui.auth.universal.authDesign

import android.app.Activity
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.DisplayMetrics
import android.view.View
import androidx.core.content.ContextCompat
import com.my.mail.R
import kotlin.properties.Delegates
import ru.pelraro.auth.LoginBackgroundTheme
import ru.pelraro.ui.fragments.tutorial.doOnCancel
import ru.pelraro.ui.fragments.tutorial.doOnEnd
import ru.pelraro.ui.fragments.view.toolbar.base.LeelooRegistrationToolbarConfigCreator
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfiguration
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerFactory
import ru.pelraro.utils.StatusBarUtils

class LeelooScreenBackground(private val activity: Activity) {

    /**
     * Half the display height in pixels, used as the radius of the top and bottom gradients;
     * reading it before createBackground has set it throws IllegalStateException.
     */
    private var gradientRadius: Float by Delegates.notNull<Float>()
    private lateinit var middle: GradientDrawable
    private lateinit var top: GradientDrawable
    private lateinit var bottom: GradientDrawable
    /**
     * Null until the first theme change; kept so the next setTheme can cancel a transition that is
     * still running.
     */
    private var topAnimator: ValueAnimator? = null
    private var middleAnimator: ValueAnimator? = null
    private var bottomAnimator: ValueAnimator? = null
    /**
     * Shared by all three animators: the cancel blocks set it so the end blocks do not overwrite
     * the base color with the target, and setTheme clears it before starting new animators.
     */
    private var animationDone: Boolean = false

    /**
     * Base colors each animator blends from; they become the target color when an animator ends
     * without being cancelled.
     */
    private var topColor = ContextCompat.getColor(activity, R.color.default_top_gradient)
    private var middleColor = ContextCompat.getColor(activity, R.color.default_middle_gradient)
    private var bottomColor = ContextCompat.getColor(activity, R.color.default_bottom_gradient)

    /**
     * Colors currently painted on the layers, rewritten on every animation frame.
     */
    private var topGradientColor = topColor
    private var middleGradientColor = middleColor
    private var bottomGradientColor = bottomColor
    private var theme = LoginBackgroundTheme.DEFAULT

    fun createBackground(): Drawable {
        // A display 1920 pixels high gives a radius of 960f; the integer division drops the half
        // pixel of an odd height.
        val height = DisplayMetrics().apply { activity.windowManager.defaultDisplay.getMetrics(this) }.heightPixels
        gradientRadius = (height / 2).toFloat()
        val colorId = 0
        StatusBarUtils.setStatusBarColor(activity, colorId)
        val config: ToolbarConfiguration = LeelooRegistrationToolbarConfigCreator(activity.applicationContext).create()
        val toolbarManagerFactory = ToolbarManagerFactory(activity)
        toolbarManagerFactory.create(activity, config, null).setup(activity)
        // Lets content lay out behind the navigation bar while keeping insets stable, so the
        // background can fill that area.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        val background = ContextCompat.getDrawable(activity.applicationContext, R.drawable.login_background_gradient) as LayerDrawable
        top = background.findDrawableByLayerId(R.id.top_gradient) as GradientDrawable
        bottom = background.findDrawableByLayerId(R.id.bottom_gradient) as GradientDrawable
        middle = background.findDrawableByLayerId(R.id.outer_gradient) as GradientDrawable
        // Paints the layers with the current colors so the drawable is correct before any theme
        // change.
        updateTopGradient()
        updateMiddleGradient()
        updateBottomGradient()
        return background
    }

    fun setTheme(theme: LoginBackgroundTheme) {
        // Asking for the current theme again does nothing, so a running transition is not
        // restarted.
        if (this.theme == theme) {
            return
        }
        this.theme = theme
        // Cancelling a running animator first stores each layer's reached color as its base, so
        // the new animators built below start from what is on screen instead of jumping.
        topAnimator?.cancel()
        middleAnimator?.cancel()
        bottomAnimator?.cancel()
        topAnimator = createTopAnimator(topColor, ContextCompat.getColor(activity.applicationContext, theme.topColorRes))
        middleAnimator = createMiddleAnimator(middleColor, ContextCompat.getColor(activity.applicationContext, theme.middleColorRes))
        bottomAnimator = createBottomAnimator(bottomColor, ContextCompat.getColor(activity.applicationContext, theme.bottomColorRes))
        // Cleared after the cancels above have set it, so the end blocks of the new animators may
        // commit their target colors.
        animationDone = false
        topAnimator?.apply { start() }
        middleAnimator?.apply { start() }
        bottomAnimator?.apply { start() }
    }

    private fun createTopAnimator(startColor: Int, endColor: Int): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            topColor = startColor
            doOnEnd {
                if (!animationDone) {
                    topColor = endColor
                }
            }
            // On cancel keep the color reached so far as the start of the next animation
            doOnCancel {
                animationDone = true
                topColor = topGradientColor
            }
            addUpdateListener {
                // The base color stays fixed during a run, so at fraction 0.25 the painted color
                // is a quarter of the way from the base color to the theme color.
                topGradientColor = ArgbEvaluator().evaluate(animatedFraction, topColor, endColor) as Int
                updateTopGradient()
            }
            duration = DURATION_ANIMATION
        }
    }

    private fun updateTopGradient() {
        top.apply {
            // Fades from the current top color to 0, a fully transparent color, with the center at
            // the top-right corner of the layer's bounds.
            val colors = intArrayOf(topGradientColor, 0)
            setGradientCenter(1f, 0f);
            setGradientRadius(this@LeelooScreenBackground.gradientRadius)
            setColors(colors)
        }
    }

    private fun createMiddleAnimator(startColor: Int, endColor: Int): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            middleColor = startColor
            doOnEnd {
                if (!animationDone) {
                    middleColor = endColor
                }
            }
            doOnCancel {
                animationDone = true
                middleColor = middleGradientColor
            }
            addUpdateListener {
                middleGradientColor = ArgbEvaluator().evaluate(animatedFraction, middleColor, endColor) as Int
                updateMiddleGradient()
            }
            duration = DURATION_ANIMATION
        }
    }

    private fun updateMiddleGradient() {
        middle.apply {
            // Three equal stops turn the linear gradient into a solid fill of the current middle
            // color.
            colors = intArrayOf(middleGradientColor, middleGradientColor, middleGradientColor)
            gradientType = GradientDrawable.LINEAR_GRADIENT
        }
    }

    private fun createBottomAnimator(startColor: Int, endColor: Int): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            bottomColor = startColor
            doOnEnd {
                if (!animationDone) {
                    bottomColor = endColor
                }
            }
            doOnCancel {
                animationDone = true
                bottomColor = bottomGradientColor
            }
            addUpdateListener {
                bottomGradientColor = ArgbEvaluator().evaluate(animatedFraction, bottomColor, endColor) as Int
                updateBottomGradient()
            }
            duration = DURATION_ANIMATION
        }
    }

    private fun updateBottomGradient() {
        bottom.apply {
            val colors = intArrayOf(bottomGradientColor, 0)
            // The center sits at the bottom-left corner, opposite the top layer's corner.
            setGradientCenter(0f, 1f)
            setGradientRadius(this@LeelooScreenBackground.gradientRadius)
            setColors(colors)
        }
    }

    companion object {
        /**
         * Length of each layer's color transition in milliseconds.
         */
        private const val DURATION_ANIMATION = 2000L
    }
}
