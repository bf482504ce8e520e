/*
 * Declares an empty SKU class with no fields or methods.
 */
package com.ixvizo.sdk.macro;

public class SKU {}
