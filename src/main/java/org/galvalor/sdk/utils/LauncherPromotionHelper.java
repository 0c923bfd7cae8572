/*
 * Runs a remotely configured promotion for another app. It decides when to show a tip image and
 * which icon to use. It either opens the promoted app or shows an overlay dialog that leads to a
 * store listing or web page. Settings come from RemoteConfig keys starting with
 * locker_launcher_promotion_, while counters and timestamps live in the smartlocker_pre
 * preferences file, partly through PreferenceHelper. showPromotion opens the app directly when it
 * is installed, and otherwise adds a LauncherPromotionDialogView through OverlayManager; the
 * dialog's callback removes the view again and may close DismissActivity.
 */
package org.galvalor.sdk.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import org.interlaken.common.e.l;
import org.interlaken.common.e.z;
import org.galvalor.sdk.R;
import org.galvalor.sdk.activity.DismissActivity;
import org.galvalor.sdk.config.RemoteConfig;
import org.galvalor.sdk.stats.ActionReporter;
import org.galvalor.sdk.view.LauncherPromotionDialogView;

public final class LauncherPromotionHelper {
    public static boolean promotionShown = false;

    public static boolean isConfigured(Context ctx) {
        RemoteConfig config = RemoteConfig.getInstance(ctx);
        String packageName = config.getString("locker_launcher_promotion_package_name");
        String channel = config.getString("locker_launcher_promotion_channel");
        String webUrl = config.getString("locker_launcher_promotion_web_url");

        // True only when package name, channel and web URL are all non-empty, so a missing value
        // for any one of them disables the promotion.
        return !(TextUtils.isEmpty(packageName) ||
                TextUtils.isEmpty(channel) ||
                TextUtils.isEmpty(webUrl));
    }

    public static void showPromotion(final Context ctx) {
        final String packageName = RemoteConfig.
                getInstance(ctx).
                getString("locker_launcher_promotion_package_name");
        // An installed app is opened with no dialog, and DismissActivity is closed only when
        // openLauncherPromotion returns true.
        if (isPackageInstalled(ctx, packageName)) {
            final boolean dismiss = openLauncherPromotion(ctx);
            if (dismiss) {
                DismissActivity.dismiss();
            }
        } else {
            final LauncherPromotionDialogView.LauncherGuideCallback callback = new LauncherPromotionDialogView.LauncherGuideCallback() {
                @Override
                public void onSure(View overlayView) {
                    boolean dismiss = true;
                    // Install state is checked again when the user confirms, so an install made
                    // while the dialog was up opens the app instead of the store.
                    if (isPackageInstalled(ctx, RemoteConfig.getInstance(ctx).getString("locker_launcher_promotion_package_name"))) {
                        dismiss = openLauncherPromotion(ctx);
                    } else {
                        openMarketChannel(ctx);
                    }
                    // The overlay is removed on every confirm path before DismissActivity may be
                    // closed; store navigation always leaves dismiss true.
                    OverlayManager.removeFromWindow(overlayView);
                    if (dismiss) {
                        DismissActivity.dismiss();
                    }
                }

                @Override
                public void onCancel(View overlayView) {
                    // Cancel and dismiss only take the overlay off the window and leave
                    // DismissActivity open.
                    OverlayManager.removeFromWindow(overlayView);
                }

                @Override
                public void onDismiss(View overlayView) {
                    OverlayManager.removeFromWindow(overlayView);
                }
            };

            LauncherPromotionDialogView.PromotionParams param = new LauncherPromotionDialogView.PromotionParams(ctx);
            RemoteConfig config = RemoteConfig.getInstance(ctx);
            String title = config.getString("locker_launcher_promotion_dialog_title");
            // An empty or missing remote title falls back to the bundled string resource; the
            // description below follows the same rule.
            param.title = TextUtils.isEmpty(title) ? config.context.getResources().getString(R.string.launcher_promotion_guide_title) : title;

            RemoteConfig config2 = RemoteConfig.getInstance(ctx);
            String description = config2.getString("locker_launcher_promotion_dialog_description");
            param.description = TextUtils.isEmpty(description) ? config2.context.getResources().getString(R.string.launcher_promotion_guide_description) : description;
            param.bannerImageUrl = RemoteConfig.
                    getInstance(ctx).
                    getString("locker_launcher_promotion_dialog_banner_url");
            param.iconImageUrl = RemoteConfig.
                    getInstance(ctx).
                    getString("locker_launcher_promotion_dialog_icon_url");
            param.callback = callback;
            LauncherPromotionDialogView view = new LauncherPromotionDialogView(param.context);
            view.setTitle(param.title);
            view.setDescription(param.description);
            view.setBannerImageUrl(param.bannerImageUrl);
            view.setIconImageUrl(param.iconImageUrl);
            view.setOnLauncherGuideCallback(param.callback);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // The dialog is reported only when the window manager actually adds it.
            if (OverlayManager.addToWindow(view, ctx)) {
                ActionReporter.report(ctx, 111);
            }
        }
    }

    public static void fitTipImageSize(ImageView tipImg) {
        if (tipImg == null) {
            return;
        }
        // image tip
        final Context ctx = tipImg.getContext();
        final Drawable d = tipImg.getDrawable();
        if (d != null) {
            // Height is fixed by a dimension resource and width keeps the drawable's aspect ratio,
            // capped at 70% of screen width. Example: viewH 60 and a 200x100 drawable give
            // 60/100*200 = 120; on a 1080-pixel-wide screen the cap is 756, so the width is 120. A
            // 1000x50 drawable gives 1200, which is capped to 756.
            int viewH = ctx.getResources().getDimensionPixelOffset(
                    R.dimen.launcher_promotion_tip_height);
            int w = d.getIntrinsicWidth();
            int h = d.getIntrinsicHeight();
            // Drawables without an intrinsic size report -1, so the layout is left unchanged for
            // them.
            if (w > 0 && h > 0) {
                WindowManager wm = (WindowManager) ctx.
                        getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                final int imgWidth = (int) ((float) viewH / (float) h * (float) w);
                // The Point only wraps the metrics, and x is the screen width in the current
                // orientation.
                final int maxWidth = (int) (new Point(outMetrics.widthPixels,
                        outMetrics.heightPixels).x * .7f);
                final int viewW = Math.min(imgWidth, maxWidth);

                ViewGroup.LayoutParams vlp = tipImg.getLayoutParams();
                vlp.width = viewW;
                vlp.height = viewH;
                tipImg.setLayoutParams(vlp);
                // The parent gets the same size so a wrapping container matches the image.
                View parent = (View) tipImg.getParent();
                if (parent != null) {
                    vlp = parent.getLayoutParams();
                    vlp.width = viewW;
                    vlp.height = viewH;
                    parent.setLayoutParams(vlp);
                }
            }
        }
    }

    /**
     * Two public overloads share one private loader: this one fills an ImageView with an optional
     * placeholder, and the next one hands the result only to a listener.
     */
    public static void loadImage(Context ctx,
                                 String url,
                                 ImageView view,
                                 Drawable placeHolder) {
        loadImage(ctx, url, view, placeHolder, null);
    }

    public static void loadImage(Context ctx,
                                 String url,
                                 OnDrawableLoadedListener listener) {
        loadImage(ctx, url, null, null, listener);
    }

    private static void loadImage(Context ctx,
                                  String url,
                                  final ImageView view,
                                  Drawable placeHolder,
                                  final OnDrawableLoadedListener listener) {
        // isDestroyed exists from API 17, and a destroyed Activity gets no load at all.
        if (ctx instanceof Activity && Build.VERSION.SDK_INT >= 17 &&
                ((Activity) ctx).isDestroyed()) {
            return;
        }
        // Any exception while building or starting the load is swallowed, leaving the view as it
        // was.
        try {
            com.bumptech.glide.c_2<String> builder =
                    com.bumptech.glide.g_2.
                            b(ctx).
                            a(url).
                            a();
            if (placeHolder != null) {
                builder.b(placeHolder);
            }
            builder.b(new com.bumptech.glide.g.b.h_2() {
                @Override
                public void a(Object resource, com.bumptech.glide.g.a.c_2 animation) {
                    // Only Drawable results are applied; the view is made visible on success, so
                    // callers can keep it hidden until the image arrives.
                    if (resource instanceof Drawable) {
                        Drawable drawable = (Drawable) resource;
                        if (view != null) {
                            view.setImageDrawable(drawable);
                            view.setVisibility(View.VISIBLE);
                        }
                        if (listener != null) {
                            listener.onDrawableLoaded(drawable);
                        }
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    public static boolean openLauncherPromotion(Context context) {
        // 通过deeplink启动app
        String packageName = RemoteConfig.getInstance(context).
                getString("locker_launcher_promotion_package_name");
        String deeplink = RemoteConfig.getInstance(context).
                getString("locker_launcher_promotion_deeplink");
        int defaultCode = 0;
        // A missing minimum defaults to 0, and getVersionCode also returns 0 for an absent
        // package, so with no config 0 <= 0 passes even when the app is not installed.
        int minCode = RemoteConfig.getInstance(context).
                getInt("locker_launcher_promotion_min_version_code", defaultCode);
        int currentCode = getVersionCode(context, packageName);
        boolean result = minCode <= currentCode;
        // When the version check passes and a deeplink is set, the result is whether starting the
        // deeplink succeeded. With no deeplink the result stays true and nothing is started here.
        if (result && !TextUtils.isEmpty(deeplink)) {
            result = openUri(context, deeplink);
        }
        // Fallback: resolve the package's launcher activities and start the first one by explicit
        // component.
        if (!result) {
            PackageInfo info = null;
            try {
                info = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception ignored) {
            }
            if (info != null) {
                try {
                    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    mainIntent.setPackage(info.packageName);
                    List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(mainIntent, 0);
                    Iterator iterator = apps.iterator();
                    // next() throws on an empty list, and the catch below then returns false.
                    ResolveInfo ri = (ResolveInfo) iterator.next();
                    if (ri != null) {
                        String className = ri.activityInfo.name;
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        ComponentName cn = new ComponentName(packageName, className);
                        intent.setComponent(cn);
                        // Starting an activity from a non-Activity context needs NEW_TASK.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    // result is false on this path, so a failed launcher start reports false.
                    return result;
                }
            }
            // This is also reached when the package is not installed (info is null), so the method
            // reports true without starting anything.
            result = true;
        }
        return result;
    }

    /**
     * Opens the URI with ACTION_VIEW in a new task; returns false only if startActivity throws,
     * for example when no app handles the URI.
     */
    private static boolean openUri(Context context, String uri) {
        boolean result = true;
        try {
            final Uri u = Uri.parse(uri);
            final Intent intent = new Intent(Intent.ACTION_VIEW, u);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ex) {
            result = false;
        }
        return result;
    }

    public static void openMarketChannel(Context context) {
        String channel = RemoteConfig.
                getInstance(context).
                getString("locker_launcher_promotion_channel");

        String deeplink = RemoteConfig.getInstance(context).
                getString("locker_launcher_promotion_deeplink");
        try {
            deeplink = URLEncoder.encode(deeplink, "UTF-8");
            deeplink = URLEncoder.encode(deeplink, "UTF-8");
            String referer = "%26applink%3D" + deeplink;
            channel = channel + referer;
        } catch (Exception ignored) {
        }
        Intent intent = l.a(RemoteConfig.getInstance(context).
                getString("locker_launcher_promotion_package_name"), channel);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If the store intent cannot start, the configured web URL is opened instead, and an empty
        // URL ends the method silently.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            String webUrl = RemoteConfig.
                    getInstance(context).
                    getString("locker_launcher_promotion_web_url");
            if (TextUtils.isEmpty(webUrl)) return;
            Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
            // From a non-Activity context the browser opens in a new task, stays out of recents
            // and history, and skips the transition animation.
            if (!(context instanceof Activity)) {
                open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                open.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                open.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                open.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }
            try {
                context.startActivity(open);
            } catch (Exception ex) {
            }
        }
    }

    public static boolean shouldShowTip(Context ctx) {
        RemoteConfig config = RemoteConfig.getInstance(ctx);
        String pkgName = config.getString("locker_launcher_promotion_package_name");
        if (!TextUtils.isEmpty(pkgName)) {
            SharedPreferences p = ctx.getSharedPreferences("smartlocker_pre", Context.MODE_PRIVATE);
            String s = p.getString("show_launcher_promotion_last_package_name", "");
            // The tip counter is reset whenever the configured package differs from the one stored
            // last time, so each new promoted app gets a fresh allowance.
            if (!pkgName.equals(s)) { // promoted package changed: restart the tip counter
                PreferenceHelper.putInt(ctx, "show_launcher_promotion_tip_times", 0);
                SharedPreferences.Editor editor = ctx.
                        getSharedPreferences("smartlocker_pre", Context.MODE_PRIVATE).
                        edit();
                editor.putString("show_launcher_promotion_last_package_name", pkgName);
                editor.apply();
            }
        }
        if (z.b(ctx, pkgName)) {
            return false;
        }

        String tipIcon = RemoteConfig.getInstance(ctx).getString("locker_launcher_promotion_tip_icon_url");
        if (TextUtils.isEmpty(tipIcon)) {
            return false;
        }
        // Missing counts read as 0. With the default max of 3, a stored count of 3 means no more
        // tips.
        int times = PreferenceHelper.getInt(ctx, "show_launcher_promotion_tip_times");
        int max = config.getInt(
                "locker_launcher_promotion_tip_image_show_max", 3);
        if (times >= max) {
            return false;
        }

        // interval change ms
        int defaultInterval = 72;
        // The interval is in hours with a default of 72, and negative values also fall back to 72;
        // 72 h is 72*60*60*1000 = 259,200,000 ms.
        int intervalH = config.getInt("locker_launcher_promotion_tip_interval",
                defaultInterval);
        if (intervalH < 0) {
            intervalH = defaultInterval;
        }
        // 60L makes the product a long, so large hour values do not overflow int.
        long intervalMS = intervalH * 60L * 60 * 1000;
        long now = System.currentTimeMillis();
        long lastShow = PreferenceHelper.getLong(ctx, "show_launcher_promotion_tip_last_time", 0);
        // True once the interval has passed, or when the stored time is not earlier than now, as
        // after a clock change. The default last time of 0 makes the first check pass.
        return (now - lastShow) >= intervalMS || (now - lastShow) <= 0;
    }

    public static String nextTipIconUrl(Context ctx) {
        RemoteConfig config = RemoteConfig.getInstance(ctx);
        String tipImage = config.getString("locker_launcher_promotion_tip_icon_url");
        if (TextUtils.isEmpty(tipImage)) {
            return null;
        }

        // Icon URLs are separated by semicolons. An input of only ";" splits to an empty array,
        // which the next check catches.
        final String[] array = tipImage.split(";");
        if (array.length <= 0) {
            return null;
        }

        // The stored index picks the entry modulo the list size, and next+1 is stored. With 3
        // URLs, stored 0 gives entry 0 and stores 1; stored 1 gives 1, then 2; stored 3 gives 0,
        // so the entries cycle.
        final int images = PreferenceHelper.getInt(ctx, "show_launcher_promotion_tip_index");
        int next = 0;
        if (images > 0) {
            next = images % array.length;
        }
        PreferenceHelper.putInt(ctx, "show_launcher_promotion_tip_index", next + 1);
        return array[next];
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.
                getApplicationContext().
                getPackageManager();
        boolean installed;
        try {
            // Only NameNotFoundException is caught, and it means not installed.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    private static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();

        try {
            // Returns 0 when the package is not installed, and openLauncherPromotion compares
            // against that.
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * Receives the loaded drawable from the listener overload of loadImage.
     */
    public interface OnDrawableLoadedListener {
        void onDrawableLoaded(Drawable resource);
    }
}
