/*
 * Three public strings, each starting empty rather than null.
 */
package com.ellaren.alphahdwall.model;

public class MyOwnAD {
    public String pkg = "";

    public String title = "";

    public String content = "";
}
