/*
 * Holds a recognition result as a map from a field key to its text, plus an image status string.
 */
package com.ralrobex.scanlibrary.bean;

import java.util.Map;

public class IDCardBean {
    public Map<String, Words> words_result;
    public String image_status;

    public static class Words {
        public String words;
    }
}
