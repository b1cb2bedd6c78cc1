/*
 * Reads one Staff element into a new Staff by walking its children up to the closing tag, copying
 * ID, Name, FirstName, LastName, ImageURL and Bio and skipping any other child; a list parser over
 * the shared instance repeats this.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.Staff;

import org.xmlpull.v1.XmlPullParser;

public class StaffParser extends BaseXmlParser<Staff> {

	private static StaffParser instance = new StaffParser();

	public static ListParser<Staff> createListParser() {
		return new ListParser<Staff>(instance);
	}

	public static StaffParser getInstance() {
		return instance;
	}

	@Override
	public Staff parse(XmlPullParser p) throws Exception {
		p.require(XmlPullParser.START_TAG, null, "Staff");

		Staff o = new Staff();

		// nextTag returns END_TAG once the children run out, ending the loop on the Staff closing
		// tag that require then checks.
		while (p.nextTag() == XmlPullParser.START_TAG) {
			String name = p.getName();

			if (name.equals("ID")) {
				o.setId(parseLong(readText(p)));
			} else if (name.equals("Name")) {
				o.setName(readText(p));
			} else if (name.equals("FirstName")) {
				o.setFirstName(readText(p));
			} else if (name.equals("LastName")) {
				o.setLastName(readText(p));
			} else if (name.equals("ImageURL")) {
				o.setImageUrl(readText(p));
			} else if (name.equals("Bio")) {
				o.setBio(readText(p));
			} else {
				skipElement(p);
			}
		}

		p.require(XmlPullParser.END_TAG, null, "Staff");

		return o;
	}
}
