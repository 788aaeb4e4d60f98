/*
 * Holds recognised text lines and their count; the camera screen joins the lines with newlines.
 */
package com.ralrobex.scanlibrary.bean;

import java.util.List;

public class WordInfoBean {
    public List<Words> words_result;
    public int words_result_num;

    public static class Words {
        public String words;
    }
}
