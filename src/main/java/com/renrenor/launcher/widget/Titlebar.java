/*
 * Builds a title bar from one inflated layout holding a back control, a title, a right text
 * button, and optional setting and more buttons. The constructor reads the Titlebar styleable
 * attributes once to set the title, background colour, back visibility, right button text and the
 * setting and more icons, showing each part only when its attribute is given. The public setters
 * adjust the title, back icon, background and buttons afterwards, and each first checks that its
 * view exists.
 */
package com.renrenor.launcher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrenor.tools.booster.R;
import com.renrenor.tools.booster.util.DimenUtils;

public class Titlebar extends LinearLayout {

	private ImageView backIcon;
	private LinearLayout settingButton;
	private LinearLayout moreButton;
	private TextView titleView;
	private TextView rightButton;
	private LinearLayout titlebarLayout;

	public Titlebar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Titlebar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The two-argument constructor passes 0 here, so no default style attribute is consulted.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.Titlebar, defStyle, 0);
		inflate(getContext(), R.layout.widget_titlebar, this);
		titleView = (TextView) findViewById(com.facebook.ads.R.id.title);
		backIcon = (ImageView) findViewById(org.mimas.notify.R.id.back_icon);
		titlebarLayout = (LinearLayout) findViewById(com.jalriria.cleaner.R.id.titlebar_layout);
		rightButton = (TextView) findViewById(com.jalriria.cleaner.R.id.right_btn);
		settingButton = (LinearLayout) findViewById(com.jalriria.cleaner.R.id.setting);
		moreButton = (LinearLayout) findViewById(com.jalriria.cleaner.R.id.more);
		String title = ta.getString(1);
		int color;
		if (titleView != null) {
			if (!TextUtils.isEmpty(title)) {
				titleView.setText(title);
			} else {
				// INVISIBLE rather than GONE keeps the title's space, so the other views do not
				// shift when there is no title.
				titleView.setVisibility(View.INVISIBLE);
			}
		}

		if (titlebarLayout != null) {
			// A colour of 0 leaves the layout's background in place, so a fully transparent colour
			// cannot be set through the attribute; setBackgroundColor has no such limit.
			color = ta.getColor(2, 0);
			if (color != 0) {
				titlebarLayout.setBackgroundColor(color);
			}
		}

		// This flag hides the view with id back, which is a different view from the backIcon that
		// setBackIconVisible toggles.
		final boolean hideBack = ta.getBoolean(4, false);
		View backbtn = findViewById(com.doit.aar.applock.R.id.back);
		if (backbtn != null) {
			backbtn.setVisibility(hideBack ? View.GONE : View.VISIBLE);
		}

		if (titleView != null) {
			titleView.setPadding(
					DimenUtils.dpToPx(context, hideBack ? 16.0F : 5.0F), 0, 0, 0);
		}

		if (rightButton != null) {
			String rightButtonTxt = ta.getString(3);
			if (!TextUtils.isEmpty(rightButtonTxt)) {
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setText(rightButtonTxt);
			} else {
				rightButton.setVisibility(View.GONE);
			}
		}

		// A resource id of 0 means no setting icon was given, so the setting button keeps the
		// visibility the layout declares; the more button below follows the same rule.
		int mResId = ta.getResourceId(5, 0);
		if (mResId > 0) {
			if (settingButton != null) {
				settingButton.setVisibility(View.VISIBLE);
			}
			ImageView settingImageView = (ImageView) findViewById(com.jalriria.cleaner.R.id.setting_img);
			if (settingImageView != null) {
				settingImageView.setImageResource(mResId);
			}
		}

		int moreResId = ta.getResourceId(0, 0);
		if (moreResId > 0) {
			if (moreButton != null) {
				moreButton.setVisibility(View.VISIBLE);
			}
			ImageView moreImageView = (ImageView) findViewById(com.jalriria.cleaner.R.id.more_img);
			if (moreImageView != null) {
				moreImageView.setImageResource(moreResId);
			}
		}

		// Must stay after the last attribute read, because the TypedArray cannot be used once
		// recycled.
		ta.recycle();
	}

	public void setSettingEnable(boolean p) {
		if (settingButton != null) {
			settingButton.setEnabled(p);
		}
	}

	public void setMoreEnable(boolean p) {
		if (moreButton != null) {
			moreButton.setEnabled(p);
		}
	}

	/**
	 * Only a true flag has an effect; passing false does not undo an earlier single-line setting.
	 */
	public void setSingleLineFlag(boolean p) {
		try {
			if (p && titleView != null) {
				titleView.setSingleLine(true);
				titleView.setEllipsize(TextUtils.TruncateAt.END);
			}
		} catch (Exception e) {
		}
	}

	public void setTitltGrivaty(int gravity) {
		try {
			if (titleView != null) {
				titleView.setGravity(gravity);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * A visible back icon gives the title 5dp of left padding, a hidden one 16dp.
	 */
	public void setBackIconVisible(boolean visible) {
		// Changes backIcon rather than the back view the constructor hides, and resets the title
		// padding to match.
		if (backIcon != null) {
			backIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
			titleView
					.setPadding(
							DimenUtils.dpToPx(getContext(),
									visible ? 5.0F : 16.0F), 0, 0, 0);
		}
	}

	/**
	 * Also undoes the INVISIBLE state the constructor sets when no title attribute is given.
	 */
	public void setTitle(String title) {
		if (titleView != null) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}
	}

	public void setTitleColor(int color) {
		if (titleView != null) {
			titleView.setTextColor(color);
		}
	}

	/**
	 * Takes a View visibility constant such as View.GONE.
	 */
	public void setTitleVisible(int visibility) {
		if (titleView != null) {
			titleView.setVisibility(visibility);
		}
	}

	public void setBackIcon(int backIconId) {
		if (backIcon != null) {
			backIcon.setImageResource(backIconId);
		}
	}

	public void setBackIconColorFilter(int filter) {
		if (backIcon != null) {
			backIcon.setColorFilter(filter);
		}
	}

	/**
	 * Colours the inner titlebar layout instead of this view, the same target as the constructor's
	 * colour attribute.
	 */
	@Override
	public void setBackgroundColor(int color) {
		if (titlebarLayout != null) {
			titlebarLayout.setBackgroundColor(color);
		}
	}

	/**
	 * Unlike setSettingEnable, this hides the button with GONE, so it takes no space.
	 */
	public void setRightSettingBtnVisible(boolean visible) {
		if (settingButton != null) {
			settingButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
