/*
 * Reads one ClientAlert from a Row element, taking its ID as an Integer and its Name as text and
 * skipping every other child. A list parser built on the shared instance handles a series of rows.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.ClientAlert;

import org.xmlpull.v1.XmlPullParser;

public class ClientAlertParser extends BaseXmlParser<ClientAlert> {
	private static ClientAlertParser INSTANCE = new ClientAlertParser();
	
	public static ListParser<ClientAlert> createListParser() {
		return new ListParser<ClientAlert>(INSTANCE);
	}
	
	@Override
	public ClientAlert parse(XmlPullParser parser) throws Exception {
		parser.require(XmlPullParser.START_TAG, null, getRowTag());
		
		ClientAlert item = new ClientAlert();
		
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			if (name.equals("ID")) {
				item.setId(parseInteger(readText(parser)));
			} else if (name.equals("Name")) {
				item.setName(readText(parser));
			} else {
				skipElement(parser);
			}
		}
		
		parser.require(XmlPullParser.END_TAG, null, getRowTag());
		return item;
	}
	
	/**
	 * Both the opening and closing checks use this tag, so a subclass can override it to read
	 * alerts under another element name.
	 */
	protected String getRowTag() {
		return "Row";
	}

}
