/*
 * Holds shared string constants: the UTF-8 charset name and an empty string.
 */
package com.vs.data.util;

public class ConstDataDefaults {
    public static final String UTF_8 = "UTF-8";
    public static final String EMPTY = "";
}
