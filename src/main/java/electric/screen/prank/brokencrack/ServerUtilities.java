package electric.screen.prank.brokencrack;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the push registration id to the app's server, whose address is the string server_url.
 */
public final class ServerUtilities {

	/** Returns true only where the server accepted the id; false on refusal or when unreachable. */
	static boolean register(Context context, String regId) {
		HttpURLConnection conn = null;
		try {
			// The body is form-encoded to match the Content-Type set below.
			byte[] body = ("regId=" + URLEncoder.encode(regId, "UTF-8")).getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(context.getString(R.string.server_url)).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// Only status 200 counts as accepted; other 2xx codes are treated as refusal.
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			return false;
		} finally {
			// conn stays null when the failure comes before the connection is opened.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
