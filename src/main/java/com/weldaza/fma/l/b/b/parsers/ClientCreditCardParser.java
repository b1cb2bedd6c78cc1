/*
 * Reads a ClientCreditCard element into a ClientCreditCard object. Every recognised field, the
 * expiry month and year included, is stored as plain text with no conversion, and other children
 * are skipped.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.ClientCreditCard;

import org.xmlpull.v1.XmlPullParser;

public class ClientCreditCardParser extends BaseXmlParser<ClientCreditCard> {

	private static ClientCreditCardParser instance = new ClientCreditCardParser();
	
	/**
	 * ClientParser uses this shared instance when a Client carries a ClientCreditCard child.
	 */
	public static ClientCreditCardParser getInstance() {
		return instance;
	}
	
	@Override
	public ClientCreditCard parse(XmlPullParser parser) throws Exception {
		parser.require(XmlPullParser.START_TAG, null, "ClientCreditCard");
		ClientCreditCard clientCreditCard = new ClientCreditCard();
		
		// Each field is read with the inherited readText. A child missing from the input leaves
		// that property unset on the new object.
		while(parser.nextTag() == XmlPullParser.START_TAG) {
			String tag = parser.getName();
			
			if (tag.equals("CardType")) {
				clientCreditCard.setCardType(readText(parser));
			}
			else if (tag.equals("LastFour")) {
				clientCreditCard.setLastFour(readText(parser));
			}
			else if (tag.equals("CardHolder")) {
				clientCreditCard.setCardHolder(readText(parser));
			}
			else if (tag.equals("ExpMonth")) {
				clientCreditCard.setExpMonth(readText(parser));
			}
			else if (tag.equals("ExpYear")) {
				clientCreditCard.setExpYear(readText(parser));
			}
			else if (tag.equals("Address")) {
				clientCreditCard.setAddress(readText(parser));
			}
			else if (tag.equals("PostalCode")) {
				clientCreditCard.setPostalCode(readText(parser));
			}
			else {
				skipElement(parser);
			}
		}
		
		// Confirms the loop stopped on the ClientCreditCard end tag, so the enclosing Client loop
		// continues from the next sibling.
		parser.require(XmlPullParser.END_TAG, null, "ClientCreditCard");
		
		return clientCreditCard;
	}
}
