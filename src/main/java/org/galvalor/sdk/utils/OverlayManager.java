/*
 * Keeps one shared WindowManager and one set of window LayoutParams in static fields and uses them
 * to add and remove full-screen overlay views. Views that were added are tracked in a list. init
 * picks the window type and flags by API level and device checks. addToWindow calls init lazily on
 * first use, while removeFromWindow expects init to have run already. applySystemUiFlags sets
 * layout and immersive system UI flags after each add, and SystemUiVisibilityListener calls it
 * again for lockerMainView.
 */
package org.galvalor.sdk.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.galvalor.sdk.fragment.view.LockerMainView;

public final class OverlayManager {
    public static WindowManager windowManager;
    public static WindowManager.LayoutParams layoutParams;
    /**
     * SystemUiVisibilityListener reapplies the system UI flags to this view.
     */
    public static LockerMainView lockerMainView;
    /**
     * Holds views that addToWindow attached successfully; removeFromWindow drops them again.
     */
    public static List<View> attachedViews;

    public static void init(Context context) {
        // Each init call creates a new list, dropping references to views that are already
        // attached.
        attachedViews = new ArrayList<View>();
        // The application context keeps the static manager from holding on to an Activity.
        windowManager = (WindowManager) context.
                getApplicationContext().
                getSystemService(Context.WINDOW_SERVICE);
        // Above API 24 the window uses TYPE_SYSTEM_ALERT, from 19 to 24 TYPE_TOAST, and below 19
        // TYPE_SYSTEM_ALERT with inset decor. The translucent status and navigation flags are
        // added only from API 19.
        if (Build.VERSION.SDK_INT > 24) {
            int overlayFlags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            layoutParams = new WindowManager.
                    LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    0,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    overlayFlags,
                    PixelFormat.TRANSLUCENT);
        } else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT <= 24) {
            int overlayFlags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;

            layoutParams = new WindowManager.
                    LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    0,
                    WindowManager.LayoutParams.TYPE_TOAST,
                    overlayFlags,
                    PixelFormat.TRANSLUCENT);
        } else if (Build.VERSION.SDK_INT < 19 && Build.VERSION.SDK_INT >= 16) {
            layoutParams = new WindowManager.
                    LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    0,
                    0,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                    PixelFormat.TRANSLUCENT);
        } else if (Build.VERSION.SDK_INT < 16) {
            layoutParams = new WindowManager.
                    LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    0,
                    0,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_FULLSCREEN
                            | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                    PixelFormat.TRANSLUCENT);
        }
        // When DeviceCompat matches the ROM or model, TYPE_SYSTEM_ALERT replaces whatever type the
        // API branch chose.
        if (DeviceCompat.isAlertWindowRom() || DeviceCompat.isAlertWindowModel()) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
    }

    /**
     * Returns whether the window manager took the view; a rejected add (such as a missing overlay
     * permission) returns false.
     */
    public static boolean addToWindow(View overlayView, Context context) {
        if (overlayView == null) {
            return false;
        }
        // A null windowManager means init has not run yet, so the first add sets up the shared
        // state.
        if (windowManager == null) {
            init(context);
        }

        // Gravity is set on the shared params, so every overlay added from here on is centered.
        layoutParams.gravity = Gravity.CENTER;
        try {
            // addView throws when the window is rejected. The view is recorded and given system UI
            // flags only after a successful add.
            windowManager.addView(overlayView, layoutParams);
            attachedViews.add(overlayView);
            applySystemUiFlags(overlayView);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static void applySystemUiFlags(View v) {
        if (v == null) {
            return;
        }
        // API 25 and above add IMMERSIVE_STICKY to the layout flags, API 16 to 24 get only the
        // layout flags, and below 16 only LOW_PROFILE is set.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT > 24) {
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else if (Build.VERSION.SDK_INT < 19 && Build.VERSION.SDK_INT >= 16) {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT < 16) {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    public static void removeFromWindow(View overlayView) {
        if (overlayView == null) {
            return;
        }
        try {
            // removeViewImmediate detaches at once. Any exception, such as for a view that was
            // never added or a call before init, is swallowed and leaves the list as it was.
            windowManager.removeViewImmediate(overlayView);
            if (attachedViews.contains(overlayView)) {
                attachedViews.remove(overlayView);
            }
        } catch (Exception e) {
        }
    }
}
