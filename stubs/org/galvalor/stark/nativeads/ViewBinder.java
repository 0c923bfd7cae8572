// Stand-in for the ad SDK's view binder: keeps neither the ad's root view nor the ids of its parts.
package org.galvalor.stark.nativeads;

import android.view.View;

public class ViewBinder {

    ViewBinder(Builder builder) {
    }

    public static class Builder {
        public int mainImageId;
        public int iconImageId;
        public int titleId;
        public int textId;
        public int adChoiceId;
        public int callToActionId;

        public Builder(View root) {
        }

        public ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
