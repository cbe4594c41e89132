// Stands in for com.igaworks.commerce.IgawCommerceProductAttrModel (IGAWorks analytics).
package com.igaworks.commerce;

import java.util.Map;

public class IgawCommerceProductAttrModel {
	public IgawCommerceProductAttrModel(Map<String, String> attrData) {
	}
}
