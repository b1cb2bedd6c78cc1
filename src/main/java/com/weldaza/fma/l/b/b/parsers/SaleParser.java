/*
 * Parses one Sale element into a Sale, reading its long ID, three date fields and a nested
 * Location through the shared LocationParser.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.Sale;

import org.xmlpull.v1.XmlPullParser;

public class SaleParser extends BaseXmlParser<Sale> {

	private static SaleParser instance = new SaleParser();
	
	public static SaleParser getInstance() {
		return instance;
	}

	@Override
	public Sale parse(XmlPullParser p) throws Exception {
		p.require(XmlPullParser.START_TAG, null, "Sale");

		Sale o = new Sale();

		while (p.nextTag() == XmlPullParser.START_TAG) {
			String name = p.getName();

			if (name.equals("ID")) {
				o.setSaleId(parseLong(readText(p)));
			} else if (name.equals("SaleTime")) {
				// SaleTime, SaleDate and SaleDateTime each go through the same parseDate helper
				// and are stored separately.
				o.setSaleTime(parseDate(readText(p)));
			} else if (name.equals("SaleDate")) {
				o.setSaleDate(parseDate(readText(p)));
			} else if (name.equals("SaleDateTime")) {
				o.setSaleDateTime(parseDate(readText(p)));
			} else if (name.equals("Location")) {
				o.setLocation(LocationParser.getInstance().parse(p));
			} else {
				skipElement(p);
			}
		}

		p.require(XmlPullParser.END_TAG, null, "Sale");

		return o;
	}
}
