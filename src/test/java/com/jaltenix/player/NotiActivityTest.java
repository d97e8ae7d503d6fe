/*
 * Checks NotiActivity, the screen that shows stored push messages one at a time. Messages are
 * written as PushInfoEntity rows through AudioDatabaseHelper, and the expected text is taken from
 * what getPushInfos returns. The activity shows "title\ndescription" in dialog_content, and
 * dialog_next moves to the next message. With nothing stored, the activity finishes during setup.
 */
package com.jaltenix.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.jaltenix.player.entity.PushInfoEntity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AudioDatabaseHelper;

/** The push-message tip screen over the messages stored as PushMessageHandler stores them. */
@RunWith(RobolectricTestRunner.class)
public class NotiActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private void store(String title, String description) {
		PushInfoEntity push = new PushInfoEntity();
		push.setTitle(title);
		push.setDescription(description);
		push.setExpired(0);
		// Each message gets its own URL, built from its title.
		push.setUrl("http://localhost/" + title);
		new AudioDatabaseHelper(app).insertPushInfo(push);
	}

	@Test
	public void showsTheStoredMessagesOneByOne() {
		store("新歌", "本周新歌上架");
		store("活动", "周末活动");
		// The expectations come from the stored order, so the test does not depend on which
		// message getPushInfos returns first.
		ArrayList stored = new AudioDatabaseHelper(app).getPushInfos();
		PushInfoEntity first = (PushInfoEntity) stored.get(0);
		PushInfoEntity second = (PushInfoEntity) stored.get(1);

		NotiActivity activity = Robolectric.buildActivity(NotiActivity.class).setup().get();
		TextView content = (TextView) activity.findViewById(R.id.dialog_content);
		assertEquals(first.getTitle() + "\n" + first.getDescription(), content.getText().toString());

		activity.findViewById(R.id.dialog_next).performClick();
		assertEquals(second.getTitle() + "\n" + second.getDescription(), content.getText().toString());
		// Moving to the last message leaves the screen open.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void finishesAtOnceWithoutMessages() {
		NotiActivity activity = Robolectric.buildActivity(NotiActivity.class).setup().get();
		// Nothing is stored in this test, so the screen finishes as soon as it is set up.
		assertTrue(activity.isFinishing());
	}
}
