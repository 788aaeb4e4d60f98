/*
 * One recognised item: its keyword, root text and numeric score.
 */
package com.ralrobex.scanlibrary.bean;

import java.io.Serializable;

/**
 * Serializable, so it can be put into an Intent extra.
 */
public class DiscernInfoBean implements Serializable {
    public String keyword;
    public String root;
    public double score;
}
