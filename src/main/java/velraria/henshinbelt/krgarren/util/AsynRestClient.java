/*
 * Sends POST requests through one shared async client to paths appended to the server base URL.
 * Each returned handle is kept in a static list, so cancelAllRequests can cancel them all and then
 * empty the list.
 */
package velraria.henshinbelt.krgarren.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class AsynRestClient {

	private static AsyncHttpClient client = new AsyncHttpClient();
	// requests posted without a Context are not tracked by the client itself
	private static List<RequestHandle> requests = new ArrayList<RequestHandle>();

	public static void post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		requests.add(client.post(DataGlobal.URL_SERVER + url, params,
				responseHandler));
	}

	public static void cancelAllRequests(Context context) {
		for (RequestHandle request : requests) {
			// Passing true also interrupts requests that are already running.
			request.cancel(true);
		}
		// Clearing the list keeps cancelled handles from piling up across calls.
		requests.clear();
	}
}
