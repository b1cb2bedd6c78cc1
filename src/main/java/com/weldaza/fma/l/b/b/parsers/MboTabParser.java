/*
 * Parses one Row element of a function-data result into an MBOTab. Only list parsing is exposed,
 * through newListParser, which ClientModeTabResponseParser uses for its Results element. Children
 * are matched by name, unknown ones are skipped, and parsing ends on the closing Row tag.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.MBOTab;

import org.xmlpull.v1.XmlPullParser;

public class MboTabParser extends BaseXmlParser<MBOTab> {

	private static MboTabParser instance = new MboTabParser();

	public static ListParser<MBOTab> newListParser() {
		return new ListParser<MBOTab>(instance);
	}
	
	@Override
	public MBOTab parse(XmlPullParser p) throws Exception {
		p.require(XmlPullParser.START_TAG, null, getTagName());

		MBOTab o = new MBOTab();

		while (p.nextTag() == XmlPullParser.START_TAG) {
			String name = p.getName();

			if (name.equals("TabID")) {
				o.setTabID(parseInteger(readText(p)));
                
            } else if (name.equals("Name")) {
				o.setName(readText(p));
                
            } else if (name.equals("SortOrder")) {
            	// SortOrder is read through parseInt with 0 as its second argument, unlike TabID,
            	// which uses parseInteger.
            	o.setSortOrder(parseInt(readText(p),0));
                                
            } else if (name.equals("IsReservation")) {
            	o.setIsReservation(parseBoolean(readText(p)));
                
            } else if (name.equals("IsEnrollment")) {
            	o.setIsEnrollment(parseBoolean(readText(p)));
                
            } else if (name.equals("IsAppointment")) {
            	o.setIsAppointment(parseBoolean(readText(p)));
                
            } else if (name.equals("TypeGroupIDs")) {
            	// The TypeGroupIDs element is stored as raw text through setProgramIDs.
            	o.setProgramIDs(readText(p));
            	
 	        } else if (name.equals("TabData")) {
	        	o.setData(readText(p));
	        	
	        } else {
				skipElement(p);
			}
		}

		p.require(XmlPullParser.END_TAG, null, getTagName());

		return o;
	}

	protected String getTagName() {
		// Row is also the element name that ServiceListParser and SessionTypeListParser read.
		return "Row";
	}
}
