/*
 * Reads one dateTime element into a Time, and offers a list parser that repeats this for each
 * element with one shared instance.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.Time;

import java.util.Date;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads one active session time, a {@code <dateTime>} element
 */
public class SessionTimeParser extends BaseXmlParser<Time> {

	private static SessionTimeParser instance = new SessionTimeParser();

	public static ListParser<Time> createListParser() {
		return new ListParser<Time>(instance);
	}

	@Override
	public Time parse(XmlPullParser p) throws Exception {
		p.require(XmlPullParser.START_TAG, null, "dateTime");

		Date dateTime = parseDate(readText(p));

		p.require(XmlPullParser.END_TAG, null, "dateTime");

		Time o = new Time();
		// When no date comes back, the Time's lateinit dateTime stays unset and reading it throws.
		if (dateTime != null) {
			o.setDateTime(dateTime);
		}
		return o;
	}
}
