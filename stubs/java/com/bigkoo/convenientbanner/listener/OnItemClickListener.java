package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for the unserved com.bigkoo:convenientbanner library: told which page of a
 * ConvenientBanner (its position in the data list) was tapped.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
