/*
 * Shows a grid of share targets from SnsShareHelper, with message, subject, uri, title and summary
 * read from intent extras. With fewer than two targets it closes and hands the content to
 * SnsShareHelper.shareDefault instead. Otherwise the grid holds one item per target plus a final
 * QR code item, and ShareAdapter reads the shareTargets and itemCount set here. Tapping a target
 * shares to that package, tapping the last item opens QRCodeActivity, and either way the activity
 * finishes.
 */
package com.renrenor.launcher.snsshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ui.lib.R;

import java.util.List;

public class SnsShareDialogActivity extends Activity implements AdapterView.OnItemClickListener {

    private LayoutInflater inflater;
    private GridView gridView;
    private String message;
    private String subject;
    private Uri uri;
    private Context appContext;
    private List<ResolveInfo> shareTargets;
    private int itemCount;
    private ShareAdapter adapter;
    private boolean shareWallpaper;

    private String title;
    private String summary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sns_share_activity);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        message = intent.getStringExtra("extra_sns_message");
        subject = intent.getStringExtra("extra_sns_subject");
        String uriString = intent.getStringExtra("extra_uri");
        // Defaults to false and is passed on to getShareTargets below.
        shareWallpaper = intent.getBooleanExtra("extra_share_wallpaper", false);

        title = intent.getStringExtra("extra_title");
        summary = intent.getStringExtra("extra_summary");

        // The title and summary views keep their layout text when these extras are missing or
        // empty.
        if(!TextUtils.isEmpty(title)) {
            ((TextView)findViewById(R.id.dialog_title)).setText(title);
        }

        if(!TextUtils.isEmpty(summary)) {
            ((TextView)findViewById(com.cydanex.R.id.dialog_message)).setText(summary);
        }

        // uri stays null without the extra and is handed on as it is to both share paths.
        if (uriString != null) {
            uri = Uri.parse(uriString);
        }

        // The application context is used for inflating, loading icons and labels, and sharing.
        appContext = getApplicationContext();
        inflater = LayoutInflater.from(appContext);
        gridView = (GridView)findViewById(com.cydanex.R.id.gridView);
        shareTargets = SnsShareHelper.getShareTargets(appContext, shareWallpaper);

        if (shareTargets == null) {
            finish();
        } else {
            int shareTargetCount = shareTargets.size();
            // With zero or one target, the activity finishes and shareDefault is used. finish()
            // only schedules closing, so the share call after it still runs.
            if (shareTargetCount < 2) {
                finish();
                SnsShareHelper.shareDefault(appContext, message, subject, uri);
            } else {
                // the last grid item is the QR code entry
                itemCount = shareTargetCount + 1;
                // For example, with 3 targets itemCount is 4: positions 0 to 2 map to shareTargets
                // and position 3 is the QR item.
                adapter = new ShareAdapter();
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(this);
                findViewById(com.cydanex.R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Whenever this listener is registered, shareTargets holds at least two entries, because
        // the listener is set only in that branch of onCreate.
        if (shareTargets != null) {
            if (position == itemCount - 1) {
                Intent intent = new Intent(this, QRCodeActivity.class);
                startActivity(intent);
                this.finish();
            } else {
                // Any exception from the lookup or the share call is swallowed, and the activity
                // still finishes below.
                try {
                    String sharePackage = this.shareTargets.get(position).activityInfo.packageName;
                    SnsShareHelper.shareToPackage(appContext, sharePackage, message, subject, uri);
                } catch (Exception e) {

                }
            }
            this.finish();
        }
    }

    /**
     * Caches a row's views in the convertView tag, so recycled rows skip findViewById.
     */
    static final class ViewHolder {
        ImageView icon;
        TextView label;
    }

    private final class ShareAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return itemCount;
        }

        @Override
        public final Object getItem(int pos) {
            // The QR slot has no ResolveInfo, so it yields null.
            if (shareTargets != null && pos != itemCount - 1) {
                return shareTargets.get(pos);
            } else {
                return null;
            }
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(com.cydanex.R.layout.sns_share_dialog_item, parent, false);
                viewHolder.icon = (ImageView)convertView.findViewById(com.cydanex.R.id.app_icon);
                viewHolder.label = (TextView)convertView.findViewById(com.cydanex.R.id.app_label);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }

            // The QR item sets a background, and target rows clear it with 0, because a recycled
            // view may come from the QR slot.
            if (position == itemCount - 1){
                viewHolder.icon.setImageResource(R.drawable.sns_share_qrcode_icon);
                viewHolder.icon.setBackgroundResource(R.drawable.dialog_list_item_bg);
                viewHolder.label.setText(com.cydanex.R.string.share_via_qr_code);
            } else {
                ResolveInfo resInfo = shareTargets.get(position);
                // The icon and label are loaded from the PackageManager each time a row is bound.
                viewHolder.icon.setImageDrawable(resInfo.loadIcon(appContext.getPackageManager()));
                viewHolder.icon.setBackgroundResource(0);
                viewHolder.label.setText(resInfo.loadLabel(appContext.getPackageManager()));
            }

            return convertView;
        }
    }
}
