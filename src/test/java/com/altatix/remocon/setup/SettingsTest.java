package com.altatix.remocon.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.widget.TextView;

import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.common.I;
import com.altatix.remocon.stub.AppStart;
import com.altatix.remocon.stub.IrExtenderStandIn;
import com.altatix.remocon_ch_tablet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private IrExtenderStandIn extender;
	private DeviceMainActivity main;

	@Before
	public void setUp() throws Exception {
		extender = IrExtenderStandIn.install();
		main = AppStart.start(extender);
	}

	@After
	public void tearDown() {
		AppStart.stop();
		extender.shutdown();
	}

	/** Presses TV CH+ and says whether the ACK beep played. */
	private boolean beepsOnAck() {
		// Reads the soundPool field of I.S by reflection, so this breaks if that field is renamed;
		// the shadow records each resource played on that pool.
		ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(I.S, "soundPool"));
		pool.clearPlayed();
		// Counting the payloads first lets the wait below end when exactly one more frame has
		// arrived. For example, with 3 payloads already received, it waits for the fourth.
		int sent = extender.getPayloads().size();
		main.findViewById(R.id.remote_chup).performClick();
		AppStart.waitUntil(() -> extender.getPayloads().size() == sent + 1);
		try {
			Thread.sleep(200);	// the ACK follows the frame
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		// A condition that is already true makes waitUntil just run the main looper once, so any
		// beep the reply queued on the main thread is played before the check.
		AppStart.waitUntil(() -> true);
		return pool.wasResourcePlayed(R.raw.es040);
	}

	@Test
	public void soundSwitchAppInformationAndSupportedModels() {
		shadowOf(main).clickMenuItem(R.id.menu_setting);
		SettingActivity settings = AppStart.open(main, SettingActivity.class);

		assertTrue(beepsOnAck());
		// Each click flips the sounds setting, so the second click below restores it and leaves
		// later tests with sounds on.
		settings.findViewById(R.id.layout_sounds_toggle).performClick();
		assertFalse(beepsOnAck());
		settings.findViewById(R.id.layout_sounds_toggle).performClick();
		assertTrue(beepsOnAck());

		settings.findViewById(R.id.layout_app_information).performClick();
		AppInfomationActivity info = AppStart.open(settings, AppInfomationActivity.class);
		assertEquals("1.0", ((TextView) info.findViewById(R.id.txt_software_ver)).getText().toString());
		assertEquals(info.getString(R.string.protocol_ver),
				((TextView) info.findViewById(R.id.txt_protocol_ver)).getText().toString());

		settings.findViewById(R.id.layout_support_model).performClick();
		SupportModelActivity models = AppStart.open(settings, SupportModelActivity.class);
		// These checks pass only if each list is built with a newline before every entry, as in
		// the prefix "\nAbex\nAcer\n".
		assertTrue(((TextView) models.findViewById(R.id.txt_tv_list)).getText().toString().startsWith("\nAbex\nAcer\n"));
		assertTrue(((TextView) models.findViewById(R.id.txt_dvd_list)).getText().toString().contains("\nAkai\n"));
		assertTrue(((TextView) models.findViewById(R.id.txt_stb_list)).getText().toString().contains("\nADB\n"));
		assertTrue(((TextView) models.findViewById(R.id.txt_audio_list)).getText().toString().contains("\nAiwa\n"));

		settings.findViewById(R.id.layout_voice_command_list).performClick();
		VoiceListActivity phrases = AppStart.open(settings, VoiceListActivity.class);
		assertTrue(((TextView) phrases.findViewById(R.id.txt_tv_list)).getText().toString().contains("channel up"));
		assertTrue(((TextView) phrases.findViewById(R.id.txt_lamp_list)).getText().toString().contains("all lights on"));
	}
}
