/*
 * Wraps a list of DiscernInfoBean results under the single field result.
 */
package com.ralrobex.scanlibrary.bean;

import java.util.ArrayList;

public class DiscerInBaseBean {
    public ArrayList<DiscernInfoBean> result;

    /**
     * Returns the list itself, or null when it was never set.
     */
    public ArrayList<DiscernInfoBean> getResult() {
        return result;
    }
}
