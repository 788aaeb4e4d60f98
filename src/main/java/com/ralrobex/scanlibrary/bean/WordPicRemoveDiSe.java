/*
 * Carries the single image_processed string of a processed-picture response.
 */
package com.ralrobex.scanlibrary.bean;

public class WordPicRemoveDiSe {
    public String image_processed;
}
