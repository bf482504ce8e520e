/*
 * Declares an empty class with no fields or methods.
 */
package com.ixvizo.eu.callback;

public class PageCallBack  {
}
