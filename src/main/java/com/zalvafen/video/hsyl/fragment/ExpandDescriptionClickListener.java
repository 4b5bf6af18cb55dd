/*
 * Toggles the fragment's description between the full text and a short preview on each click,
 * flipping the expanded flag and switching the toggle label and icon to match.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

import com.zalvafen.video.hsyl.R;

class ExpandDescriptionClickListener implements View.OnClickListener {
    final VDIntroduceFragment introduceFragment;

    ExpandDescriptionClickListener(VDIntroduceFragment vDIntroduceFragment) {
        introduceFragment = vDIntroduceFragment;
    }

    @Override
    public void onClick(View view) {
        if (introduceFragment.expanded) {
            introduceFragment.expanded = false;
            introduceFragment.toggleText.setText("展开");
            introduceFragment.toggleIcon.setImageResource(R.drawable.open_icon);
            // A description longer than 75 characters collapses to its first 74 characters plus
            // "...", so 100 characters show 74 and the ellipsis, while exactly 75 characters show
            // in full.
            if (introduceFragment.description.length() > 75) {
                introduceFragment.descriptionText.setText(introduceFragment.description
                        .substring(0, 74) + "...");
            } else {
                introduceFragment.descriptionText.setText(introduceFragment.description);
            }
        } else {
            introduceFragment.expanded = true;
            introduceFragment.toggleText.setText("收起");
            introduceFragment.toggleIcon.setImageResource(R.drawable.close_icon);
            introduceFragment.descriptionText.setText(introduceFragment.description);
        }
    }
}
