/*
 * Parses one Service element into a Service. The element name comes from getTagName, so
 * ServiceListParser can reuse the same rules for Row elements. Prices, taxes and the count go
 * through typed helpers, while the ID and the location ID are kept as text.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.Service;

import org.xmlpull.v1.XmlPullParser;

public class ServiceParser extends BaseXmlParser<Service> {

	private static ServiceParser instance = new ServiceParser();

	public static ListParser<Service> newListParser() {
		return new ListParser<Service>(instance);
	}
	
	@Override
	public Service parse(XmlPullParser p) throws Exception {
		p.require(XmlPullParser.START_TAG, null, getTagName());

		Service o = new Service();

		while (p.nextTag() == XmlPullParser.START_TAG) {
			String name = p.getName();

			if (name.equals("ID")) {
				o.setServiceID(readText(p));
				
			} 
			
			else if (name.equals("Price")) {
				o.setPrice(parseDouble(readText(p)));
				
			} else if (name.equals("OnlinePrice")) {
				o.setOnlinePrice(parseDouble(readText(p)));
			} 
			
			else if (name.equals("TaxRate")) {
				o.setTaxRate(parseDouble(readText(p)));
				
			}  else if (name.equals("Tax1")) {
				// Tax1 always overwrites the rate, while Tax2 through Tax5 apply only while the
				// rate is still zero or below, so the first positive one after Tax1 wins. For
				// example, TaxRate 0, Tax1 0, Tax2 7.5 and Tax3 5 give 7.5. Tax3 fails its
				// condition, falls to the final else and is skipped, so the result depends on the
				// order of the elements.
				o.setTaxRate(parseDouble(readText(p)));
				
			} else if (name.equals("Tax2") && o.getTaxRate() <= 0) {
				o.setTaxRate(parseDouble(readText(p)));
				
			} else if (name.equals("Tax3") && o.getTaxRate() <= 0) {
				o.setTaxRate(parseDouble(readText(p)));
				
			} else if (name.equals("Tax4") && o.getTaxRate() <= 0) {
				o.setTaxRate(parseDouble(readText(p)));
				
			} else if (name.equals("Tax5") && o.getTaxRate() <= 0) {
				o.setTaxRate(parseDouble(readText(p)));
				
			} 
			
			else if (name.equals("ProductID")) {
				// ProductID, CategoryID and TypeGroupID are read as longs, while the service ID
				// stays a string.
				o.setProductID(parseLong(readText(p)));
				
			} 
			
			else if (name.equals("CategoryID")) {
				o.setCategoryID(parseLong(readText(p)));
				
			} 
			
			else if (name.equals("Name")) {
				o.setName(readText(p));
				
			} 
			
			else if (name.equals("Count")) {
				o.setCount(parseInteger(readText(p)));
				
			} 
			
			else if (name.equals("Description")) {
				o.setDescription(readText(p));
					
			} 
			
			else if (name.equals("TypeGroupID")) {
				o.setTypeGroupID(parseLong(readText(p)));
					
			} 
			
			else if (name.equals("TypeGroup")) {
				o.setTypeGroup(readText(p));
					
			} 
			
			else if (name.equals("TaxIncluded")) {
				// TaxIncluded is parsed as a number, not a boolean.
				o.setTaxIncluded(parseDouble(readText(p)));
					
			} 
			
			else if (name.equals("LocationID")) {
				o.setLocationID(readText(p));
					
			} 
			
			else {
				skipElement(p);
			}
		}
		
		p.require(XmlPullParser.END_TAG, null, getTagName());

		return o;
	}

	/**
	 * ServiceListParser overrides this so the same field rules apply to Row elements.
	 */
	protected String getTagName() {
		return "Service";
	}
}
