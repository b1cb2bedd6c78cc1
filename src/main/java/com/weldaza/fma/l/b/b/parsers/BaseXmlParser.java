/*
 * Shared helpers for pull-parser element readers. The cursor helpers read text, read string lists
 * or skip subtrees, and leave the parser on end tags. The value converters map blank strings to
 * null or a default.
 */
package com.weldaza.fma.l.b.b.parsers;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class BaseXmlParser<T> implements ElementParser<T> {
	/**
	 * Precondition: the parser is on the list container's start tag, and every child must be named
	 * elementName or require throws. Example:
	 * <Messages><string>a</string><string>b</string></Messages> yields [a, b] and leaves the
	 * parser on </Messages>. An empty container yields an empty list.
	 */
	public static ArrayList<String> readStringList(XmlPullParser parser, String elementName)
			throws Exception 
	{
		ArrayList<String> list = new ArrayList<String>();
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			parser.require(XmlPullParser.START_TAG, null, elementName);
			list.add(readText(parser));
		}
		
		return list;
	}
	
	protected static String readText(XmlPullParser parser) throws XmlPullParserException, IOException {
		String result = parser.nextText();
		// Callers resume on the element's end tag, so their nextTag loops move on to the following
		// sibling.
		if (parser.getEventType() != XmlPullParser.END_TAG) {
			parser.nextTag();
		}
		return result;
	}
	
	protected static void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, null, null);
		// Counts nesting: for <A><B/></A>, B's start raises depth to 2, its end lowers it to 1,
		// and A's end reaches 0, leaving the parser on </A>.
		int depth = 1;
		while (depth > 0) {
			switch (parser.next()) {
			case XmlPullParser.END_TAG:
				depth--;
				break;
			case XmlPullParser.START_TAG:
				depth++;
			}
		}
	}
	
	protected DateFormat createDateFormat() {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
	}
	
	protected boolean isBlank(String str) {
		return (str == null || str.length() == 0);
	}
	
	protected Date parseDate(String value) {
		if (!isBlank(value)) {
			try {
				// Unparseable text is swallowed and yields null, the same as a blank value.
				return createDateFormat().parse(value);
			} catch (ParseException e) {
				// ignore
			}
		}
		return null;
	}

	protected Integer parseInteger(String value) {
		return !isBlank(value) ? Integer.valueOf(value) : null;
	}
	
	protected int parseInt(String value, int defaultValue) {
		return !isBlank(value) ? Integer.parseInt(value) : defaultValue;
	}
	
	protected Long parseLong(String value) {
		return !isBlank(value) ? Long.valueOf(value) : null;
	}
	
	protected Double parseDouble(String value) {
		return !isBlank(value) ? Double.valueOf(value) : null;
	}
	
	/**
	 * Any non-blank text other than a case-insensitive true gives false.
	 */
	protected Boolean parseBoolean(String value) {
        return !isBlank(value) ? Boolean.valueOf(value) : null;
	}
}
