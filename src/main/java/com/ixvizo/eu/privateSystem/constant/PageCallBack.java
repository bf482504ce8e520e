/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixvizo.eu.privateSystem.constant;

public class PageCallBack {
}
