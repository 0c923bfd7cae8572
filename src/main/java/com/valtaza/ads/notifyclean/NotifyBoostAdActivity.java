/*
 * Shows the native ad currently held in NotifyAdManager.loadedAd as a full result page, and
 * finishes immediately when there is none. onCreate fills the image, icon, title, summary and
 * button from the ad info, then binds the views to the ad through a ViewBinder chosen by a click
 * strategy read from NotifyAdConfig. The event listener records impressions and clicks through
 * NotifyAdRecorder, logs statistics and closes the page after a click. onDestroy releases the ad,
 * cancels the manager's pending loader request and clears loadedAd, so a later launch needs a
 * newly loaded ad.
 */
package com.valtaza.ads.notifyclean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.Map;

import org.mimas.notify.NotifyAdRecorder;
import org.galvalor.ship.R;
import org.galvalor.stark.nativeads.NativeAdInfo;
import org.galvalor.stark.nativeads.ViewBinder;
import org.galvalor.stark.nativeads.NativeAdType;
import org.galvalor.stark.nativeads.NativeAdWrapper;

public class NotifyBoostAdActivity extends Activity {
    private View rootView;
    private NativeAdWrapper nativeAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.boost_notification_result_ad);

        rootView = findViewById(R.id.root_view);
        ImageView imageviewBanner = (ImageView) findViewById(R.id.imageView_banner);
        MediaView mediaView = (MediaView) findViewById(R.id.mediaView_banner);
        ImageView imageviewIcon = (ImageView) findViewById(R.id.imageView_icon);
        TextView textviewTitle = (TextView) findViewById(R.id.textview_title);
        TextView textviewSummary = (TextView) findViewById(R.id.textview_summary);
        Button btnInstall = (Button) findViewById(R.id.button_install);

        // The ad is taken from the manager's shared field rather than from the intent, so start
        // carries no extras.
        nativeAd = NotifyAdManager.getInstance(getApplicationContext()).loadedAd;

        if (nativeAd == null || nativeAd.getAdInfo() == null) {
            finish();
            return;
        }

        NativeAdInfo adInfo = nativeAd.getAdInfo();
        NotifyAdConfig config = NotifyAdConfig.getInstance(getApplication());
        int mediaEnable = config.getInt("media.enable", 1);
        // The property store value wins, and the config value serves only as its default, with 1
        // as the last fallback. The media view is used only for the FACEBOOK_NATIVE type, whose
        // adObject is cast to the Facebook NativeAd that the media view needs.
        if (config.propStore.readInt(config.context, "qG0mwvI", mediaEnable) == 1 && nativeAd.getAdType().equals(NativeAdType.FACEBOOK_NATIVE)) {
            mediaView.setVisibility(View.VISIBLE);
            imageviewBanner.setVisibility(View.GONE);
            mediaView.setNativeAd((NativeAd) adInfo.adObject);
        } else {
            mediaView.setVisibility(View.GONE);
            imageviewBanner.setVisibility(View.VISIBLE);
            // Without a main image, the banner stays visible showing whatever the layout provides.
            if (adInfo.mainImage != null) {
                imageviewBanner.setImageDrawable(adInfo.mainImage.drawable);
            }
        }

        // With no icon info, the icon keeps its layout state; only an icon entry without a
        // drawable hides it.
        if (adInfo.iconImage != null) {
            if (adInfo.iconImage.drawable == null) {
                imageviewIcon.setVisibility(View.GONE);
            } else {
                imageviewIcon.setImageDrawable(adInfo.iconImage.drawable);
            }
        }
        textviewTitle.setText(adInfo.title);
        textviewSummary.setText(adInfo.text);
        if (!TextUtils.isEmpty(adInfo.callToAction)) {
            btnInstall.setText(adInfo.callToAction);
        } else {
            btnInstall.setText(getString(R.string.notify_ad_btn_install));
        }

        // The parsed strategy maps a source key to a strategy number, and the binding is looked up
        // with the key for this ad's type.
        String strategySource = NotifyAdConfig.getInstance(this).getString("notify.ad.click.strategy.source", "");
        Map<String, Integer> strategy = org.mimas.notify.ClickStrategyHelper.parseStrategy(strategySource);
        NativeAdType adType = nativeAd.getAdType();
        String sourceKey = org.mimas.notify.ClickStrategyHelper.getSourceKey(adType);

        // A null or empty strategy map, an empty source string, an empty key, or a key not in the
        // map all fall back to the full binding, the same as case 0.
        if (strategy == null || strategy.isEmpty() || TextUtils.isEmpty(strategySource) || TextUtils.isEmpty(sourceKey) || !strategy.containsKey(sourceKey)) {
            ViewBinder.Builder builder = new ViewBinder.Builder(rootView);
            builder.mainImageId = R.id.imageView_banner;
            builder.iconImageId = R.id.imageView_icon;
            builder.titleId = R.id.textview_title;
            builder.textId = R.id.textview_summary;
            builder.adChoiceId = R.id.adchoice;
            builder.callToActionId = R.id.button_install;
            nativeAd.prepare(builder.build());
        } else {
            // A null map value throws here.
            int clickStrategy = strategy.get(sourceKey);
            // Cases 1 to 3 bind progressively fewer view ids. Unless useRootView is true for this
            // ad type, they also use a smaller container instead of rootView: the summary banner,
            // the summary button and then the install button. Any other number leaves the ad
            // unprepared.
            switch (clickStrategy) {
                case 0: {
                    ViewBinder.Builder builder = new ViewBinder.Builder(rootView);
                    builder.mainImageId = R.id.imageView_banner;
                    builder.iconImageId = R.id.imageView_icon;
                    builder.titleId = R.id.textview_title;
                    builder.textId = R.id.textview_summary;
                    builder.adChoiceId = R.id.adchoice;
                    builder.callToActionId = R.id.button_install;
                    nativeAd.prepare(builder.build());
                    break;
                }
                case 1: {
                    View summaryBanner = findViewById(R.id.button_summary_banner);
                    View view = org.mimas.notify.ClickStrategyHelper.useRootView(adType) ? rootView : summaryBanner;
                    ViewBinder.Builder builder = new ViewBinder.Builder(view);
                    builder.mainImageId = R.id.imageView_banner;
                    builder.textId = R.id.textview_summary;
                    builder.adChoiceId = R.id.adchoice;
                    builder.callToActionId = R.id.button_install;
                    nativeAd.prepare(builder.build());

                    break;
                }
                case 2: {
                    View summaryButton = findViewById(R.id.button_summary);
                    View view = org.mimas.notify.ClickStrategyHelper.useRootView(adType) ? rootView : summaryButton;
                    ViewBinder.Builder builder = new ViewBinder.Builder(view);
                    builder.adChoiceId = R.id.adchoice;
                    builder.textId = R.id.textview_summary;
                    builder.callToActionId = R.id.button_install;
                    nativeAd.prepare(builder.build());

                    break;
                }
                case 3: {
                    View installButton = findViewById(R.id.button_install);
                    View view = org.mimas.notify.ClickStrategyHelper.useRootView(adType) ? rootView : installButton;
                    ViewBinder.Builder builder = new ViewBinder.Builder(view);
                    builder.adChoiceId = R.id.adchoice;
                    builder.callToActionId = R.id.button_install;
                    nativeAd.prepare(builder.build());

                    break;
                }
                default:
                    break;
            }
        }

        final Context applicationContext = getApplicationContext();
        // The anonymous listener holds a reference to this activity, which is why onDestroy sets
        // it back to null.
        nativeAd.setNativeEventListener(new NativeAdWrapper.NativeEventListener() {
            @Override
            public final void onImpression(View view) {
                NotifyAdRecorder.getInstance(NotifyBoostAdActivity.this.getApplicationContext()).recordImpression();
                com.apusapps.launcher.stats.StatisticLogger.logEvent(10167, 1);
            }

            @Override
            public final void onClick(View v) {
                // The click is recorded before the generic click event and then the per-network
                // event, so a click on an unlisted ad type is still recorded and logged once.
                NotifyAdRecorder.getInstance(applicationContext).recordClick(nativeAd);
                com.apusapps.launcher.stats.StatisticLogger.logEvent(10169, 1);

                if (NotifyBoostAdActivity.this.nativeAd != null) {
                    NativeAdType nativeType = NotifyBoostAdActivity.this.nativeAd.getAdType();
                    switch (nativeType) {
                        case FACEBOOK_NATIVE: {
                            com.apusapps.launcher.stats.StatisticLogger.logEvent(10193, 1);
                            break;
                        }
                        case ADMOB_NATIVE: {
                            com.apusapps.launcher.stats.StatisticLogger.logEvent(10194, 1);
                            break;
                        }
                        case APP_LOVIN_NATIVE: {
                            com.apusapps.launcher.stats.StatisticLogger.logEvent(10195, 1);
                            break;
                        }
                        case MY_TARGET_NATIVE: {
                            com.apusapps.launcher.stats.StatisticLogger.logEvent(10196, 1);
                            break;
                        }
                        case UNION_RECOMMEND_NATIVE: {
                            com.apusapps.launcher.stats.StatisticLogger.logEvent(10251, 1);
                            break;
                        }
                        default:
                            break;
                    }
                }
                // Finishing after any click leads to onDestroy, which destroys the ad and clears
                // the manager's copy.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when onCreate finished early for lack of an ad, leaving the manager's loader and
        // loadedAd untouched.
        if (nativeAd != null) {
            nativeAd.setNativeEventListener(null);
            nativeAd.attachView(null);
            nativeAd.destroy();
            NotifyAdManager manager = NotifyAdManager.getInstance(getApplicationContext());
            if (manager.adLoader != null) {
                manager.adLoader.setCallback(null);
                manager.adLoader.request.cancel();
            }
            if (manager.loadedAd != null) {
                // The listener is removed only from ads that were already seen, clicked, destroyed
                // or expired. In every case the ad is then detached, destroyed and dropped, so the
                // next start finishes at once unless a new ad has been loaded.
                if (manager.loadedAd.isImpressionRecorded() || manager.loadedAd.isClicked() || manager.loadedAd.isDestroyed() || manager.loadedAd.isExpired()) {
                    manager.loadedAd.setNativeEventListener(null);
                }
                manager.loadedAd.attachView(null);
                manager.loadedAd.destroy();
                manager.loadedAd = null;
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, NotifyBoostAdActivity.class);
        // Needed so the activity can be started from a non-Activity context such as a service or
        // the application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
