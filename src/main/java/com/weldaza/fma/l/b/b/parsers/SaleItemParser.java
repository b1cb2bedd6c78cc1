/*
 * Parses one SaleItem element into a SaleItem, reading its money fields as doubles and handing the
 * nested Sale to SaleParser, which in turn hands its Location to LocationParser. Only list parsing
 * is exposed, through newListParser.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.SaleItem;

import org.xmlpull.v1.XmlPullParser;

public class SaleItemParser extends BaseXmlParser<SaleItem> {

	private static SaleItemParser instance = new SaleItemParser();

	public static ListParser<SaleItem> newListParser() {
		return new ListParser<SaleItem>(instance);
	}
	
	@Override
	public SaleItem parse(XmlPullParser p) throws Exception {
		p.require(XmlPullParser.START_TAG, null, "SaleItem");

		SaleItem o = new SaleItem();

		while (p.nextTag() == XmlPullParser.START_TAG) {
			String name = p.getName();

			if (name.equals("Sale")) {
				// The nested parser consumes the whole Sale element and ends on its closing tag,
				// so the next nextTag call continues with the following child.
				o.setSale(SaleParser.getInstance().parse(p));
			} else if (name.equals("Description")) {
				o.setDescription(readText(p));
			} else if (name.equals("Price")) {
				o.setPrice(parseDouble(readText(p)));
			} else if (name.equals("AmountPaid")) {
				o.setAmountPaid(parseDouble(readText(p)));
			} else if (name.equals("Discount")) {
				o.setDiscount(parseDouble(readText(p)));
			} else if (name.equals("Tax")) {
				o.setTax(parseDouble(readText(p)));
			} else if (name.equals("Returned")) {
				o.setReturned(parseBoolean(readText(p)));
			} else if (name.equals("Quantity")) {
				o.setQuantity(parseInteger(readText(p)));
			} else {
				skipElement(p);
			}
		}

		p.require(XmlPullParser.END_TAG, null, "SaleItem");

		return o;
	}
}
