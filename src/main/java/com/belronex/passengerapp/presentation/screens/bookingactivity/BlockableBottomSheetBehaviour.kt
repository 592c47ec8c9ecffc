/*
 * Both touch entry points check the same flag, so interception and dragging are switched off
 * together.
 */
package com.belronex.passengerapp.presentation.screens.bookingactivity

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A [BottomSheetBehavior] that ignores touch events while [blocked] is set.
 */
open class BlockableBottomSheetBehaviour<V : View>(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs) {

    /**
     * Starts as true, so a sheet using this behaviour ignores touches until something clears the
     * flag.
     */
    var blocked = true

    /**
     * While blocked, returning false means the behaviour never takes the gesture, and events go on
     * to the sheet's children.
     */
    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean = if (!blocked) super.onInterceptTouchEvent(parent, child, event) else false

    override fun onTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean = if (!blocked) super.onTouchEvent(parent, child, event) else false
}
