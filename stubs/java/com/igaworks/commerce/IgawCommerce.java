// Stands in for com.igaworks.commerce.IgawCommerce (IGAWorks analytics).
package com.igaworks.commerce;

public class IgawCommerce {
	public enum Currency { JP_JPY }

	public enum IgawPaymentMethod { MobilePayment }
}
