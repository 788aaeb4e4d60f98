/*
 * Five text fields of a recognised wine, each shown on its own line.
 */
package com.ralrobex.scanlibrary.bean;

public class RedWineBean {
    public String wineNameCn;
    public String countryCn;
    public String wineryCn;
    public String color;
    public String grapeCn;
}
