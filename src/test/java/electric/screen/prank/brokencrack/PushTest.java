/*
 * Robolectric tests of push registration at start. With the Google services package installed, the
 * first start obtains an id, and a later start posts that id to the server at server_url; the id
 * stays stored only when the post succeeds. The tests use the local PushServer on port 8765 and
 * the stub GCMRegistrar, which keeps ids in shared preferences.
 */
package electric.screen.prank.brokencrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import pushserver.PushServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Starts the app twice with the Google services framework installed; returns the kept id. */
	private String startTwice() {
		PackageInfo gsf = new PackageInfo();
		gsf.packageName = "com.google.android.gsf";
		// Makes a getPackageInfo lookup of this package name succeed in the shadow package
		// manager.
		shadowOf(app.getPackageManager()).installPackage(gsf);
		Robolectric.buildActivity(MainActivity.class).setup();
		String regId = GCMRegistrar.getRegistrationId(app);
		assertTrue(regId.length() > 0);
		// The registration task runs at once, so the start ends with its answer.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The id from the first start is already stored, and the test relies on this to make the
		// second start post it.
		Robolectric.buildActivity(MainActivity.class).setup();
		return regId;
	}

	@Test
	public void laterStartSendsTheIdToTheServerAndKeepsIt() throws Exception {
		PushServer server = PushServer.start(8765);
		try {
			String regId = startTwice();
			assertTrue(server.ids.contains(regId));
			assertEquals(regId, GCMRegistrar.getRegistrationId(app));
		} finally {
			server.stop();
		}
	}

	@Test
	public void unreachableServerDropsTheId() {
		startTwice();
		// With nothing listening on the port, the post fails and the stored id is cleared to
		// empty.
		assertEquals("", GCMRegistrar.getRegistrationId(app));
	}

	@Test
	public void withoutGoogleServicesNothingRegisters() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// Without the services package, no id is ever stored.
		assertEquals("", GCMRegistrar.getRegistrationId(app));
	}
}
