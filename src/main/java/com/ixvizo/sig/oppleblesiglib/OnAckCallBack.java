/*
 * Declares an empty class with no fields or methods.
 */
package com.ixvizo.sig.oppleblesiglib;

public class OnAckCallBack {

}
