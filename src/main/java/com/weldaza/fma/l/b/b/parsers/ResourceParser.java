/*
 * Parses one Resource element into a Resource that holds only its ID and name, skipping every
 * other child. The shared instance serves single elements, and newListParser wraps it for repeated
 * ones.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.Resource;

import org.xmlpull.v1.XmlPullParser;

public class ResourceParser extends BaseXmlParser<Resource> {

	private static ResourceParser instance = new ResourceParser();

	public static ListParser<Resource> newListParser() {
		return new ListParser<Resource>(instance);
	}

	public static ResourceParser getInstance() {
		return instance;
	}
	
	@Override
	public Resource parse(XmlPullParser p) throws Exception {
		p.require(XmlPullParser.START_TAG, null, "Resource");

		Resource o = new Resource();

		// The loop stops once nextTag reaches the closing Resource tag, which the final require
		// then checks.
		while (p.nextTag() == XmlPullParser.START_TAG) {
			String name = p.getName();

			if (name.equals("ID")) {
				o.setId(parseInteger(readText(p)));
			} else if (name.equals("Name")) {
				o.setName(readText(p));
			} else {
				skipElement(p);
			}
		}

		p.require(XmlPullParser.END_TAG, null, "Resource");

		return o;
	}
}
