/*
 * A LocationParser whose getTagName returns HomeLocation; its static getInstance hides the
 * parent's and returns this class's own instance.
 */
package com.weldaza.fma.l.b.b.parsers;

public class HomeLocationParser extends LocationParser {
	// Singleton instance
	private static HomeLocationParser instance2 = new HomeLocationParser();
	
	public static LocationParser getInstance() {
        return instance2;
	}

	@Override
	protected String getTagName() {
		return "HomeLocation";
	}
}
