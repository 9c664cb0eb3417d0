/*
 * An empty class: no fields, no methods, nothing to call.
 */
package com.ellaren.alphahdwall.utils;

public class CategoryUtils {

}
