/*
 * An empty class with no fields or methods.
 */
package com.ixvizo.eu.constant;

public class PageCallBack {
}
