// Replacement for the boost page's feature card factory: suggests the CPU cooler when it may run again.
package com.apusapps.tools.booster.feed.cards;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.apusapps.tools.booster.feed.cards.model.FeatureCardData;
import com.cydanex.R;
import com.cydanex.cpu.ui.CpuTempDetectorActivity;
import com.turbo.global.utils.CoolDownState;

public class FeatureCards {

    /**
     * Returns a CPU cooler card once the last cool-down is past its rest interval, otherwise null.
     * The card carries its own action: it opens the CPU temperature check.
     */
    public static FeatureCardData create(Context context) {
        if (!CoolDownState.shouldShowBoost(context)) {
            return null;
        }
        FeatureCardData card = new FeatureCardData();
        card.title = context.getString(R.string.booster_more_info);
        card.cardClickListener = card.buttonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context ctx = view.getContext();
                Intent intent = new Intent(ctx, CpuTempDetectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", 1);
                ctx.startActivity(intent);
            }
        };
        return card;
    }
}
