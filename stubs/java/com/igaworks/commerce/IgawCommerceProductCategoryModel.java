// Stands in for com.igaworks.commerce.IgawCommerceProductCategoryModel (IGAWorks analytics).
package com.igaworks.commerce;

public class IgawCommerceProductCategoryModel {
	public static IgawCommerceProductCategoryModel create(String... categories) {
		return new IgawCommerceProductCategoryModel();
	}
}
