/*
 * Drives voice control through the main screen's mic button. Each click starts a recognizer
 * request, the test answers it with chosen phrases, and then it checks the popup text and, in
 * order, the payloads that reached the extender. The tests cover unknown phrases, mode changes,
 * channel digits, repeated volume keys, and which of several results or matching entries is used.
 */
package com.altatix.mareva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.TextView;

import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.stub.AppStart;
import com.altatix.remocon.stub.IrExtenderStandIn;
import com.altatix.remocon_ch_tablet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoiceCommandTest {

	private IrExtenderStandIn extender;
	private DeviceMainActivity main;

	@Before
	public void setUp() throws Exception {
		extender = IrExtenderStandIn.install();
		main = AppStart.start(extender);
		// the voice mode is kept in a singleton that outlives a test
		VoiceSetting.getInstance(main).setVoiceMode(Voice.VOICE_MODE_TV);
	}

	@After
	public void tearDown() {
		AppStart.stop();
		extender.shutdown();
	}

	@Test
	public void spokenPhrasesSendTheRemotesKeys() {
		main.findViewById(R.id.btn_middle).performClick();
		Intent request = shadowOf(main).getNextStartedActivity();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
		assertEquals("en_US", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
		// The first request is answered by hand so that its action and language can be checked
		// first.
		answer(request, "channel up");
		assertEquals("channel up", popupText());

		speak("make coffee");
		assertEquals(main.getString(R.string.voice_unknown_command), popupText());
		speak("set top box mode");
		assertEquals(main.getString(R.string.voice_mode_change), popupText());
		speak("channel up");
		speak("all lights on");
		speak("TV power on");
		assertEquals("TV power on", popupText());
		// The unknown phrase and the mode change add no payload, so after the first channel up the
		// last three phrases account for four payloads.
		assertSent("6,1,2,3,0,0,0", "6,1,1,2,0,0,0", "6,3,5,0,-96,4,1", "6,1,2,1,0,0,0", "6,1,1,1,0,0,0");
	}

	@Test
	public void channelAndVolumeDigitsFollowTheModeWithinTheirLimits() {
		for (String refused : new String[] { "channel", "channel 1a", "volume up 0", "volume up 11" }) {
			speak(refused);
			// The phrase is passed as the assertion message, so a failure names the phrase that
			// was not refused.
			assertEquals(refused, main.getString(R.string.voice_unknown_command), popupText());
		}
		speak("channel 12");
		assertEquals("CHANNEL12", popupText());
		// the digits go out one by one, with a pause between them
		AppStart.waitUntil(() -> extender.getPayloads().size() >= 1);
		long first = System.currentTimeMillis();
		AppStart.waitUntil(() -> extender.getPayloads().size() >= 2);
		// Wall-clock time between the first and the second digit arriving must be at least 300 ms.
		assertTrue(System.currentTimeMillis() - first >= 300);
		assertSent("6,1,2,44,0,0,0", "6,1,2,45,0,0,0");
		speak("volume up 3");
		assertEquals("volume up 3", popupText());
		// volume up 3 sends the same key three times; assertSent compares the whole list, so each
		// call repeats the payloads sent earlier.
		assertSent("6,1,2,44,0,0,0", "6,1,2,45,0,0,0", "6,1,2,6,0,0,0", "6,1,2,6,0,0,0", "6,1,2,6,0,0,0");

		speak("set top box mode");
		// a set-top box mode sends a TV-only key to the TV
		speak("external input");
		speak("channel 90");
		// In set-top box mode the channel digits go out with 1 instead of 2 in the third byte.
		assertSent("6,1,2,44,0,0,0", "6,1,2,45,0,0,0", "6,1,2,6,0,0,0", "6,1,2,6,0,0,0", "6,1,2,6,0,0,0",
				"6,1,2,25,0,0,0", "6,1,1,36,0,0,0", "6,1,1,37,0,0,0");
		speak("volume down 2");
		assertSent("6,1,2,44,0,0,0", "6,1,2,45,0,0,0", "6,1,2,6,0,0,0", "6,1,2,6,0,0,0", "6,1,2,6,0,0,0",
				"6,1,2,25,0,0,0", "6,1,1,36,0,0,0", "6,1,1,37,0,0,0", "6,1,1,7,0,0,0", "6,1,1,7,0,0,0");
	}

	@Test
	public void theFirstMatchingResultAndTheFirstMatchingMapWin() {
		VoiceDBDataManager vdm = VoiceDBDataManager.getInstane(main);
		VoiceData vd = VoiceData.getInstance(main);
		// the same phrases in later maps: DVD after TV, lamp after DVD, channel prefix after volume
		VoiceDBRowData[] rows = { custom("DVD", "channel up", "DVD_EJECT"), custom("LAMP", "DVD play", "LAMP_ALL_ON"),
				custom("CHANNEL", "volume up", "CHANNEL") };
		for (VoiceDBRowData row : rows) {
			vdm.addCustomExclusive(row);
		}
		vd.loadAllData();
		try {
			// One answer holds several results: make coffee matches nothing, TV mode is used, and
			// channel down after it sends nothing, since the first payload checked is channel
			// up's.
			speak("make coffee", "TV mode", "channel down");
			assertEquals(main.getString(R.string.voice_mode_change), popupText());
			speak("channel up");
			speak("DVD play");
			speak("volume up 2");
			// Each phrase takes the earlier map's command: TV channel up, DVD play with 4 in the
			// third byte, and volume up twice rather than the added CHANNEL entry.
			assertSent("6,1,2,3,0,0,0", "6,1,4,3,0,0,0", "6,1,2,6,0,0,0", "6,1,2,6,0,0,0");
		} finally {
			// The rows are deleted and the data reloaded so that the changed phrase lookup does
			// not reach other tests.
			for (VoiceDBRowData row : rows) {
				vdm.deleteCustom(row);
			}
			vd.loadAllData();
		}
	}

	private static VoiceDBRowData custom(String device, String phrase, String command) {
		VoiceDBRowData row = new VoiceDBRowData();
		row.putData(DB.F_DEVICE, device);
		// The voice key is the phrase with its spaces removed, upper-cased: channel up becomes
		// CHANNELUP.
		row.putData(DB.F_VOICE, phrase.replaceAll(" ", "").toUpperCase());
		row.putData(DB.F_PHRASE, phrase);
		row.putData(DB.F_COMMAND, command);
		row.putData(DB.F_LANGUAGE, DB.LANGUAGE_EN);
		row.putData(DB.F_ATTRIBUTE, DB.ATTRIBUTE_ADDED);
		return row;
	}

	/** Presses the mic button and answers the recognizer with what it heard. */
	private void speak(String... heard) {
		main.findViewById(R.id.btn_middle).performClick();
		answer(shadowOf(main).getNextStartedActivity(), heard);
	}

	private void answer(Intent request, String... heard) {
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
				RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList(heard))));
	}

	private static String popupText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_tv_message)).getText().toString();
	}

	/** Waits for the payloads, then checks that exactly these went out, in order. */
	private void assertSent(String... payloads) {
		AppStart.waitUntil(() -> extender.getPayloads().size() >= payloads.length);
		List<String> sent = new ArrayList<String>();
		for (byte[] payload : extender.getPayloads()) {
			// Arrays.toString gives [6, 1, 2, 3, 0, 0, 0], and removing brackets and spaces leaves
			// 6,1,2,3,0,0,0; bytes print signed, so values above 127 show as negative numbers such
			// as -96.
			sent.add(Arrays.toString(payload).replaceAll("[\\[\\] ]", ""));
		}
		assertEquals(Arrays.asList(payloads), sent);
	}
}
