/*
 * Parses a GetServicesResult element into a services response. The list under the item tag is read
 * by the item parser and, when ServiceFilter is enabled, trimmed of excluded services before being
 * stored. Subclasses change the item tag, item parser and result name while keeping this
 * filtering.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.core.api.xml.util.ServiceFilter;
import com.weldaza.fma.model.GetServicesResponse;
import com.weldaza.fma.model.Service;

import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class GetServicesParser extends BaseResponseParser<GetServicesResponse> {
	private static GetServicesParser INSTANCE = new GetServicesParser();
	
	public static GetServicesParser getInstance() {
		return INSTANCE;
	}
	
	@Override
	protected GetServicesResponse createResponse(){
		return new GetServicesResponse();
	}
	
	protected ListParser<Service> createItemParser() {
		return ServiceParser.newListParser();
	}
	
	@Override
	protected boolean parseField(String name, GetServicesResponse response, XmlPullParser parser)
			throws Exception {
		if (name.equals(getItemTag())) {
			List<Service> services = createItemParser().parse(parser);
			
			if (ServiceFilter.isEnabled()) {
				// Removing through the iterator lets entries be dropped during the walk without a
				// ConcurrentModificationException.
				for (Iterator<Service> iter = services.iterator(); iter.hasNext();) {
					Service service = iter.next();
					if (ServiceFilter.isExcluded(service)) iter.remove();
				}
			}
			
			response.setServices(services);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String getResultName() {
		return "GetServicesResult";
	}
	
	protected String getItemTag() {
		return "Services";
	}
}
