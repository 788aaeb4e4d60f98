/*
 * Access token and its expiry as a long, used by the recognition requests.
 */
package com.ralrobex.scanlibrary.bean;

public class DiscernTokenBean {
    public String access_token;
    public long expires_in;
}
