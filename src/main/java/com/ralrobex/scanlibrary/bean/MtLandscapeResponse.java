/*
 * Carries a single image string from a recognition response.
 */
package com.ralrobex.scanlibrary.bean;

public class MtLandscapeResponse {
    public String image;
}
