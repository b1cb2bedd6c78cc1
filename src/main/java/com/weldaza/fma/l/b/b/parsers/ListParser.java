/*
 * Reads every child of a container element into a list, calling one element parser for each child.
 */
package com.weldaza.fma.l.b.b.parsers;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ListParser<T> implements ElementParser<List<T>> {
	
	private ElementParser<T> elementParser;

	public ListParser(ElementParser<T> elementParser) {
		this.elementParser = elementParser;
	}

	public static <T> List<T> parseList(XmlPullParser parser, ElementParser<T> elementParser) throws Exception {
		List<T> list = new ArrayList<T>();
		// Expects the parser on the container start tag and stops at its end tag. An empty
		// container gives an empty list, and child names are never checked here.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			list.add(elementParser.parse(parser));
		}
		return list;
	}

	@Override
	public List<T> parse(XmlPullParser parser) throws Exception {
		return parseList(parser, elementParser);
	}
}
