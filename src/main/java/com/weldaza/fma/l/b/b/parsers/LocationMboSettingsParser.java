/*
 * Reads one settings record, carried in a Row element, into a LocationMBOSettings object. Most
 * children are flags converted with parseBoolean. Locale, country codes and offsets stay text, and
 * UseRegionCurrency alone becomes an integer. Unknown children are skipped, and listParser wraps
 * the shared instance so a container of Row elements becomes a list of settings.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.LocationMBOSettings;

import org.xmlpull.v1.XmlPullParser;

public class LocationMboSettingsParser extends BaseXmlParser<LocationMBOSettings> {
	private static LocationMboSettingsParser instance = new LocationMboSettingsParser();

	/**
	 * Returns a new ListParser around the shared instance. Every child it reads must be a Row, or
	 * the start-tag check in parse throws.
	 */
	public static ListParser<LocationMBOSettings> listParser() {
        return new ListParser<LocationMBOSettings>(instance);
	}

	@Override
	public LocationMBOSettings parse(XmlPullParser parser) throws Exception {
		// Checks for the start tag named by getElementName, Row by default, so the caller must
		// already be positioned on it.
		parser.require(XmlPullParser.START_TAG, null, getElementName());
		LocationMBOSettings settings = new LocationMBOSettings();
		// Children may come in any order, and a repeated child overwrites the earlier value. For
		// <Row><AutoEmail>true</AutoEmail><Other/></Row>, autoEmail is set from parseBoolean of
		// true, Other is skipped, and the loop ends on the closing Row tag.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tag = parser.getName();
			if (tag.equals("AutoEmail")) {
				settings.setAutoEmail(parseBoolean(BaseXmlParser.readText(parser)));
			} else if (tag.equals("UseResources")) {
				settings.setUseResources(parseBoolean(BaseXmlParser.readText(parser)));
			} else if (tag.equals("UseResourcesAppt")) {
				settings.setUseResourcesAppt(parseBoolean(BaseXmlParser.readText(parser)));
			} else if (tag.equals("StudioLocale")) {
				settings.setStudioLocale(BaseXmlParser.readText(parser));
			} else if (tag.equals("TimeZoneOffset")) {
				// The time-zone and display offsets are kept as raw text, with no numeric
				// conversion here.
				settings.setTimeZoneOffset(BaseXmlParser.readText(parser));
			} else if (tag.equals("TimeZoneOffsetMin")) {
				settings.setTimeZoneOffsetMin(BaseXmlParser.readText(parser));
			} else if (tag.equals("DisplayTimeOffset")) {
				settings.setDisplayTimeOffset(BaseXmlParser.readText(parser));
			} else if (tag.equals("UseOnlineStore")) {
				settings.setUseOnlineStore(parseBoolean(BaseXmlParser.readText(parser)));
			} else if (tag.equals("UseClientPhotos")) {
				settings.setUseClientPhotos(parseBoolean(BaseXmlParser.readText(parser)));
			} else if (tag.equals("StudioCountryCode")) {
				settings.setStudioCountryCode(BaseXmlParser.readText(parser));
			} else if (tag.equals("LocationCountryCode")) {
				settings.setLocationCountryCode(BaseXmlParser.readText(parser));
			} else if (tag.equals("UseRegionCurrency")) {
				// The only integer among these settings; its text goes through parseInteger, not
				// parseBoolean.
				settings.setUseRegionCurrency(parseInteger(BaseXmlParser.readText(parser)));
			} else if (tag.equals("ApptVariableEndTime")) {
				settings.setApptVariableEndTime(parseBoolean(BaseXmlParser.readText(parser)));
			} else if (tag.equals("ApptDirectConfirm")) {
				settings.setApptDirectConfirm(parseBoolean(BaseXmlParser.readText(parser)));
			} else if (tag.equals("ApptRequireResource")) {
				settings.setApptRequireResource(parseBoolean(BaseXmlParser.readText(parser)));
			} else if (tag.equals("ApptEnableSmartBooking")) {
				settings.setApptEnableSmartBooking(parseBoolean(BaseXmlParser.readText(parser)));
			} else if (tag.equals("ApptStartByBookTime")) {
				settings.setApptStartByBookTime(parseBoolean(BaseXmlParser.readText(parser)));
			} else if (tag.equals("ShowFullTrnName")) {
				settings.setShowFullTrnName(parseBoolean(BaseXmlParser.readText(parser)));
			} else if (tag.equals("ShowLiability")) {
				settings.setShowLiability(parseBoolean(BaseXmlParser.readText(parser)));
			} else if (tag.equals("AllowSignup")) {
				settings.setAllowSignup(parseBoolean(BaseXmlParser.readText(parser)));
			} else if (tag.equals("UseStates")) {
				settings.setUseStates(parseBoolean(BaseXmlParser.readText(parser)));
	        } else if (tag.equals("UseClientPhotos1")) {
	            settings.setUseClientPhotos1(parseBoolean(BaseXmlParser.readText(parser)));
	        } else if (tag.equals("UseOnlineStore1")) {
	            settings.setUseOnlineStore1(parseBoolean(BaseXmlParser.readText(parser)));
	        } else if (tag.equals("EnableOnlineStore")) {
	            settings.setEnableOnlineStore(parseBoolean(BaseXmlParser.readText(parser)));
	        } else if (tag.equals("EnableFacebookLogin")) {
	            settings.setEnableFacebookLogin(parseBoolean(BaseXmlParser.readText(parser)));
	        } else if (tag.equals("SubsInRed")) {
	        	settings.setSubsInRed(parseBoolean(BaseXmlParser.readText(parser)));
			} else {
				skipElement(parser);
			}
		}
		parser.require(XmlPullParser.END_TAG, null, getElementName());
		return settings;
	}

	/**
	 * The record element name used by both tag checks in parse; an override changes both.
	 */
	protected String getElementName() {
		return "Row";
	}
}
