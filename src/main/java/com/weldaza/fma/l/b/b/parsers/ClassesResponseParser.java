/*
 * Builds a GetClassesResponse from a classes XML response and can drop entries that
 * ClassDataFilter excludes. The flags set through configure live on the single shared instance, so
 * they govern every later Classes element until configure runs again.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.data.api.xml.filters.ClassDataFilter;
import com.weldaza.fma.model.ClassData;
import com.weldaza.fma.model.GetClassesResponse;

import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ClassesResponseParser extends BaseResponseParser<GetClassesResponse> {
	
	private static ClassesResponseParser instance = new ClassesResponseParser();
	
	private boolean filterEnabled;
	private boolean includeHidden;
	
    /**
     * Sets both flags on the shared instance and returns it, so a call here changes filtering for
     * every holder of this parser. The class exposes no other public way to get the instance.
     */
    public static ClassesResponseParser configure(boolean filterEnabled, boolean includeHidden) {
    	ClassesResponseParser parser = instance;
        parser.filterEnabled = filterEnabled;
        parser.includeHidden = includeHidden;
        				
        return parser;
    }
	
	@Override
	protected GetClassesResponse createResponse() {
		return new GetClassesResponse();
	}

	@Override
	protected boolean parseField(String name, GetClassesResponse r, XmlPullParser p) throws Exception {
		// Read in the fields of the response object
		if (name.equals("Classes")) {
			List<ClassData> classes = ClassDataParser.listParser().parse(p);
			
			if (filterEnabled) {
				// Entries are removed through the iterator to prune the list in place without a
				// ConcurrentModificationException, and includeHidden is passed to the filter for
				// each item.
				Iterator<ClassData> itr = classes.iterator();
				while (itr.hasNext()) {
					if (ClassDataFilter.isExcluded(itr.next(), includeHidden)) {
						itr.remove();
					}
				}
			}
			
			r.setClasses(classes);
            
            return true;
        }
		
		return false;
	}

	@Override
	public String getResultName() {
		return "GetClassesResult";
	}
}
