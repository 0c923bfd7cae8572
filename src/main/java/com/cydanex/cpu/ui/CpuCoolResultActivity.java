/*
 * Shows the result feed after cooling. onCreate reads the drop and boost flags from the intent,
 * then builds an info flow whose callback calls buildCards. That method assembles the cards in
 * order: title, then either an emergency ad or cached native ads, then usage access, boost,
 * charging locker, section and promo. Native ads that arrive later through the listener go to the
 * top of the feed. onActivityResult removes the usage-access card once access is granted, and
 * onDestroy releases the database helper, the animation, the ad cache and the flow controller.
 */
package com.cydanex.cpu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import atlas.moses.core.InfoFlowBuilder;
import atlas.moses.core.InfoFlowController;
import atlas.moses.view.AtlasInfoFlow;

import com.apusapps.plus.process.ProcessBaseActivity;
import com.apusapps.tools.booster.card.result.CardStyles;
import com.apusapps.tools.booster.card.result.ChargingLockerCards;
import com.apusapps.tools.booster.card.result.EmergencyAdCards;
import com.apusapps.tools.booster.card.result.NativeAdCards;
import com.apusapps.tools.booster.card.result.PromoCards;
import com.apusapps.tools.booster.card.result.model.BaseCard;
import com.apusapps.tools.booster.card.result.model.BoostCard;
import com.apusapps.tools.booster.card.result.model.ChargingLockerCard;
import com.apusapps.tools.booster.card.result.model.EmergencyAdCard;
import com.apusapps.tools.booster.card.result.model.FeatureCard;
import com.apusapps.tools.booster.card.result.model.NativeAdCard;
import com.apusapps.tools.booster.card.result.model.PromoCard;
import com.apusapps.tools.booster.card.result.model.SectionCard;
import com.apusapps.tools.booster.card.result.model.TitleCard;
import com.apusapps.tools.booster.card.result.model.UsageAccessCard;
import com.apusapps.tools.booster.card.result.provider.UsageAccessCards;
import com.apusapps.tools.booster.text.StyledText;
import com.apusapps.util.temperature.TemperatureFormatter;
import com.augeapps.common.list.ListItem;
import com.cydanex.R;
import com.cydanex.ViewStyles;
import com.cydanex.feed.FeedAdLoader;
import com.cydanex.feed.FeedCachePolicy;
import com.cydanex.feed.FeedConfig;
import com.cydanex.taskmanager.SettingsPrefs;
import com.cydanex.widget.AppDbUtil;
import com.remote.config.core.RemoteConfig;
import com.valtaza.ads.AdScrollListener;
import com.valtaza.ads.cache.NativeAdCache;
import com.valtaza.ads.prompt.Prompts;
import com.turbo.global.utils.Probability;

import java.util.ArrayList;
import java.util.List;

import org.galvalor.sdk.utils.SdkUtils;
import org.galvalor.stark.nativeads.NativeAd;
import org.galvalor.stark.nativeads.NativeErrorCode;
import org.galvalor.stark.nativeads.listener.NativeAdListener;

public class CpuCoolResultActivity extends ProcessBaseActivity implements View.OnClickListener {

    AtlasInfoFlow infoFlow;
    /**
     * Stays null until builder.build returns, so callers check it before use.
     */
    InfoFlowController flowController;
    /**
     * True once an ad card has been inserted at the top, so later ads replace it instead of
     * stacking.
     */
    private boolean adShown;
    private AnimHolder animHolder;
    /**
     * From the "dropped" extra, -1 by default. Any value of zero or less selects the "can not
     * drop" title.
     */
    float temperatureDrop = -1;
    boolean showTurboBoost = false;
    boolean ignoreCooldown = false;
    Context appContext = null;
    ListItem<BaseCard> usageAccessItem = null;
    /**
     * Each loaded ad goes to the top of the feed unless the activity is finishing. Failures are
     * ignored.
     */
    NativeAdListener nativeAdListener = new NativeAdListener() {
        @Override
        public final void onAdLoaded(NativeAd nativeAd) {
            if (nativeAd != null && !isFinishing()) {
                addNativeAdCard(nativeAd);
            }
        }

        @Override
        public final void onAdFailed(NativeErrorCode errorCode) {
        }
    };

    /**
     * Appends cards to list in display order. Each optional card is added only when its factory
     * returns non-null or its condition holds.
     */
    private void buildCards(List<ListItem<BaseCard>> list) {
        TitleCard titleCard = new TitleCard();
        titleCard.subtitle = getString(-2058138530);
        // For a positive drop such as 3.5, TemperatureFormatter formats the value and it is placed
        // into cpu_title_desc.
        titleCard.title = temperatureDrop <= 0 ? getString(R.string.cpu_cool_can_not_drop)
                : StyledText.format(this, R.string.cpu_title_desc, 1,
                        TemperatureFormatter.format(getApplicationContext(), temperatureDrop));
        titleCard.style = CardStyles.defaultStyle;
        list.add(CardFactory.newCard(titleCard));

        EmergencyAdCard emergencyAdCard;
        boolean emergencyAdAdded;
        // The remote probability defaults to 0.0 when unset. A null from EmergencyAdCards.create
        // leaves emergencyAdAdded false, so native ads can still be shown.
        if (Probability.hit(RemoteConfig.getFloat(getApplicationContext(), "emergency_ads",
                "ad.showpossibility", 0.0f))
                && (emergencyAdCard = EmergencyAdCards.create(appContext, 1)) != null) {
            list.add(CardFactory.newCard(emergencyAdCard));
            emergencyAdAdded = true;
        } else {
            emergencyAdAdded = false;
        }
        // Defaults to 1.0 when the remote value is missing.
        boolean showAds = Probability.hit(RemoteConfig.getFloat(getApplicationContext(), "config",
                "show_ads_in_cpucooldown_result_possibility", 1.0f));
        // a cached native ad is only shown when no emergency ad was added
        if (!emergencyAdAdded && showAds) {
            Context applicationContext = getApplicationContext();
            List<NativeAdCard> adCards = new ArrayList<>();
            // Takes at most one ad from the cache. The statistic is counted only when at least one
            // card was produced from it.
            NativeAd nativeAd = NativeAdCache.getInstance(applicationContext).poll();
            if (nativeAd != null) {
                NativeAdCards.addCards(3, adCards, nativeAd);
            }
            if (adCards.size() > 0) {
                for (NativeAdCard adCard : adCards) {
                    list.add(CardFactory.newCard(adCard));
                }
                com.apusapps.launcher.stats.Statistics.add(10087, 1);
            }
        }

        UsageAccessCard usageAccessCard = UsageAccessCards.create(getApplicationContext());
        if (usageAccessCard != null) {
            ListItem<BaseCard> usageItem = CardFactory.newCard(usageAccessCard);
            // The same listener serves the action and the whole card. Request code 1001 is matched
            // in onActivityResult.
            usageAccessCard.actionListener = usageAccessCard.clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (!isFinishing()) {
                        org.enceladus.appexit.permission.UsageAccess.request(CpuCoolResultActivity.this, 1001);
                    }
                }
            };
            list.add(usageItem);
            // Kept so onActivityResult can remove the card once access is granted.
            usageAccessItem = usageItem;
        }

        boolean showBoost = com.turbo.global.utils.CoolDownState.shouldShowBoost(getApplicationContext());
        // && binds tighter than ||, so the card shows for (ignoreCooldown && showTurboBoost) ||
        // showBoost. Arriving from a cleaning run with showTurboBoost set shows it even when
        // shouldShowBoost returns false.
        if (ignoreCooldown && showTurboBoost || showBoost) {
            View.OnClickListener boostListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    com.apusapps.launcher.stats.Statistics.add(10057, 1);
                    // Opens the main page with argument 3 and closes this result page.
                    com.cydanex.ui.MainPage.start(getApplicationContext(), 3);
                    finish();
                }
            };
            BoostCard boostCard = new BoostCard();
            boostCard.label = getString(-1925774467);
            boostCard.title = getString(-1857158670);
            boostCard.actionText = getString(-2113055435);
            boostCard.actionListener = boostListener;
            boostCard.clickListener = boostListener;
            list.add(CardFactory.newCard(boostCard));
            com.apusapps.launcher.stats.Statistics.add(10058, 1);
        }

        final ChargingLockerCard lockerCard = ChargingLockerCards.create(getApplicationContext(), 2);
        if (lockerCard != null) {
            final ListItem<BaseCard> lockerItem = CardFactory.newWideCard(lockerCard);
            lockerCard.actionListener = lockerCard.clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (!isFinishing()) {
                        // Without the SDK a prompt is shown. Otherwise the card switches to state
                        // 2 and is redrawn in place.
                        if (!SdkUtils.isAvailable(getApplicationContext())) {
                            Prompts.show(getApplicationContext());
                        } else {
                            lockerCard.title = getString(-1746048498);
                            lockerCard.showAction = false;
                            lockerCard.state = 2;
                            if (flowController != null) {
                                // This is guarded because flowController is assigned only after
                                // builder.build returns.
                                flowController.adapter.updateCard(lockerItem);
                            }
                        }
                        // The preference is written whichever branch ran.
                        SettingsPrefs.putString(getApplicationContext(), "charging_locker_enable", "true");
                        // Logs by the card's state after the change above. When the SDK is
                        // available the state is always 2, so 50222 is logged.
                        switch (lockerCard.state) {
                            case 1:
                                {
                                    com.apusapps.launcher.stats.Statistics.log(50221);
                                    break;
                                }
                            case 2:
                                {
                                    com.apusapps.launcher.stats.Statistics.log(50222);
                                    break;
                                }
                            case 3:
                                {
                                    com.apusapps.launcher.stats.Statistics.log(50224);
                                    break;
                                }
                            case 4:
                                {
                                    com.apusapps.launcher.stats.Statistics.log(50223);
                                    break;
                                }
                            default:
                                break;
                        }
                        com.apusapps.launcher.stats.Statistics.add(10088, 1);
                    }
                }
            };
            list.add(lockerItem);
        }

        SectionCard sectionCard = new SectionCard();
        sectionCard.style = CardStyles.defaultStyle;
        list.add(CardFactory.newWideCard(sectionCard));
        List<FeatureCard> featureCards = new ArrayList<>();
        if (!featureCards.isEmpty()) {
            for (FeatureCard featureCard : featureCards) {
                list.add(CardFactory.newWideCard(featureCard));
            }
        }
        // The promo card is appended last, only when one is available.
        PromoCard promoCard = PromoCards.create(getApplicationContext());
        if (promoCard != null) {
            list.add(CardFactory.newWideCard(promoCard));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the database helper obtained through AppDbUtil.
        AppDbUtil.getInstance(getApplicationContext()).release();
        if (animHolder != null) {
            AnimHolder holder = animHolder;
            // The listener is detached before end() so ending the animator does not call back into
            // this activity.
            holder.listener = null;
            if (holder.animator != null && holder.animator.isRunning()) {
                holder.animator.end();
            }
        }
        // Empties the native ad cache so ads polled for this page are not kept after it closes.
        NativeAdCache.getInstance(getApplicationContext()).clear();
        if (flowController != null) {
            flowController.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cool_result);
        Intent intent = getIntent();
        if (intent != null) {
            temperatureDrop = intent.getFloatExtra("dropped", -1);
            showTurboBoost = intent.getBooleanExtra("showTurboBoost", false);
            ignoreCooldown = intent.getBooleanExtra("ignorecd", false);
        }
        appContext = getApplicationContext();
        findViewById(R.id.back).setOnClickListener(this);
        infoFlow = (AtlasInfoFlow) findViewById(R.id.info_flow);
        InfoFlowBuilder builder = new InfoFlowBuilder(this, "tc_flow");
        builder.layoutId = R.layout.atlas_default_info_flow_view;
        builder.config = FeedConfig.create();
        // The feed cache policy is built with a value of 60000.
        builder.cachePolicy = new FeedCachePolicy(60000);
        builder.adLoader = new FeedAdLoader(builder, 101);
        // The callback receives the builder, builds the card list, clears builder.cardStore and
        // hands the list to the view. buildCards runs before the clear.
        flowController = builder.build(infoFlow, new Callback() {
            @Override
            public final void onResult(Object o) {
                InfoFlowBuilder flowBuilder = (InfoFlowBuilder) o;
                ArrayList<ListItem<BaseCard>> list = new ArrayList<>();
                buildCards(list);
                flowBuilder.cardStore.clear();
                infoFlow.setCards(list);
            }
        });
        // Attaches AdScrollListener to the feed's RecyclerView.
        infoFlow.getAtlasInfoFlowRecyclerView().addOnScrollListener(new AdScrollListener());
        com.apusapps.launcher.stats.Statistics.add(10051, 1);
        {
            View tv = findViewById(R.id.finish_btn);
            tv.setOnClickListener(this);
            ViewStyles.applyButtonStyle(tv);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back opens the main page and then shares finish() with the finish button, which only
            // closes this page.
            case R.id.back:
                com.cydanex.ui.MainPage.start(getApplicationContext(), -1);
                // falls through to finish
            case R.id.finish_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key behaves like the back button: it opens the main page, then finishes.
        com.cydanex.ui.MainPage.start(getApplicationContext(), -1);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The card stays when the item was never added, the platform is below Lollipop, or access
        // is still not granted.
        if (requestCode == 1001) {
            if (usageAccessItem != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (org.enceladus.appexit.permission.UsageAccess.isGranted(getApplicationContext())) {
                    if (infoFlow != null) {
                        infoFlow.removeCard(usageAccessItem);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void addNativeAdCard(NativeAd nativeAd) {
        NativeAdCard adCard = new NativeAdCard();
        adCard.nativeAd = nativeAd;
        adCard.type = 1;
        ListItem<BaseCard> item = CardFactory.newCard(adCard);
        // the first loaded ad is inserted, later ones replace it
        if (adShown) {
            infoFlow.replaceFirstCard(item);
            infoFlow.getAtlasInfoFlowRecyclerView().scrollToPosition(0);
        } else {
            infoFlow.insertFirstCard(item);
            infoFlow.getAtlasInfoFlowRecyclerView().scrollToPosition(0);
            adShown = true;
        }
    }
}
