/*
 * Holds one currency recognition result as public fields. The constructor assigns all eight values
 * in parameter order.
 */
package com.ralrobex.scanlibrary.bean;

public class CurrencyInfoBean {
    public String currencyName;
    /**
     * An int, unlike the other fields, which are all strings.
     */
    public int hasdetail;
    public String currencyCode;
    public String currencyDenomination;
    public String year;
    public String image;
    public String log_id;
    public String image_processed;

    public CurrencyInfoBean(String currencyName, int hasdetail, String currencyCode, String currencyDenomination,
                            String year, String image, String log_id, String image_processed) {
        this.currencyName = currencyName;
        this.hasdetail = hasdetail;
        this.currencyCode = currencyCode;
        this.currencyDenomination = currencyDenomination;
        this.year = year;
        this.image = image;
        this.log_id = log_id;
        this.image_processed = image_processed;
    }

    /**
     * The only getter, so every other field is read directly.
     */
    public String getImage_processed() {
        return image_processed;
    }
}
