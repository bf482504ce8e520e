/*
 * Declares an empty OACPService class with no fields or methods.
 */
package com.ixvizo.sig.oppleblesiglib.core.ble.ots;

public class OACPService {
}
