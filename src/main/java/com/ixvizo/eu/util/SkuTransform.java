/*
 * Packs a product class and SKU into "0x" plus eight lowercase hex digits, four for each value.
 */
package com.ixvizo.eu.util;

public class SkuTransform {
	/**
	 * Example: class 6, sku 6 gives "0x00060006".
	 */
	public static String mergeClassSku(short proClass, short sku) {
		// Masking with 0xFFFF reads the short as unsigned, so -1 gives "ffff" rather than eight
		// digits.
		String proClass1 = Integer.toHexString(proClass & 0xFFFF);
		String sku1 = Integer.toHexString(sku & 0xFFFF);
		int proClassLg = proClass1.length();
		int skuLg = sku1.length();
		if(proClass1.length()<4){
			for(int i=0;i<4-proClassLg;i++){
				proClass1="0"+proClass1;
			}
		}
		if(sku1.length()<4){
			for(int i=0;i<4-skuLg;i++){
				sku1="0"+sku1;
			}
		}
		return "0x"+proClass1+sku1;
	}
}
