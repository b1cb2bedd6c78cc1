/*
 * Parses one SessionType element into a SessionType. ScheduleItemParser uses the shared instance
 * for nested session types, and SessionTypeListParser reuses the same fields for Row elements by
 * overriding getTagName.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.SessionType;

import org.xmlpull.v1.XmlPullParser;

public class SessionTypeParser extends BaseXmlParser<SessionType> {

	private static SessionTypeParser instance = new SessionTypeParser();
	
	public static SessionTypeParser getInstance() {
		return instance;
	}

	@Override
	public SessionType parse(XmlPullParser p) throws Exception {
		p.require(XmlPullParser.START_TAG, null, getTagName());

		SessionType o = new SessionType();

		while (p.nextTag() == XmlPullParser.START_TAG) {
			String name = p.getName();

			if (name.equals("ID")) {
				o.setId(parseInteger(readText(p)));
				
			} else if (name.equals("Name")) {
				o.setName(readText(p));
				
			} else if (name.equals("ProgramID")) {
				o.setProgramID(parseInteger(readText(p)));
				
			} else if (name.equals("ProgramName")) {
				o.setProgramName(readText(p));
				
			} else if (name.equals("VTDescription") || name.equals("Description")) {
				o.setDescription(readText(p));
				
			} else if (name.equals("DefaultTimeLength")) {
				o.setDefaultTimeLength(parseInteger(readText(p)));
				
			} else {
				skipElement(p);
			}
		}

		p.require(XmlPullParser.END_TAG, null, getTagName());

		return o;
	}

	/**
	 * Both require checks use this name, and overriding it changes which element is accepted.
	 */
	protected String getTagName() {
		return "SessionType";
	}
}
