// Stand-in for the maker's API library (com.galrelor.android.util.api): something a data service can cancel.
package com.galrelor.android.util.api.service.data;

public interface ServiceRequest {
}
