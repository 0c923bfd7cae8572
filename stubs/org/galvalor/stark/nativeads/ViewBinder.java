// Stand-in for the ad SDK's view binder: a plain holder of the ad's root view and the ids of its
// parts. Ids that are not set stay 0.
package org.galvalor.stark.nativeads;

import android.view.View;

public class ViewBinder {
    public final View root;
    public final int mainImageId;
    public final int iconImageId;
    public final int titleId;
    public final int textId;
    public final int adChoiceId;
    public final int callToActionId;

    ViewBinder(Builder builder) {
        root = builder.root;
        mainImageId = builder.mainImageId;
        iconImageId = builder.iconImageId;
        titleId = builder.titleId;
        textId = builder.textId;
        adChoiceId = builder.adChoiceId;
        callToActionId = builder.callToActionId;
    }

    public static class Builder {
        final View root;
        public int mainImageId;
        public int iconImageId;
        public int titleId;
        public int textId;
        public int adChoiceId;
        public int callToActionId;

        public Builder(View root) {
            this.root = root;
        }

        public ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
