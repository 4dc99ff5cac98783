/*
 * Presents a grid of apps that can receive a share, plus one final QR code cell, and hands the
 * chosen target to ShareHelper. onCreate reads the message, subject, optional URI, wallpaper flag,
 * title and summary from the launching intent, then asks ShareHelper for the share targets. With
 * fewer than two targets the grid is skipped and ShareHelper's default share runs instead;
 * otherwise ShareAdapter fills the grid. The fields itemCount and resolveInfos are shared by the
 * adapter and onItemClick, and both treat the last position as the QR code entry rather than an
 * app.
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

    private GridView gridView;
    private Context context;
    private LayoutInflater inflater;
    private ShareAdapter adapter;
    /**
     * Number of grid cells, one per resolved target plus the QR code cell, so the last valid
     * position is itemCount - 1; it is set only when the grid is built.
     */
    private int itemCount;
    private List<ResolveInfo> resolveInfos;
    private String shareMessage;
    private String shareSubject;
    /**
     * Stays null when the intent has no extra_uri and is handed to ShareHelper in that state.
     */
    private Uri shareUri;
    private boolean shareWallpaper;
    private String title;
    private String summary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sns_share_dialog);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }

        shareMessage = intent.getStringExtra("extra_sns_message");
        shareSubject = intent.getStringExtra("extra_sns_subject");
        String uri = intent.getStringExtra("extra_uri");
        shareWallpaper = intent.getBooleanExtra("extra_share_wallpaper", false);
        title = intent.getStringExtra("extra_title");
        summary = intent.getStringExtra("extra_summary");

        // An empty or absent title or summary leaves the text the layout already holds.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.dialog_title)).setText(title);
        }
        if (!TextUtils.isEmpty(summary)) {
            ((TextView) findViewById(com.jalriria.cleaner.R.id.dialog_message)).setText(summary);
        }
        if (uri != null) {
            shareUri = Uri.parse(uri);
        }
        context = getApplicationContext();
        inflater = LayoutInflater.from(context);
        gridView = (GridView) findViewById(com.jalriria.cleaner.R.id.gridView);
        resolveInfos = ShareHelper.queryShareTargets(context, shareWallpaper);
        // A null result closes the dialog without sharing anything.
        if (resolveInfos == null) {
            finish();
        } else if (resolveInfos.size() < 2) {
            finish();
            ShareHelper.shareByDefault(context, shareMessage, shareSubject,
                    shareUri);
        } else {
            // one extra cell at the end for the QR code entry
            itemCount = resolveInfos.size() + 1;
            adapter = new ShareAdapter();
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
            findViewById(com.jalriria.cleaner.R.id.btn_close).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public final void onClick(View v) {
                            finish();
                        }
                    });
        }
    }

    /**
     * The last position opens QRCodeActivity and any other position indexes resolveInfos for the
     * package to share to. For example, with three targets itemCount is 4, positions 0 to 2 share
     * and position 3 shows the QR code. The dialog finishes after either choice.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        ResolveInfo ri;
        String pkg;
        if (resolveInfos != null) {
            if (position == this.itemCount - 1) {
                Intent i = new Intent(this, QRCodeActivity.class);
                startActivity(i);
                finish();
            } else {
                // Any exception from the lookup or the share is swallowed, and the dialog still
                // closes below.
                try {
                    ri = resolveInfos.get(position);
                    pkg = ri.activityInfo.packageName;
                    ShareHelper.shareToPackage(context, pkg, shareMessage,
                            shareSubject, shareUri);
                } catch (Exception e) {
                }
            }
            finish();
        }

    }

    /**
     * Holds the icon and label views of one grid cell on the cell's tag, so a recycled cell skips
     * findViewById.
     */
    static final class ViewHolder {
        ImageView iconView;
        TextView labelView;
    }

    /**
     * Reads the shared itemCount and resolveInfos fields, and is created only after onCreate has
     * set both.
     */
    private final class ShareAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return itemCount;
        }

        @Override
        public final Object getItem(int position) {
            // The QR code cell has no ResolveInfo behind it, so it reports null.
            if (resolveInfos != null && position != itemCount - 1) {
                return resolveInfos.get(position);
            }
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView,
                ViewGroup parent) {
            ViewHolder viewHolder;
            // A new cell is inflated and tagged only when the grid offers no recycled view;
            // otherwise the holder stored on its tag is reused.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(
                        com.jalriria.cleaner.R.layout.sns_share_dialog_item, parent, false);
                viewHolder.iconView = (ImageView) convertView.findViewById(com.jalriria.cleaner.R.id.app_icon);
                viewHolder.labelView = (TextView) convertView.findViewById(com.jalriria.cleaner.R.id.app_label);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (position == itemCount - 1) {
                viewHolder.iconView.setImageResource(R.drawable.ic_qr_code);
                viewHolder.iconView.setBackgroundResource(R.drawable.bg_group_i);
                viewHolder.labelView.setText(R.string.qr_code);
            } else {
                ResolveInfo ri = resolveInfos.get(position);
                viewHolder.iconView.setImageDrawable(ri.loadIcon(context
                        .getPackageManager()));
                // A recycled cell may have been the QR code cell, so its background is cleared
                // here; without this an app icon could keep the QR cell's background.
                viewHolder.iconView.setBackgroundResource(0);
                viewHolder.labelView.setText(ri.loadLabel(context
                        .getPackageManager()));
            }
            return convertView;
        }

    }

}
