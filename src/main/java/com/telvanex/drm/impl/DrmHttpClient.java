/*
 * Runs one HTTP exchange described by native code and keeps the result for later queries. execute
 * decodes a list of byte arrays into an HttpRequest and sends it through HttpCall, mapping send
 * failures to CspResult values. It then fills response and copies its body into responseBody
 * before closing the connection. The header, status and body getters only read those two fields,
 * so they reflect the last execute that got past sending, and they return null or 0 before one.
 */
package com.telvanex.drm.impl;

import com.telvanex.drm.impl.DrmExceptions.DrmException;
import net.jalvovia.HttpCall;
import net.jalvovia.HttpExecutor;
import net.jalvovia.HttpMethod;
import net.jalvovia.HttpRequest;
import net.jalvovia.HttpResponse;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrmHttpClient {
	/**
	 * Replaced by each execute that gets past sending; when sending fails it keeps the earlier
	 * exchange.
	 */
	public HttpResponse response = null;
	public byte[] responseBody = null;
	
    public DrmHttpClient() {
		
	}
    
    /**
     * Scans entries in index order with an exact, case-sensitive key match and returns the first
     * value of the first match. A lookup for "content-type" therefore misses a "Content-Type"
     * entry; the result is null without a response or a match.
     */
    public String getHeaderValue(String key) {
    	if (response != null) {
    		int headerCount = response.headers.size();
        
	        for (int currentIndex = 0 ; currentIndex < headerCount ; currentIndex++) {
	        	Map.Entry<String, List<String>> currentEntry = response.getHeaderEntry(currentIndex);
	        	String currentKey = currentEntry.getKey();
	        	if (currentKey != null && currentKey.equals(key)) {
	        		return currentEntry.getValue().get(0);
	        	}
	        }
    	}
        
        return null;
    }
    
    public int getHeaderCount() {
        if (response != null) {
        	return response.headers.size();
        }

        return 0;
    }
    
    public int getStatusCode() {
        if (response != null) {
        	return response.statusCode;
        }

        return 0;
    }
    
    /**
     * Returns the first value listed for the entry at index; null without a response or when index
     * is at or past the header count.
     */
    public String getHeaderValueAt(int index) {
        if (response != null && index < response.headers.size()) {
        	return response.getHeaderEntry(index).getValue().get(0);
        }

        return null;
    }
    
    public String getHeaderNameAt(int index) {
        if (response != null && index < response.headers.size()) {
            return response.getHeaderEntry(index).getKey();
        }

        return null;
    }
    
    /**
     * Element 0 selects the method: GET in any case, POST otherwise. Element 1 is the URL, the
     * last element is the body, and every element between is one header line, so five elements
     * give headers at 2 and 3 and the body at 4.
     */
    public CspResult execute(byte[][] inputParamsFromNativeCode) throws DrmException {
    	HttpRequest request = new HttpRequest();
    	
    	// method
    	request.method = (new String(inputParamsFromNativeCode[0])).equalsIgnoreCase("GET") ? HttpMethod.DX_HTTP_METHOD_GET : HttpMethod.DX_HTTP_METHOD_POST;
    	
    	// URL
    	request.url = new String(inputParamsFromNativeCode[1]);
    	
    	// headers
    	request.headers = new HashMap<String, List<String>>();
    	
    	for (int index = 2 ; index < inputParamsFromNativeCode.length - 1 ; index++) {
    		String headerCurrent = new String(inputParamsFromNativeCode[index]);
    		
    		// Splits at the first ": ", so "Content-Type: text/xml" gives key "Content-Type" and
    		// value "text/xml". A line without that separator makes substring throw, and a
    		// repeated key keeps only its last value.
    		String key = headerCurrent.substring(0, headerCurrent.indexOf(": "));
    		String value = headerCurrent.substring(headerCurrent.indexOf(": ") + 2);
    		
    		request.headers.put(key, Arrays.asList(value));
    	}
    	
    	// body
		request.body = inputParamsFromNativeCode[inputParamsFromNativeCode.length - 1];
		
		Map<String, List<String>> requestHeadersCopy = new HashMap<String, List<String>>();
		requestHeadersCopy.putAll(request.headers);
		
    	// sending request
    	HttpCall call = new HttpCall();
    	call.request = request;
    	call.status = 0;
    	call.headers = new HashMap<String, List<String>>(requestHeadersCopy);
		call.timeout = 60000;
	
		try {
			Map<String, List<String>> headers = new HashMap<String, List<String>>();
			headers.putAll(request.headers);
			
			// Only the five listed error codes get their own result; any other code becomes
			// CSP_ERROR_GENERAL_FAILURE, and response and responseBody are left as they were.
			call.send(headers);
		} catch (DrmException e) {
            switch(e.code)
            {
                case ERROR_NETWORK_NO_INTERNET_CONNECTION:
                    return CspResult.CSP_ERROR_NO_INTERNET_CONNECTION;

                case ERROR_NETWORK_SERVER_NOT_REACHABLE:
                    return CspResult.CSP_ERROR_CANNOT_CONNECT_TO_SERVER;
                    
                case ERROR_BAD_ARGUMENTS:
                	return CspResult.CSP_ERROR_BAD_ARGUMENTS;

                case ERROR_NETWORK_COMMUNICATION_SSL_FAILURE:
                    return CspResult.CSP_ERROR_COMMUNICATION_SSL_FAILURE;

                case ERROR_NETWORK_COMMUNICATION_FAILURE:
                    return CspResult.CSP_ERROR_COMMUNICATION_FAILURE;

                default:
                    return CspResult.CSP_ERROR_GENERAL_FAILURE;
            }
		}
	
		response = new HttpResponse();
		// -1 remains the status if fill throws before setting one; the connection is still closed
		// on that path.
		response.statusCode = -1;
		response.headers = new HashMap<String, List<String>>();
	
		try {
			response.fill(call);
		} catch (DrmException e) {
			closeConnection(call);
			return CspResult.CSP_ERROR_COMMUNICATION_FAILURE;
		}
		
		// copying the response body
		int dataLength = 0;
		
		if (response.body == null) {
			dataLength = 0;
		} else {
			dataLength = response.body.size();
		}
		
		// With an empty or missing body, responseBody is cleared to null.
		this.responseBody = null;
		if (dataLength > 0) {
			this.responseBody = new byte[dataLength];
			byte[] tempResponseBody = response.body.toByteArray();
			
			if (tempResponseBody != null) {
				System.arraycopy(tempResponseBody, 0, this.responseBody, 0, tempResponseBody.length);
			}
		}
		
		// Close connection if necessary
		closeConnection(call);
    	
    	return CspResult.CSP_DRM_SUCCESS;
    }
    
    private void closeConnection(HttpCall call) {
		HttpExecutor executor = call.executor;
		
		// The connection is disconnected whenever the executor has one; an input stream, if present,
		// is closed first. Errors from close and disconnect are ignored.
		if (executor != null && executor.connection != null) {
			InputStream inputStream = executor.inputStream;
			
			try {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (Exception e) {
					}
				}
				executor.connection.disconnect();
			} catch (Exception e) {
			}
		}
    }
    
    public byte[] getResponseBody() {
        return responseBody;
    }
}
