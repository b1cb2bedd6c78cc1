/*
 * Reads one Client element into a Client object. parse checks the start tag and then walks the
 * child elements. Most are copied as text, and a few become booleans, a date or a double. The
 * credit card and home location are delegated to ClientCreditCardParser and HomeLocationParser.
 * The tag name comes from getElementName, so a subclass can reuse the same field handling under
 * another tag.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.Client;

import org.xmlpull.v1.XmlPullParser;

public class ClientParser extends BaseXmlParser<Client> {
	private static ClientParser instance = new ClientParser();

	/**
	 * Each call wraps the shared instance in a new ListParser. The Clients lists of classes and
	 * schedules use it, and every child there must match getElementName.
	 */
	public static ListParser<Client> listParser() {
        return new ListParser<Client>(instance);
	}

	public static ClientParser getInstance() {
        return instance;
	}

	@Override
	public Client parse(XmlPullParser parser) throws Exception {
		// Uses getElementName rather than a literal, so both the opening and closing checks follow
		// an override.
		parser.require(XmlPullParser.START_TAG, null, getElementName());
		Client client = new Client();

		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String tag = parser.getName();
			if (tag.equals("ID")) {
				// ID is kept as text here, unlike the integer IDs in the class and description
				// parsers.
				client.setId(BaseXmlParser.readText(parser));
			} else if (tag.equals("FirstName")) {
				client.setFirstName(BaseXmlParser.readText(parser));
			} else if (tag.equals("LastName")) {
				client.setLastName(BaseXmlParser.readText(parser));
			} else if (tag.equals("Action")) {
				client.setAction(BaseXmlParser.readText(parser));
			} else if (tag.equals("IsProspect")) {
				client.setProspect(parseBoolean(BaseXmlParser.readText(parser)));
			} else if (tag.equals("Messages")) {
				client.setMessages(BaseXmlParser.readStringList(parser, "string"));
			} else if (tag.equals("MiddleName")) {
				client.setMiddleName(BaseXmlParser.readText(parser));
			} else if (tag.equals("AddressLine1")) {
				client.setAddressLine1(BaseXmlParser.readText(parser));
			} else if (tag.equals("AddressLine2")) {
				client.setAddressLine2(BaseXmlParser.readText(parser));
			} else if (tag.equals("City")) {
				client.setCity(BaseXmlParser.readText(parser));
			} else if (tag.equals("State")) {
				client.setState(BaseXmlParser.readText(parser));
			} else if (tag.equals("Country")) {
				client.setCountry(BaseXmlParser.readText(parser));
			} else if (tag.equals("PostalCode")) {
				client.setPostalCode(BaseXmlParser.readText(parser));
			} else if (tag.equals("Email")) {
				client.setEmail(BaseXmlParser.readText(parser));
			} else if (tag.equals("Gender")) {
				client.setGender(BaseXmlParser.readText(parser));
			} else if (tag.equals("MobilePhone")) {
				client.setMobilePhone(BaseXmlParser.readText(parser));
			} else if (tag.equals("HomePhone")) {
				client.setHomePhone(BaseXmlParser.readText(parser));
			} else if (tag.equals("WorkPhone")) {
				client.setWorkPhone(BaseXmlParser.readText(parser));
			} else if (tag.equals("EmailOptIn")) {
				// EmailOptIn is stored as raw text, not converted with parseBoolean like
				// IsProspect or Inactive.
				client.setEmailOptIn(BaseXmlParser.readText(parser));
			} else if (tag.equals("PhotoURL")) {
				client.setPhotoURL(BaseXmlParser.readText(parser));
			} else if (tag.equals("Username")) {
				client.setUsername(BaseXmlParser.readText(parser));
			} else if (tag.equals("Password")) {
				client.setPassword(BaseXmlParser.readText(parser));
			} else if (tag.equals("ReferredBy")) {
				client.setReferredBy(BaseXmlParser.readText(parser));
			} else if (tag.equals("BirthDate")) {
				client.setBirthDate(parseDate(BaseXmlParser.readText(parser)));
			} else if (tag.equals("EmergencyContactInfoName")) {
				client.setEmergencyContactInfoName(BaseXmlParser.readText(parser));
			} else if (tag.equals("EmergencyContactInfoPhone")) {
				client.setEmergencyContactInfoPhone(BaseXmlParser.readText(parser));
			} else if (tag.equals("EmergencyContactInfoEmail")) {
				client.setEmergencyContactInfoEmail(BaseXmlParser.readText(parser));
			} else if (tag.equals("EmergencyContactInfoRelationship")) {
				client.setEmergencyContactInfoRelationship(BaseXmlParser.readText(parser));
			} else if (tag.equals("AccountBalance")) {
				// The balance goes through parseDouble, the only decimal conversion in this
				// parser.
				client.setAccountBalance(parseDouble(BaseXmlParser.readText(parser)));
			} else if (tag.equals("ClientCreditCard")) {
				client.setClientCreditCard(ClientCreditCardParser.getInstance().parse(parser));
			} else if (tag.equals("Inactive")) {
				client.setInactive(parseBoolean(BaseXmlParser.readText(parser)));
			} else if (tag.equals("HomeLocation")) {
				client.setHomeLocation(HomeLocationParser.getInstance().parse(parser));
			} else if (tag.equals("LiabilityRelease")) {
				client.setLiabilityRelease(parseBoolean(BaseXmlParser.readText(parser)));
			} else {
				skipElement(parser);
			}
		}
		parser.require(XmlPullParser.END_TAG, null, getElementName());
		return client;
	}

	/**
	 * Names the tag for both the start and end checks in parse, so an override changes both
	 * together.
	 */
	protected String getElementName() {
		return "Client";
	}
}
