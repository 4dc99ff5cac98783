/*
 * Shows the boost card with a BoostView animation, a CPU temperature line and junk-file entries.
 * At construction the holder registers itself as the BoostView callback and passes the view to
 * com.jalriria.cleaner.a_2.a. Two flags make the first bind special: the model's container height
 * is applied only once, and the animation is started only once. Later binds refresh only the text,
 * the visibility and the click listeners.
 */
package com.lanvavik.tools.booster.card.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvavik.tools.booster.main.card.model.BoostCardModel;
import com.lanvavik.tools.booster.main.card.model.CardModel;
import com.jalriria.cleaner.R;
import com.jalriria.cleaner.widget.BoostView;

public final class BoostCardViewHolder extends CardViewHolder implements CardBinder,
        BoostView.a_2  {
    private View itemRoot = null;
    private View container = null;
    private BoostView boostView = null;
    private TextView cpuTempDesc = null;
    private TextView junkFilesText;

    /**
     * Set after the first start so that rebinding does not restart the animation.
     */
    private boolean animationStarted = false;
    /**
     * Once true, later height values from the model are ignored by this holder.
     */
    private boolean layoutMeasured = false;

    public BoostCardViewHolder(View view) {
        super(view);
        itemRoot = view;

        boostView = (BoostView) view.findViewById(R.id.boost_view);
        junkFilesText = (TextView) view.findViewById(R.id.junk_files);
        cpuTempDesc = (TextView) view.findViewById(R.id.cpu_temp_desc);
        container = view.findViewById(R.id.container);

        boostView.setCallback(this);
        com.jalriria.cleaner.a_2.a(boostView);
    }

    @Override
    public void bind(CardModel model) {
        BoostCardModel m = (BoostCardModel) model;
        // The height is applied only when the container already has layout params, because they
        // are cast to MarginLayoutParams and edited in place.
        if (container.getLayoutParams() != null) {
            if (!layoutMeasured) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
                lp.height = m.height;
                container.setLayoutParams(lp);

                layoutMeasured = true;
            }
        }

        if (!animationStarted) {
            boostView.a(1f, 1f);
            boostView.a();

            animationStarted = true;
        }
        if (cpuTempDesc != null) {
            cpuTempDesc.setText(m.cpuTempDesc);
        }

        // Any alpha below 1 hides the whole card with INVISIBLE, which keeps its space; an alpha
        // of 1 or more shows it.
        if (m.alpha < 1f) {
            itemRoot.setVisibility(View.INVISIBLE);
        } else {
            itemRoot.setVisibility(View.VISIBLE);
        }

        // Four views share the model's single click listener.
        cpuTempDesc.setOnClickListener(m.clickListener);
        junkFilesText.setOnClickListener(m.clickListener);
        itemRoot.findViewById(R.id.junk_files_img).setOnClickListener(m.clickListener);
        itemRoot.findViewById(R.id.cpu_temp_img).setOnClickListener(m.clickListener);
    }

    /**
     * Callback from BoostView; it is empty, so BoostView callbacks trigger nothing here.
     */
    @Override
    public void a() {
    }
}
