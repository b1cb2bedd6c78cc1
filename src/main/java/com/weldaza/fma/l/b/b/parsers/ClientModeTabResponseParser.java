/*
 * Parses the Results element of a function-data response into MBOTab rows. The rows are sorted by
 * tab order, rows without valid data are removed, and the list is stored on a
 * GetClientModeTabResponse.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.GetClientModeTabResponse;
import com.weldaza.fma.model.MBOTab;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ClientModeTabResponseParser extends BaseResponseParser<GetClientModeTabResponse> {
	
	private static ClientModeTabResponseParser instance = new ClientModeTabResponseParser();
	
	public static ClientModeTabResponseParser getInstance() {
		return instance;
	}

	@Override
	protected GetClientModeTabResponse createResponse() {
		return new GetClientModeTabResponse();
	}
	
	@Override
	protected boolean parseField(String name, GetClientModeTabResponse r, XmlPullParser p) throws Exception {
		if (name.equals("Results")) {
			List<MBOTab> tabs = MboTabParser.newListParser().parse(p);
			// Sorting runs before invalid rows are removed, and removal through the iterator keeps
			// the remaining tabs in sorted order.
			Collections.sort(tabs, GetClientModeTabResponse.getComparatorByTabOrder());

			Iterator<MBOTab> itr = tabs.iterator();
            while (itr.hasNext()) {
                if (GetClientModeTabResponse.hasValidData(itr.next()) == false) {
                    itr.remove();
                }
            }
			r.setMboTabs(tabs);
			
			return true;
		}
		return false;
	}

	@Override
	public String getResultName(){
		// The result element name does not follow the response type's name, so this string must
		// match the response's element exactly.
		return "FunctionDataXmlResult";
	}


}
