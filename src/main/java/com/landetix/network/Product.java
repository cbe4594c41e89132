/*
 * Holds a purchase's data string and its signature as two package-visible fields.
 */
package com.landetix.network;

public class Product {
	String dataSignature;
	String purchaseData;
}
