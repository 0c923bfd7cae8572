// Replacement for the boost screen's settings menu: a drop-down dialog under the settings icon.
package com.apusapps.tools.booster.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apusapps.tools.booster.util.DisplayUtils;
import com.cydanex.R;
import com.turbo.global.utils.SharedPrefUtils;

public class SettingPopup {

    /** Item ids, in menu order, as onSettingItemClick receives them. */
    private static final int[] ITEMS = {0, 4, 8, 9, 10, 3, 5, 7, 11};

    public final Dialog popupDialog;

    private final Activity host;
    private final ImageView anchor;
    private final SettingPopupListener listener;
    private final LinearLayout menu;

    public SettingPopup(Activity host, ImageView anchor, SettingPopupListener listener) {
        this.host = host;
        this.anchor = anchor;
        this.listener = listener;
        menu = new LinearLayout(host);
        menu.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(4));
        menu.setBackground(background);

        popupDialog = new Dialog(host) {
            @Override
            protected void onStart() {
                super.onStart();
                // Rebuilt on every show so the "new" dots follow the prefs.
                buildItems();
                placeAtAnchor(getWindow());
            }
        };
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(menu);
        popupDialog.setCanceledOnTouchOutside(true);
        Window window = popupDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void buildItems() {
        menu.removeAllViews();
        for (final int item : ITEMS) {
            TextView row = new TextView(host);
            row.setText(labelOf(item));
            row.setTextSize(16);
            row.setTextColor(0xFF333333);
            row.setMinWidth(dp(160));
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            if (isNew(item)) {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(0xFFD32F2F);
                dot.setSize(dp(8), dp(8));
                row.setCompoundDrawablesWithIntrinsicBounds(null, null, dot, null);
                row.setCompoundDrawablePadding(dp(8));
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupDialog.dismiss();
                    listener.onSettingItemClick(item);
                }
            });
            menu.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private CharSequence labelOf(int item) {
        switch (item) {
            case 0:
                return host.getString(R.string.setting_popup_quick_boost);
            case 3:
                return host.getString(R.string.boost_share_title);
            case 4:
                return host.getString(R.string.setting_popup_lock_screen);
            case 5:
                return host.getString(R.string.setting_popup_about);
            case 7:
                return host.getString(R.string.label_settings);
            case 8:
                return host.getString(R.string.setting_popup_app_lock);
            case 9:
                return host.getString(R.string.setting_popup_message_box);
            case 10:
                return host.getString(R.string.smart_lock_title);
            default:
                return host.getString(R.string.label_more);
        }
    }

    /** Message box and smart lock carry a dot until the screen clears their flag. */
    private boolean isNew(int item) {
        if (item == 9) {
            return SharedPrefUtils.getBoolean(host, "sp_key_message_box.guide_new_function_alert", true);
        }
        if (item == 10) {
            return SharedPrefUtils.getBoolean(host, "sp_key_smart_lock.guide_red.dot.switch", true);
        }
        return false;
    }

    /** Puts the menu's top right corner under the anchor's bottom right corner. */
    private void placeAtAnchor(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            Rect frame = new Rect();
            host.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            params.x = Math.max(0, frame.right - location[0] - anchor.getWidth());
            params.y = Math.max(0, location[1] + anchor.getHeight() - frame.top);
        }
        window.setAttributes(params);
    }

    private int dp(float dp) {
        return DisplayUtils.dpToPx(host, dp);
    }
}
