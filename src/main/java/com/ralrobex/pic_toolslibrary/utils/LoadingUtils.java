/*
 * Set by DensityUtils.showLoading; null until that has run once.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.app.Dialog;

/**
 * Holds the loading dialog that DensityUtils.showLoading opened.
 */
public final class LoadingUtils {
    public static Dialog dialog;
}
