/*
 * Builds a settings row from one inflated layout with an optional icon, a title, an optional
 * summary, an optional switch, a divider and an optional trailing image. The constructor reads the
 * Preference styleable attributes once to fill and show these parts. The public setters then
 * change the summary, the switch's checked state and listener, and the enabled state. Detaching
 * the row from its window dismisses the popup of any ApusDialog it holds.
 */
package com.renrenor.launcher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrenor.tools.booster.R;

public class ApusPreference extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView summaryView;
    private ImageView rightArrow;
    private Switch switchView;
    private View divider;
    private View spinner;
    private ApusDialog dialog;

    public Switch getSwitch() {
        return this.switchView;
    }

    public ApusPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Preference);
        inflate(context, R.layout.widget_apus_preference, this);
        this.titleView = (TextView) findViewById(com.facebook.ads.R.id.title);
        this.summaryView = (TextView) findViewById(org.saturn.sdk.R.id.summary);
        this.switchView = (Switch) findViewById(com.jalriria.cleaner.R.id.switch1);
        this.rightArrow = (ImageView) findViewById(com.jalriria.cleaner.R.id.right_arrow);
        this.iconView = (ImageView) findViewById(com.facebook.ads.R.id.icon);
        this.divider = (View) findViewById(com.jalriria.cleaner.R.id.divider);
        this.spinner = (View) findViewById(com.jalriria.cleaner.R.id.spinner);

        // Despite its name, this holds each integer attribute in turn: title text, title colour,
        // summary text and summary colour.
        int summaryMsgRes;

        // A resource id of 0 means the attribute is absent, so the layout's title text is kept.
        summaryMsgRes = a.getResourceId(1, 0);
        if (summaryMsgRes > 0) {
            this.titleView.setText(summaryMsgRes);
        }

        // A colour of 0 counts as unset, so a fully transparent colour cannot be applied through
        // this attribute.
        summaryMsgRes = a.getColor(3, 0);
        if (summaryMsgRes != 0) {
            this.titleView.setTextColor(summaryMsgRes);
        }

        summaryMsgRes = a.getResourceId(4, 0);
        if (summaryMsgRes > 0) {
            // 0 is View.VISIBLE, so the summary is shown only when summary text is given.
            this.summaryView.setVisibility(0);
            this.summaryView.setText(summaryMsgRes);
        }

        summaryMsgRes = a.getColor(5, 0);
        if (summaryMsgRes != 0) {
            this.summaryView.setTextColor(summaryMsgRes);
        }

        // 8 is View.GONE, so without this attribute the switch takes no space in the row.
        if (a.getBoolean(6, false)) {
            this.switchView.setVisibility(0);
        } else {
            this.switchView.setVisibility(8);
        }
        this.switchView.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
            }
        });
        // A true value hides the divider; by default it stays visible.
        if (a.getBoolean(8, false)) {
            this.divider.setVisibility(8);
        } else {
            this.divider.setVisibility(0);
        }

        // Attribute 0 supplies the left icon and attribute 7 the trailing image; each view is
        // shown only when its drawable is present.
        Drawable icon = a.getDrawable(0);
        if (icon != null) {
            this.iconView.setVisibility(0);
            this.iconView.setImageDrawable(icon);
        }

        icon = a.getDrawable(7);
        if (icon != null) {
            this.rightArrow.setVisibility(0);
            this.rightArrow.setImageDrawable(icon);
        }
        // Must come after the last read, because the TypedArray cannot be used once recycled.
        a.recycle();
    }

    /**
     * These switch helpers do nothing when the layout has no switch view.
     */
    public void setChecked(boolean isChecked) {
        if (this.switchView != null) {
            this.switchView.setChecked(isChecked);
        }
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        if (this.switchView != null) {
            this.switchView.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    /**
     * Ids of 0 or less are ignored, so this cannot clear or hide a summary once shown.
     */
    public void setSummary(int id) {
        if (this.summaryView != null && id > 0) {
            this.summaryView.setVisibility(0);
            this.summaryView.setText(id);
        }
    }

    /**
     * Null or empty text is ignored, so the summary keeps its earlier text and visibility.
     */
    public void setSummary(String summary) {
        if (this.summaryView != null && !TextUtils.isEmpty(summary)) {
            this.summaryView.setVisibility(0);
            this.summaryView.setText(summary);
        }
    }

    /**
     * Passes the enabled state on to the switch so it follows the row.
     */
    @Override
    public void setEnabled(boolean p) {
        super.setEnabled(p);
        if (this.switchView != null) {
            this.switchView.setEnabled(p);
        }
    }

    /**
     * Dismisses the dialog's popup when this row leaves its window, so it is not left showing over
     * a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.dialog != null) {
            if (this.dialog.popup != null) {
                this.dialog.popup.dismiss();
            }
        }
    }

}
