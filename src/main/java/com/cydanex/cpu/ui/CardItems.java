/*
 * Builds card items for the boost page's feed models. wrap stores the kind as viewType. The header
 * kind gets a centered TextView sized to the model's height, and every other kind gets a
 * CardFactory card view. bind starts from the model's title, then overrides it or adds a summary
 * and an action per model type, and passes everything to CardFactory.bindCardView, so both pages
 * share one card layout.
 */
package com.cydanex.cpu.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apusapps.tools.booster.feed.cards.model.AppExitCardData;
import com.apusapps.tools.booster.feed.cards.model.CardData;
import com.apusapps.tools.booster.feed.cards.model.ChargingLockCardData;
import com.apusapps.tools.booster.feed.cards.model.FeatureCardData;
import com.apusapps.tools.booster.feed.cards.model.GuideCardData;
import com.apusapps.tools.booster.feed.cards.model.HeaderCardData;
import com.apusapps.tools.booster.feed.cards.model.NativeAdCardData;
import com.apusapps.tools.booster.feed.cards.model.ToolCardData;
import com.augeapps.common.card.CardItem;
import com.cydanex.R;

import org.galvalor.stark.nativeads.NativeAdContent;

/**
 * Wraps a boost-page card model in a card item that draws it. The header shows the CPU text at the
 * height of the top area; every other kind is a plain card drawn like CardFactory's.
 */
public final class CardItems {

    /**
     * Kept apart from CardFactory's values 0 and 1, which the other factory methods use.
     */
    private static final int KIND_HEADER = 2;

    public static CardItem<CardData> fromHeader(HeaderCardData data) {
        return wrap(data, KIND_HEADER);
    }

    public static CardItem<CardData> fromNativeAd(NativeAdCardData data) {
        return wrap(data, CardFactory.KIND_CARD);
    }

    public static CardItem<CardData> fromGuide(GuideCardData data) {
        return wrap(data, CardFactory.KIND_CARD);
    }

    public static CardItem<CardData> fromChargingLock(ChargingLockCardData data) {
        return wrap(data, CardFactory.KIND_CARD);
    }

    public static CardItem<CardData> fromAppExit(AppExitCardData data) {
        return wrap(data, CardFactory.KIND_CARD);
    }

    public static CardItem<CardData> fromToolCard(ToolCardData data) {
        return wrap(data, CardFactory.KIND_CARD);
    }

    public static CardItem<CardData> fromFeature(FeatureCardData data) {
        return wrap(data, CardFactory.KIND_CARD);
    }

    private static CardItem<CardData> wrap(CardData data, int kind) {
        return new CardItem<CardData>(data, kind) {
            @Override
            public View onCreateView(ViewGroup parent) {
                if (viewType == KIND_HEADER) {
                    // The header keeps the height of the top area it stands in for.
                    TextView header = new TextView(parent.getContext());
                    header.setGravity(Gravity.CENTER);
                    // The height is read only when the view is created; bind never resizes it, so
                    // a later change to the model's height does not reach a view that is reused.
                    header.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ((HeaderCardData) data).height));
                    return header;
                }
                return CardFactory.newCardView(parent.getContext(), false);
            }

            @Override
            public void onBindView(View view) {
                bind(view, data);
            }
        };
    }

    private static void bind(View view, CardData card) {
        // Header views are plain TextViews, so they skip bindCardView, which expects the
        // three-child card.
        if (card instanceof HeaderCardData) {
            ((TextView) view).setText(((HeaderCardData) card).text);
            return;
        }
        CharSequence title = card.title;
        CharSequence summary = null;
        CharSequence action = null;
        if (card instanceof GuideCardData) {
            summary = ((GuideCardData) card).summary;
            action = ((GuideCardData) card).buttonText;
        } else if (card instanceof ChargingLockCardData) {
            // The button text is set only when showButton is true; otherwise the button is hidden.
            action = ((ChargingLockCardData) card).showButton
                    ? view.getContext().getString(R.string.label_turn_on) : null;
        } else if (card instanceof AppExitCardData) {
            // App-exit cards show the usage-access texts instead of the model's own title.
            title = view.getContext().getString(CardFactory.USAGE_ACCESS_TITLE);
            summary = view.getContext().getString(CardFactory.USAGE_ACCESS_SUMMARY);
            action = view.getContext().getString(CardFactory.USAGE_ACCESS_ACTION);
        } else if (card instanceof FeatureCardData) {
            // Feature cards always get an open button and keep their own title, with no summary.
            action = view.getContext().getString(R.string.card_open);
        } else if (card instanceof NativeAdCardData && ((NativeAdCardData) card).nativeAd != null) {
            NativeAdContent content = ((NativeAdCardData) card).nativeAd.getContent();
            if (content != null) {
                title = content.title;
                action = content.callToAction;
            }
        }
        // Passes the model's own listeners. A null card listener leaves the card unclickable, and
        // a null button listener clears the button's old one.
        CardFactory.bindCardView(view, title, summary, action, card.cardClickListener,
                card.buttonClickListener);
    }
}
