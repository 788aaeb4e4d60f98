/*
 * Holds the text fields of one recognised card; the scan screens join some of them for display.
 */
package com.ralrobex.scanlibrary.bean;

public class CardInfoBean {
    public String name;
    public String card_number;
    public String birthday;
    public String valid_date;
    public String bank_name;
}
