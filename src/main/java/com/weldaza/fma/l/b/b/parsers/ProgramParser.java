/*
 * Parses one Program element into a Program with its ID, name and schedule type, skipping any
 * other child. The tag name is fixed here and cannot be overridden through getTagName as in
 * LocationParser.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.Program;

import org.xmlpull.v1.XmlPullParser;

public class ProgramParser extends BaseXmlParser<Program> {

	private static ProgramParser instance = new ProgramParser();
	
	public static ProgramParser getInstance() {
		return instance;
	}

	@Override
	public Program parse(XmlPullParser p) throws Exception {
		// The cursor must be on the opening Program tag, and at the end it must sit on the closing
		// one.
		p.require(XmlPullParser.START_TAG, null, "Program");

		Program o = new Program();

		while (p.nextTag() == XmlPullParser.START_TAG) {
			String name = p.getName();

			if (name.equals("ID")) {
				o.setId(parseInteger(readText(p)));
			} else if (name.equals("Name")) {
				o.setName(readText(p));
			} else if (name.equals("ScheduleType")) {
				o.setScheduleType(readText(p));
			} else {
				skipElement(p);
			}
		}

		p.require(XmlPullParser.END_TAG, null, "Program");

		return o;
	}
}
