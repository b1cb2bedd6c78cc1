/*
 * Reads one Location element into a Location model field by field, using the typed helpers of
 * BaseXmlParser. Callers either use the shared instance directly, as the sale and schedule-item
 * parsers do for nested locations, or wrap it in a ListParser. The parser must start on the
 * opening tag and finishes on the matching closing tag.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.Location;

import org.xmlpull.v1.XmlPullParser;

public class LocationParser extends BaseXmlParser<Location> {

	private static LocationParser instance = new LocationParser();

	public static ListParser<Location> newListParser() {
		return new ListParser<Location>(instance);
	}

	public static LocationParser getInstance() {
		return instance;
	}
	
	@Override
	public Location parse(XmlPullParser p) throws Exception {
		p.require(XmlPullParser.START_TAG, null, getTagName());

		Location o = new Location();

		// nextTag moves to the next child start tag, or to the closing Location tag, which ends
		// the loop. Each branch must consume its whole child, so readText or skipElement runs for
		// every child.
		while (p.nextTag() == XmlPullParser.START_TAG) {
			String name = p.getName();

			if (name.equals("ID")) {
				o.setId(parseInteger(readText(p)));
			} else if (name.equals("SiteID")) {
				o.setSiteId(parseInteger(readText(p)));
			} else if (name.equals("BusinessDescription")) {
				o.setBusinessDescription(readText(p));
			} else if (name.equals("FacilitySquareFeet")) {
				o.setFacilitySquareFeet(parseInteger(readText(p)));
			} else if (name.equals("TreatmentRooms")) {
				o.setTreatmentRooms(parseInteger(readText(p)));
			} else if (name.equals("HasClasses")) {
				o.setHasClasses(parseBoolean(readText(p)));
			} else if (name.equals("Name")) {
				o.setName(readText(p));
			} else if (name.equals("Address")) {
				o.setAddress(readText(p));
			} else if (name.equals("Address2")) {
				o.setAddress2(readText(p));
			} else if (name.equals("Phone")) {
				o.setPhone(readText(p));
			} else if (name.equals("City")) {
				o.setCity(readText(p));
			} else if (name.equals("StateProvCode")) {
				o.setStateProvCode(readText(p));
			} else if (name.equals("PostalCode")) {
				o.setPostalCode(readText(p));
			} else if (name.equals("Latitude")) {
				o.setLatitude(parseDouble(readText(p)));
			} else if (name.equals("Longitude")) {
				o.setLongitude(parseDouble(readText(p)));
			} else if (name.equals("Description")) {
				o.setDescription(readText(p));
			} else {
				// Unknown children are skipped whole, including any nested elements, so extra
				// fields in the response do not break parsing.
				skipElement(p);
			}
		}

		p.require(XmlPullParser.END_TAG, null, getTagName());

		return o;
	}

	/**
	 * Both require checks use this name, so a subclass can override it to read the same fields
	 * under another element name.
	 */
	protected String getTagName() {
		return "Location";
	}
}
