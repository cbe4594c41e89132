// Stands in for com.igaworks.commerce.IgawCommerceProductModel (IGAWorks analytics).
package com.igaworks.commerce;

/**
 * Here create ignores all its arguments and returns an empty model, while the SDK's model keeps
 * the product's details.
 */
public class IgawCommerceProductModel {
	public static IgawCommerceProductModel create(String productId, String productName, Double price, Double discount, Integer quantity,
			IgawCommerce.Currency currency, IgawCommerceProductCategoryModel category, IgawCommerceProductAttrModel attr) {
		return new IgawCommerceProductModel();
	}
}
