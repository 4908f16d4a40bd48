package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for the unserved com.bigkoo:convenientbanner library: makes one page holder of a
 * ConvenientBanner each time a page is shown.
 */
public interface CBViewHolderCreator {
    Holder createHolder();
}
