package com.altatix.remocon.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.ListView;
import android.widget.TextView;

import com.altatix.mareva.Voice;
import com.altatix.mareva.VoiceSetting;
import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.stub.AppStart;
import com.altatix.remocon.stub.IrExtenderStandIn;
import com.altatix.remocon_ch_tablet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhraseEditingTest {

	private IrExtenderStandIn extender;
	private DeviceMainActivity main;
	private SettingActivity settings;

	@Before
	public void setUp() throws Exception {
		extender = IrExtenderStandIn.install();
		main = AppStart.start(extender);
		VoiceSetting.getInstance(main).setVoiceMode(Voice.VOICE_MODE_TV);
		shadowOf(main).clickMenuItem(R.id.menu_setting);
		settings = AppStart.open(main, SettingActivity.class);
	}

	@After
	public void tearDown() {
		AppStart.stop();
		extender.shutdown();
	}

	private void speak(String phrase) {
		main.findViewById(R.id.btn_middle).performClick();
		// The voice key starts a recognizer request, which is answered directly instead of running
		// a recognizer.
		Intent request = shadowOf(main).getNextStartedActivity();
		// Returns RESULT_OK with the phrase as the only candidate in EXTRA_RESULTS.
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
				.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(List.of(phrase))));
	}

	private List<String> sent() {
		List<String> out = new ArrayList<String>();
		for (byte[] p : extender.getPayloads()) {
			// byte[] compares by identity, so frames become strings such as "[6, 1, 2, 3, 0, 0,
			// 0]" that lists compare by content.
			out.add(Arrays.toString(p));
		}
		return out;
	}

	private static int row(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Builds each row view fresh from the adapter and returns the first row whose text
			// matches exactly, or -1 if none does.
			TextView cell = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_cell);
			if (text.equals(cell.getText().toString())) {
				return i;
			}
		}
		return -1;
	}

	private static void click(Dialog popup, int id) {
		popup.findViewById(id).performClick();
	}

	@Test
	public void editedPhraseSendsItsKeyBesideTheStockOneAndIsDeletedAgain() {
		settings.findViewById(R.id.layout_voice_recognition).performClick();
		VoiceEditActivity devices = AppStart.open(settings, VoiceEditActivity.class);
		ListView deviceList = (ListView) devices.findViewById(R.id.list);
		// The common phrase group sits at row 1, and TV is found by its label.
		assertEquals(1, row(deviceList, devices.getString(R.string.voice_type_common)));
		deviceList.performItemClick(null, row(deviceList, devices.getString(R.string.voice_type_tv)), 0);
		devices.findViewById(R.id.btn_next_only).performClick();
		VoiceEditActivity tv = AppStart.open(devices, VoiceEditActivity.class);
		ListView list = (ListView) tv.findViewById(R.id.list);

		int stock = row(list, "channel up");
		list.performItemClick(null, stock, 0);
		tv.findViewById(R.id.btn_edit).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		((TextView) popup.findViewById(R.id.popup_et_new)).setText("next channel");
		click(popup, R.id.popup_btn_ok);
		assertEquals(stock, row(list, "channel up"));
		// The edit keeps the stock row and inserts the new phrase right below it.
		assertEquals(stock + 1, row(list, "next channel"));

		speak("next channel");
		// Speaking the new phrase sends this TV frame.
		AppStart.waitUntil(() -> sent().contains("[6, 1, 2, 3, 0, 0, 0]"));

		// Calls the long-press handler directly for row stock + 1, and the positive answer
		// confirms the delete.
		list.getOnItemLongClickListener().onItemLongClick(list, null, stock + 1, 0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.waitUntil(() -> row(list, "next channel") == -1);
		assertEquals(stock, row(list, "channel up"));
		// The deleted row is no longer selected: Edit opens nothing.
		tv.findViewById(R.id.btn_edit).performClick();
		// The latest dialog is still the delete question.
		assertSame(ask, ShadowDialog.getLatestDialog());

		// Said right after the delete, the phrase is unknown; the next phrase sends only its own key.
		int before = sent().size();
		// The count was taken before this phrase was spoken, so the unknown phrase must send
		// nothing either.
		speak("next channel");
		assertEquals(main.getString(R.string.voice_unknown_command),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_tv_message)).getText().toString());
		speak("mute");
		AppStart.waitUntil(() -> sent().size() > before);
		// Only the mute frame follows.
		assertEquals(List.of("[6, 1, 2, 5, 0, 0, 0]"), sent().subList(before, sent().size()));
	}

	@Test
	public void aPhraseAddedForTheSetTopBoxAloneSendsItsKey() {
		settings.findViewById(R.id.layout_voice_recognition).performClick();
		VoiceEditActivity devices = AppStart.open(settings, VoiceEditActivity.class);
		ListView deviceList = (ListView) devices.findViewById(R.id.list);
		deviceList.performItemClick(null, row(deviceList, devices.getString(R.string.voice_type_stb)), 0);
		devices.findViewById(R.id.btn_next_only).performClick();
		VoiceEditActivity stb = AppStart.open(devices, VoiceEditActivity.class);
		ListView list = (ListView) stb.findViewById(R.id.list);
		list.performItemClick(null, row(list, "channel up"), 0);
		stb.findViewById(R.id.btn_edit).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		((TextView) popup.findViewById(R.id.popup_et_new)).setText("box up");
		click(popup, R.id.popup_btn_ok);

		speak("box up");
		// The popup repeats the recognised phrase.
		assertEquals("box up", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_tv_message)).getText().toString());
		// Exactly one frame is sent, although the voice mode is TV.
		AppStart.waitUntil(() -> sent().size() == 1);
		assertEquals(List.of("[6, 1, 1, 2, 0, 0, 0]"), sent());

		// Removes the added phrase again through the long-press delete.
		list.getOnItemLongClickListener().onItemLongClick(list, null, row(list, "box up"), 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void customChannelSendsItsDigitsAndAnEmptyPhraseDeletesIt() {
		settings.findViewById(R.id.layout_voice_command_channel_setting).performClick();
		VoiceChannelEditActivity channels = AppStart.open(settings, VoiceChannelEditActivity.class);
		ListView list = (ListView) channels.findViewById(R.id.list);

		// Row 5 is edited, with its index passed as the position.
		list.performItemClick(null, 5, 0);
		channels.findViewById(R.id.btn_edit).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		((TextView) popup.findViewById(R.id.popup_et_voice)).setText("news");
		((TextView) popup.findViewById(R.id.popup_et_tv)).setText("11");
		click(popup, R.id.popup_btn_ok);
		// The custom channel keeps the edited row's place at row 5.
		assertEquals(5, row(list, "news"));

		speak("news");
		AppStart.waitUntil(() -> sent().size() == 2);
		// Channel "11" sends one frame per digit, and both digits are 1, so the two frames are the
		// same.
		assertEquals(List.of("[6, 1, 2, 44, 0, 0, 0]", "[6, 1, 2, 44, 0, 0, 0]"), sent());

		list.performItemClick(null, 5, 0);
		channels.findViewById(R.id.btn_edit).performClick();
		popup = ShadowDialog.getLatestDialog();
		((TextView) popup.findViewById(R.id.popup_et_voice)).setText("");
		// Saving an empty phrase removes the entry.
		click(popup, R.id.popup_btn_ok);
		assertEquals(-1, row(list, "news"));
		speak("news");
		assertEquals(main.getString(R.string.voice_unknown_command),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_tv_message)).getText().toString());
	}
}
