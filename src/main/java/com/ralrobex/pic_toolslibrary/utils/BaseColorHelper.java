/*
 * Adds nothing to TapDetector; it only gives that behaviour this type name.
 */
package com.ralrobex.pic_toolslibrary.utils;

public class BaseColorHelper extends TapDetector {
}
