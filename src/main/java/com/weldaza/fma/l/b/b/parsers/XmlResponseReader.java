/*
 * Finds the first start tag with the given name anywhere in the document and hands the parser to
 * the element parser, returning its result. If the document ends first, it returns null.
 */
package com.weldaza.fma.l.b.b.parsers;

import android.util.Xml;

import java.io.Reader;

import org.xmlpull.v1.XmlPullParser;

public class XmlResponseReader {
	
	public static <T> T parseElement(Reader inReader, String tagName, ElementParser<T> elementParser)
			throws Exception
	{
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inReader);
		
		T result = null;
		
		final int START_TAG = XmlPullParser.START_TAG;
				
		int eventType = parser.getEventType();
		boolean done = false;
		while (!done && eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == START_TAG) {
				if (parser.getName().equals(tagName)) {
					
					result = elementParser.parse(parser);
					done = true;
					
				} else {
					eventType = parser.next();
				}
			} else {
				eventType = parser.next();
			}
		}
		
		// Detaches the input from the parser. The reader itself is not closed here, so the caller
		// still owns it.
		parser.setInput(null);
		return result;
	}

}
