/*
 * Turns result-card models into list items whose views are built in code. In onCreateView, wrap
 * picks the view: a thin divider for section cards, and otherwise a card view with three children
 * that is either inset with rounded corners or full width. onBindView then maps each card type's
 * fields to a title, a summary and an action text and hands them to bindCardView, which CardItems
 * also uses. bindCardView reads children by index, so it and newCardView must always change
 * together.
 */
package com.cydanex.cpu.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apusapps.tools.booster.card.result.model.BaseCard;
import com.apusapps.tools.booster.card.result.model.BoostCard;
import com.apusapps.tools.booster.card.result.model.ChargingLockerCard;
import com.apusapps.tools.booster.card.result.model.NativeAdCard;
import com.apusapps.tools.booster.card.result.model.SectionCard;
import com.apusapps.tools.booster.card.result.model.TitleCard;
import com.apusapps.tools.booster.card.result.model.UsageAccessCard;
import com.augeapps.common.list.ListItem;
import com.cydanex.R;

import org.galvalor.stark.nativeads.NativeAdContent;

/**
 * Wraps a result-card model in a list item that draws it. A plain card sits inset in the list and
 * a wide card spans the full row. The card view (title, summary, action button) is shared with
 * the boost page's CardItems.
 */
public final class CardFactory {

    /**
     * These are the view types given to ListItem. CardItems reuses KIND_CARD and adds its own
     * value 2, so any new kind here must avoid 2.
     */
    static final int KIND_CARD = 0;
    static final int KIND_WIDE = 1;

    /**
     * The usage-access strings, also used by CardItems for its app-exit card.
     */
    static final int USAGE_ACCESS_TITLE = R.string.card_usage_access_title;
    static final int USAGE_ACCESS_SUMMARY = R.string.card_usage_access_summary;
    static final int USAGE_ACCESS_ACTION = R.string.card_usage_access_action;

    public static ListItem<BaseCard> newCard(BaseCard card) {
        return wrap(card, KIND_CARD);
    }

    public static ListItem<BaseCard> newWideCard(BaseCard card) {
        return wrap(card, KIND_WIDE);
    }

    /**
     * The kind becomes the item's viewType, which onCreateView reads back to choose a wide or an
     * inset card.
     */
    private static ListItem<BaseCard> wrap(BaseCard card, int kind) {
        return new ListItem<BaseCard>(card, kind) {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Section cards get a bare divider View with no children.
                if (data instanceof SectionCard) {
                    return newDivider(parent.getContext());
                }
                return newCardView(parent.getContext(), viewType == KIND_WIDE);
            }

            @Override
            public void onBindView(View view) {
                bind(view, data);
            }
        };
    }

    private static void bind(View view, BaseCard card) {
        // bindCardView casts the view to ViewGroup, and a plain divider View is not one, so
        // binding past this point would throw ClassCastException.
        if (card instanceof SectionCard) {
            return;
        }
        // Any field left null is hidden later. A card type that matches no branch below shows no
        // text at all but still gets its listeners.
        CharSequence title = null;
        CharSequence summary = null;
        CharSequence action = null;
        if (card instanceof TitleCard) {
            title = ((TitleCard) card).title;
            summary = ((TitleCard) card).subtitle;
        } else if (card instanceof BoostCard) {
            BoostCard boostCard = (BoostCard) card;
            title = boostCard.title;
            summary = boostCard.label;
            action = boostCard.actionText;
        } else if (card instanceof ChargingLockerCard) {
            ChargingLockerCard lockerCard = (ChargingLockerCard) card;
            title = lockerCard.title;
            // The button text is set only when showAction is true; null hides the button.
            action = lockerCard.showAction
                    ? view.getContext().getString(R.string.label_turn_on) : null;
        } else if (card instanceof UsageAccessCard) {
            title = view.getContext().getString(USAGE_ACCESS_TITLE);
            summary = view.getContext().getString(USAGE_ACCESS_SUMMARY);
            action = view.getContext().getString(USAGE_ACCESS_ACTION);
        } else if (card instanceof NativeAdCard && ((NativeAdCard) card).nativeAd != null) {
            NativeAdContent content = ((NativeAdCard) card).nativeAd.getContent();
            if (content != null) {
                title = content.title;
                action = content.callToAction;
            }
        }
        // The listeners come from the base card, so every type passes them, even one whose texts
        // are all null.
        bindCardView(view, title, summary, action, card.clickListener, card.actionListener);
    }

    /**
     * A card with a title, a summary and an action button, in that child order.
     */
    static View newCardView(Context context, boolean wide) {
        // Sizes are dp converted to pixels. At density 2.0, pad is 32 px and the gap above each
        // card is 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Wide cards span the row edge to edge with square corners. Inset cards get half-pad side
        // margins and 4 dp corners.
        if (wide) {
            params.setMargins(0, pad / 2, 0, 0);
        } else {
            background.setCornerRadius(4 * density);
            params.setMargins(pad / 2, pad / 2, pad / 2, 0);
        }
        card.setBackground(background);
        card.setLayoutParams(params);

        // Children are added as title, summary, action, which is the order bindCardView reads them
        // by index.
        TextView title = new TextView(context);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        card.addView(title);
        TextView summary = new TextView(context);
        summary.setTextColor(Color.DKGRAY);
        card.addView(summary);
        Button action = new Button(context);
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // END puts the button at the trailing edge in both left-to-right and right-to-left
        // layouts.
        actionParams.gravity = Gravity.END;
        card.addView(action, actionParams);
        return card;
    }

    /**
     * Expects a view from newCardView; any other layout breaks the index-based casts.
     */
    static void bindCardView(View view, CharSequence title, CharSequence summary, CharSequence action,
            View.OnClickListener cardListener, View.OnClickListener actionListener) {
        ViewGroup card = (ViewGroup) view;
        setText((TextView) card.getChildAt(0), title);
        setText((TextView) card.getChildAt(1), summary);
        setText((TextView) card.getChildAt(2), action);
        card.setOnClickListener(cardListener);
        // This is set after the listener, so a null cardListener leaves the card not clickable and
        // without press feedback.
        card.setClickable(cardListener != null);
        // Views are rebound when reused, so passing null clears a listener left over from an
        // earlier card.
        card.getChildAt(2).setOnClickListener(actionListener);
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        // Null or empty text hides the view with GONE, so it takes no space. For example, a title
        // card with no subtitle shows one line and no button.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private static View newDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        // The divider is at least 1 px tall even at density below 1; for example, 0.75 would
        // truncate to 0.
        int height = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        // A top margin of 8 dp spaces the divider from the card above it.
        params.setMargins(0, (int) (8 * context.getResources().getDisplayMetrics().density), 0, 0);
        divider.setLayoutParams(params);
        return divider;
    }
}
