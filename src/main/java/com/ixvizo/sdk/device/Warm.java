/*
 * Interface declaring no members, so implementing it adds no methods.
 */
package com.ixvizo.sdk.device;

public interface Warm{
}
