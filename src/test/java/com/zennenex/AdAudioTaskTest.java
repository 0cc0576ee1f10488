/*
 * Checks that a malformed URL makes the audio ad task return 2 and that onPostExecute passes that
 * result to the controller.
 */
package com.zennenex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdAudioTaskTest {

	@Test
	public void aMalformedUrlGivesTwoAndTheResultReachesTheController() {
		// Starts at -1, so a missing callback leaves a value the second assertion rejects.
		final int[] retrieved = {-1};
		AdController controller = new AdController(RuntimeEnvironment.getApplication(), "id") {
			@Override
			public void audioAdRetrieved(int result) {
				retrieved[0] = result;
			}
		};
		AdAudioTask task = new AdAudioTask(controller, RuntimeEnvironment.getApplication());
		int result = task.doInBackground("no url");
		assertEquals(2, result);
		task.onPostExecute(result);
		assertEquals(2, retrieved[0]);
	}
}
