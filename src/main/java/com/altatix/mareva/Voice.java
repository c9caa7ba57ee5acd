/*
 * Turns speech-recognition results into remote-control and home-automation commands.
 * startGoogleVoice launches the platform speech recognizer with request code GOOGLE_STT, and
 * doVoiceCommand reads the candidate phrases from the Intent that comes back. doVoiceCommand
 * normalizes each candidate and looks it up in phrase maps taken from the VoiceData singleton. On
 * the first hit it hands the stored command id to a per-device helper, which fills a byte array
 * from DeviceController and sends it, or it starts a channel or volume thread. The voice mode kept
 * by VoiceSetting is shared state: a mode phrase changes it, and it decides whether the TV or the
 * set-top box receives ambiguous phrases, custom channels, volume macros and spoken channel
 * numbers.
 */
package com.altatix.mareva;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.util.Log;

import com.altatix.protocol.UI;
import com.altatix.remocon.common.Preference;
import com.altatix.remocon.controller.DeviceController;
import com.altatix.remocon.device.AirconTemp;
import com.altatix.remocon.voice.WaitProgress;
import com.altatix.remocon_ch_tablet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class Voice {
	private static final String TAG = "voice";
	
	/**
	 * Request code handed to startActivityForResult; the activity's result handler must compare
	 * against this same value to tell the recognizer's reply from other results.
	 */
	public static final int GOOGLE_STT = 4321;
		
	// Voice Commands
	
	// Voice Setting
	public static final int VOICE_MODE_TV = 100;
	/**
	 * Mode values stored through VoiceSetting. Every branch in this class compares only against
	 * VOICE_MODE_TV, so any other stored mode, not only 200, is handled as set-top box.
	 */
	public static final int VOICE_MODE_STB = 200;
	
	// Voice TV Commands
	public static final int VOICE_TV_POWER = 10;
	/**
	 * Ids 300 to 325 are shared by the TV and STB maps. The same id becomes a TV code in
	 * doTVCommand or an STB code in doSTBCommand, depending on which map matched. The power ids 10
	 * and 20 are not handled there; they go through the common map in doVoiceCommand.
	 */
	public static final int VOICE_CHUP = 300;
	public static final int VOICE_CHDOWN = 301;
	public static final int VOICE_VOLUP = 302;
	public static final int VOICE_VOLDOWN = 303;
	public static final int VOICE_MUTE = 304;
	public static final int VOICE_AVINPUT = 305;
	public static final int VOICE_CHLAST = 306;
	public static final int VOICE_SCANUP = 307;
	public static final int VOICE_SCANDOWN = 308;
	public static final int VOICE_SCANSTOP = 309;
	public static final int VOICE_FAVUP = 310;
	public static final int VOICE_FAVDOWN = 311;
	public static final int VOICE_INFO = 320;
	public static final int VOICE_FAV = 321;
	public static final int VOICE_EXIT = 322;
	public static final int VOICE_MENU = 323;
	public static final int VOICE_SLEEP = 324;
	public static final int VOICE_PIP = 325;
	
	
	// Voice STB Commands
	public static final int VOICE_STB_POWER = 20;
	
	// Voice DVD Commands
	public static final int VOICE_DVD_POWER = 400;
	/**
	 * DVD ids map one-to-one onto DVD codes in doDVDCommand; EJECT sends the open code and FF/REW
	 * send the forward/reverse codes.
	 */
	public static final int VOICE_DVD_STOP = 401;
	public static final int VOICE_DVD_PLAY = 402;
	public static final int VOICE_DVD_PAUSE = 403;
	public static final int VOICE_DVD_FF = 404;
	public static final int VOICE_DVD_REW = 405;
	public static final int VOICE_DVD_REC = 406;
	public static final int VOICE_DVD_NEXT = 407;
	public static final int VOICE_DVD_PREV = 408;
	public static final int VOICE_DVD_EJECT = 409;
	public static final int VOICE_DVD_MENU = 410;
	public static final int VOICE_DVD_SETUP = 411;
	public static final int VOICE_DVD_LANG = 412;
	public static final int VOICE_DVD_SUBTITLE = 413;
	
	// Voice AUDIO Commands
	public static final int VOICE_AUDIO_POWER_ON = 450;
	/**
	 * Power on and power off both send the same audio power code, so the result depends on the
	 * device's current state rather than on the word spoken.
	 */
	public static final int VOICE_AUDIO_POWER_OFF = 451;
	public static final int VOICE_AUDIO_VOL_UP = 452;
	public static final int VOICE_AUDIO_VOL_DOWN = 453;
	public static final int VOICE_AUDIO_CH_UP = 454;
	public static final int VOICE_AUDIO_CH_DOWN = 455;
	public static final int VOICE_AUDIO_NEXT = 456;
	public static final int VOICE_AUDIO_PREV = 457;
	public static final int VOICE_AUDIO_MUTE = 458;
	public static final int VOICE_AUDIO_PLAY = 459;
	public static final int VOICE_AUDIO_PAUSE = 460;
	public static final int VOICE_AUDIO_REC = 461;
	
	// Voice Aircon Commands
	public static final int VOICE_AIRCON_POWER_ON = 500;
	/**
	 * Temperature up/down also carry a temperature value in the second command byte; the other
	 * aircon ids send only the first byte.
	 */
	public static final int VOICE_AIRCON_POWER_OFF = 501;
	public static final int VOICE_AIRCON_TEMP_UP = 502;
	public static final int VOICE_AIRCON_TEMP_DOWN = 503;
	public static final int VOICE_AIRCON_WIND_UP = 504;
	public static final int VOICE_AIRCON_WIND_DOWN = 505;
	
	// Voice Light Commands
	public static final int VOICE_BEDROOM_LIGHT_ON = 601;
	/**
	 * Each ON/OFF pair is handled identically by doLampCommand and sends a toggle, so "on" and
	 * "off" both flip the lamp.
	 */
	public static final int VOICE_BEDROOM_LIGHT_OFF = 602;
	public static final int VOICE_INNER_ROOM_LIGHT_ON = 603;
	public static final int VOICE_INNER_ROOM_LIGHT_OFF = 604;
	public static final int VOICE_KITCHEN_LIGHT_ON = 605;
	public static final int VOICE_KITCHEN_LIGHT_OFF = 606;
	public static final int VOICE_LIVINGROOM_LIGHT_ON = 607;
	public static final int VOICE_LIVINGROOM_LIGHT_OFF = 608;
	public static final int VOICE_STUDY_LIGHT_ON = 609;
	public static final int VOICE_STUDY_LIGHT_OFF = 610;
	public static final int VOICE_LOBBY_LIGHT_ON = 611;
	public static final int VOICE_LOBBY_LIGHT_OFF = 612;
	public static final int VOICE_BALCONY_LIGHT_ON = 613;
	public static final int VOICE_BALCONY_LIGHT_OFF = 614;
	public static final int VOICE_CORRIDOR_LIGHT_ON = 615;
	public static final int VOICE_CORRIDOR_LIGHT_OFF = 616;
	public static final int VOICE_WALLLAMP_LIGHT_ON = 617;
	public static final int VOICE_WALLLAMP_LIGHT_OFF = 618;
	public static final int VOICE_LAMP_LIGHT_ON = 619;
	public static final int VOICE_LAMP_LIGHT_OFF = 620;
	public static final int VOICE_SPOTLIGHT_LIGHT_ON = 621;
	public static final int VOICE_SPOTLIGHT_LIGHT_OFF = 622;
	public static final int VOICE_STAND_LIGHT_ON = 623;
	public static final int VOICE_STAND_LIGHT_OFF = 624;
	public static final int VOICE_FLOORSTAND_LIGHT_ON = 625;
	public static final int VOICE_FLOORSTAND_LIGHT_OFF = 626;
	public static final int VOICE_ALL_LIGHT_ON = 627;
	public static final int VOICE_ALL_LIGHT_OFF = 628;
	
	// Voice Curtain Commands
	public static final int VOICE_BEDROOM_CURTAIN_OPEN = 701;
	/**
	 * Curtain ids combine one of three rooms with open, close or stop; doCurtainCommand splits
	 * them into a room byte and an action byte.
	 */
	public static final int VOICE_BEDROOM_CURTAIN_CLOSE = 702;
	public static final int VOICE_BEDROOM_CURTAIN_STOP = 703;
	public static final int VOICE_LIVINTROOM_CURTAIN_OPEN = 704;
	public static final int VOICE_LIVINTROOM_CURTAIN_CLOSE = 705;
	public static final int VOICE_LIVINTROOM_CURTAIN_STOP = 706;
	public static final int VOICE_KITCHEN_CURTAIN_OPEN = 707;
	public static final int VOICE_KITCHEN_CURTAIN_CLOSE = 708;
	public static final int VOICE_KITCHEN_CURTAIN_STOP = 709;
	
	public static final int VOICE_CHANNEL = 800;
	
	public static boolean isVoiceEnabled = false;
	
	/**
	 * Builds a free-form recognizer request for up to five candidates with no partial results,
	 * then starts it for a result. The language comes from VoiceData for the default locale: "ko"
	 * gives ko_KR, "en" gives en_US, "zh" gives zh_CN. Any other code keeps the en_US default set
	 * below. The method returns as soon as the activity is started; the phrases arrive later in
	 * the activity's result callback under GOOGLE_STT.
	 */
	public static void startGoogleVoice(Activity activity)
	{
       Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
       intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
       intent.putExtra(RecognizerIntent.EXTRA_PROMPT,"");         // 구글 대화상자에 나타나는 문구
       intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);        // 음성인식 결과 값의 최대 개수
       intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS,false); // 부분 인식 결과 보여줄 것인지      
       
       VoiceData vd = VoiceData.getInstance(activity);
       String voiceLocale = vd.getCurrentLanguage(Locale.getDefault());
       // Default for any language code not matched by the branches below.
       String language = "en_US";
       if (voiceLocale.equals("ko"))
       {
    	   Log.e(TAG, "Voice locale is Korea");
    	   language = "ko_KR";
       }
       else if (voiceLocale.equals("en"))
       {
    	   Log.e(TAG, "Voice locale is English");
    	   language = "en_US";
       }
       else if (voiceLocale.equals("zh"))
    	   {
    	   	Log.e(TAG, "Voice locale is China");
    	   	language = "zh_CN";
    	   }
       intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);               
       activity.startActivityForResult(intent, GOOGLE_STT);
	}
	
	/**
	 * Tries the recognizer's candidates in the order they are returned. Each candidate is checked
	 * against the maps in a fixed order: voice mode, common power, TV/STB, DVD, audio, aircon,
	 * light, curtain, custom channel, volume macro and spoken channel number. The first hit in any
	 * map ends the search, so later candidates and maps are never tried. The result carries
	 * mIsMatch plus either the matched phrase in mVoiceCommand or the unknown-command string in
	 * mMessage.
	 */
	public static VoiceProcessResult doVoiceCommand(Context context, Intent data)
	{		
		VoiceProcessResult result = new VoiceProcessResult();
		boolean isMatch = false;
		String voice = "";
		
		VoiceSetting vs = VoiceSetting.getInstance(context);
		VoiceData vd = VoiceData.getInstance(context);
		// All maps are keyed by the normalized phrase produced below, and each value row supplies
		// the command id and a "phrase" column used as the echo text.
		HashMap<String, VoiceDBRowData> voiceModeMap = vd.getVoiceMode();
		HashMap<String, VoiceDBRowData> TVMap = vd.getTVMap();
		HashMap<String, VoiceDBRowData> STBMap = vd.getSTBMap();
		HashMap<String, VoiceDBRowData> DVDMap = vd.getDVDMap();
		HashMap<String, VoiceDBRowData> AUDIOMap = vd.getAUDIOMap();
		HashMap<String, VoiceDBRowData> AirconMap = vd.getAirconMap();
		HashMap<String, VoiceDBRowData> remoconCommon = vd.getRemoconCommon();
		HashMap<String, VoiceDBRowData> lightMap = vd.getLightMap();
		HashMap<String, VoiceDBRowData> curtainMap = vd.getCurtainMap();
		HashMap<String, VoiceDBRowData> channelMap = vd.getChannelMap();
		HashMap<String, VoiceDBRowData> channelCustomMap = vd.getChannelCustom();
		HashMap<String, Integer> numberMap = vd.getNumberMap();
		ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
		
		// Read once before the loop; only the TV/STB ambiguity check uses this local copy, and a
		// mode phrase returns before it would matter.
		int voiceMode = vs.getVoiceMode();
		for(int i = 0; i < results.size(); i++)
        {  
			Log.d("VOICE", "Voice = " + results.get(i));
			// Normalization removes spaces and upper-cases with the default locale; for example
			// "channel up" becomes "CHANNELUP". Map keys only match if they were stored in the
			// same form.
			String sVoice = results.get(i).replaceAll(" ", "").toUpperCase();
			
			VoiceDBRowData rowData;
			
			// A mode phrase only saves the new mode and returns the mode-changed message; no
			// device command is sent.
			if (voiceModeMap.containsKey(sVoice) == true)
			{
				voiceMode = voiceModeMap.get(sVoice).getVoiceId();
				vs.setVoiceMode(voiceMode);
				isMatch = true;
				
				result.mIsMatch = isMatch;
				result.mVoiceCommand = context.getString(R.string.voice_mode_change);
				return result;
			}
			
			// The common map holds the power phrases. TV power starts TVPowerMacroThread, while
			// STB power sends one STB power code. Any other id found here sends nothing but is
			// still reported as a match.
			if (remoconCommon.containsKey(sVoice) == true)
			{
				rowData = remoconCommon.get(sVoice);
				int nCommandId = rowData.getVoiceId();
				byte[] command = DeviceController.getCommandByteArray();
				if (nCommandId == VOICE_TV_POWER)
				{
					new TVPowerMacroThread().start();
				}
				
				if (nCommandId == VOICE_STB_POWER)
				{
					command[0] = UI.EAR_DCODE_STB_POWER;
					DeviceController.sendcommand(UI.EAR_UI_DEVICE_STB, null, command, null);
				}
				
				// The row's "phrase" column, not the raw recognizer text, becomes the echoed
				// command.
				voice = rowData.getData("phrase");
				isMatch = true;
				break;
			}
			
			boolean isTVCommand = false;
			boolean isSTBCommand = false;			
			
			isTVCommand = TVMap.containsKey(sVoice);
			isSTBCommand = STBMap.containsKey(sVoice);			
			// When both maps know the phrase, the stored voice mode picks the device. The TV path
			// breaks to the common tail and the STB path returns directly; both produce the same
			// result fields.
			if (isTVCommand == true && isSTBCommand == true)		
			{				
				isMatch = true;				
				if (voiceMode == VOICE_MODE_TV)
				{						
					rowData = TVMap.get(sVoice);
					int nCommandId = rowData.getVoiceId();
					voice = rowData.getData("phrase");
					doTVCommand(context, nCommandId);	
					break;
				}								
				else				
				{					
					rowData = STBMap.get(sVoice);					
					int nCommandId = rowData.getVoiceId();					
					voice = rowData.getData("phrase");					
					doSTBCommand(context, nCommandId);					
					result.mIsMatch = isMatch;					
					result.mVoiceCommand = voice;					
					return result;				
				}			
			}			
			
			else if (isTVCommand == true)	
			{					
				isMatch = true;							
				rowData = TVMap.get(sVoice);					
				int nCommandId = rowData.getVoiceId();					
				voice = rowData.getData("phrase");					
				// The helper's boolean is not checked, so a TV phrase whose id doTVCommand does
				// not handle still counts as matched.
				doTVCommand(context, nCommandId);				
				break;
			}
			
			// A phrase only the set-top box has, such as one the user added for it, goes to the box.
			else if (isSTBCommand == true)
			{
				isMatch = true;
				rowData = STBMap.get(sVoice);
				int nCommandId = rowData.getVoiceId();
				voice = rowData.getData("phrase");
				doSTBCommand(context, nCommandId);
				break;
			}
			
			// DVD, audio, aircon, light and curtain phrases are checked only after TV/STB, so a
			// phrase present in an earlier map is never routed here.
			if (DVDMap.containsKey(sVoice) == true)
			{
				rowData = DVDMap.get(sVoice);
				int nCommandId = rowData.getVoiceId();
				voice = rowData.getData("phrase");
				doDVDCommand(nCommandId);
				isMatch = true;
				break;
			}
			
			if (AUDIOMap.containsKey(sVoice) == true)
			{
				rowData = AUDIOMap.get(sVoice);
				int nCommandId = rowData.getVoiceId();
				voice = rowData.getData("phrase");
				doAUDIOCommand(nCommandId);
				isMatch = true;
				break;
			}
			
			if (AirconMap.containsKey(sVoice) == true)
			{
				rowData = AirconMap.get(sVoice);
				voice = rowData.getData("phrase");
				int nCommandId = rowData.getVoiceId();
				doAirconCommand(context, nCommandId);
				isMatch = true;
				break;
			}
			
			if (lightMap.containsKey(sVoice) == true)
			{
				rowData = lightMap.get(sVoice);
				voice = rowData.getData("phrase");
				int nCommandId = rowData.getVoiceId();
				// Light phrases go through doLampCommand, which looks up lamp names saved in
				// preferences rather than sending a fixed room code.
				doLampCommand(context, nCommandId);
				isMatch = true;
				break;
			}
			
			if (curtainMap.containsKey(sVoice) == true)
			{
				rowData = curtainMap.get(sVoice);
				voice = rowData.getData("phrase");
				int nCommandId = rowData.getVoiceId();
				doCurtainCommand(nCommandId);
				isMatch = true;
				break;
			}
			
			// Custom channel rows hold separate "tv" and "stb" channel numbers;
			// doChannelCustomCommand picks one by mode. The phrase counts as matched even if that
			// column is empty or not numeric.
			if (channelCustomMap.containsKey(sVoice))
			{
				rowData = channelCustomMap.get(sVoice);
				voice = rowData.getData("phrase");
				doChannelCustomCommand(context, rowData);		
				isMatch = true;
				break;
			}
			else
			{
				// A non-empty string means a volume macro was sent. An empty string covers both
				// "no volume prefix" and "volume out of range", and in both cases the candidate
				// falls through to channel-number parsing.
				String volVoice = doVolumeMacro(context, sVoice);
				if (volVoice.length() > 0)
				{
					isMatch = true;
					voice = volVoice;
					break;
				}
				else
				{
					String channelVoicePrefix = "";
					Integer[] numbers = null;
					
					// Channel command: a channel prefix followed by spoken digits
					Iterator<String> channelPrefixes = channelMap.keySet().iterator();
					while(channelPrefixes.hasNext())
					{
						String channelVoice = channelPrefixes.next();
						if (sVoice.startsWith(channelVoice) == true)
						{
							Log.d("Remocon", "[Voice] start with Channel Command");
							channelVoicePrefix = channelVoice;
							// Example: with prefix "CHANNEL" and numberMap giving "1"→1 and "2"→2,
							// "CHANNEL12" leaves "12" and yields numbers [1, 2].
							String strNum = sVoice.substring(channelVoice.length());
							
							numbers = new Integer[strNum.length()]; 
							
							Log.d("Remocon", "[Voice] NUMBER is " + strNum);
							// Reset per prefix so a partial digit match from an earlier prefix
							// cannot carry over. An empty remainder skips the loop and leaves this
							// false, so a bare prefix with no digits never matches.
							isMatch = false;
							for(int j = 0; j < strNum.length(); j++)
							{
								char num = strNum.charAt(j);
								String number = num + "";
								Log.d("Remocon", "[Voice] NUMBER is " + number);
								if (numberMap.containsKey(number) == true)
								{
									isMatch = true;
									numbers[j] = numberMap.get(number);
								}
								else
								{
									isMatch = false;
									break;
								}
							}
							
							if (isMatch == true)
								break;
						}
					}
					
					if (isMatch == true)
					{
						// The echo text is the normalized prefix plus the digits, e.g.
						// "CHANNEL12", unlike other branches, which echo the row's "phrase".
						voice = channelVoicePrefix + "";
						for(Integer number : numbers)
						{
							voice += String.valueOf(number);
							Log.e("Remocon", "numbers = " + number);
						}
						// The current voice mode selects the target device for the digit sequence.
						ChannelThread ct = new ChannelThread(vs.getVoiceMode(), numbers);
						ct.start();
						break;
					}
				}
			}
        }	
		
		// Reached after a break on a match or after every candidate failed; in the second case the
		// unknown-command message is returned.
		result.mIsMatch = isMatch;
		if (isMatch == true)
			result.mVoiceCommand = voice;
		else
			result.mMessage = context.getString(R.string.voice_unknown_command);
		
		return result;
	}

/**
 * Maps a shared voice id to a TV code in command[0] and sends it to the TV device with no device
 * code and no progress dialog. An id not listed logs and returns false without sending anything.
 */
public static boolean doTVCommand(Context context, int nCommandId)	{		
	byte[] command = DeviceController.getCommandByteArray();		
	switch (nCommandId)
	{
	case VOICE_CHUP:
	    command[0] = UI.EAR_DCODE_TV_CHUP;
		break;
	case VOICE_CHDOWN:
		command[0] = UI.EAR_DCODE_TV_CHDOWN;
		break;
	case VOICE_VOLUP:
		command[0] = UI.EAR_DCODE_TV_VOLUP;
		break;
	case VOICE_VOLDOWN:
		command[0] = UI.EAR_DCODE_TV_VOLDOWN;
		break;
	case VOICE_MUTE:
		command[0] = UI.EAR_DCODE_TV_MUTE;
		break;
	case VOICE_AVINPUT:
		command[0] = UI.EAR_DCODE_TV_AVINPUT;
		break;
	case VOICE_CHLAST:
		command[0] = UI.EAR_DCODE_TV_LASTCH;
		break;
	case VOICE_SCANUP:
		command[0] = UI.EAR_DCODE_TV_SCANUP;
		break;
	case VOICE_SCANDOWN:
		command[0] = UI.EAR_DCODE_TV_SCANDOWN;
		break;
	case VOICE_SCANSTOP:
		command[0] = UI.EAR_DCODE_TV_SCANSTOP;
		break;
	case VOICE_FAVUP:
		command[0] = UI.EAR_DCODE_TV_FAVUP;
		break; 
	case VOICE_FAVDOWN:
		command[0] = UI.EAR_DCODE_TV_FAVDOWN;
		break;
	case VOICE_INFO:
		command[0] = UI.EAR_DCODE_TV_INFO;
		break;
	case VOICE_FAV:
		command[0] = UI.EAR_DCODE_TV_FAV;
		break;
	case VOICE_EXIT:
		command[0] = UI.EAR_DCODE_TV_EXIT;
		break;
	case VOICE_MENU:
		command[0] = UI.EAR_DCODE_TV_MENU;
		break;
	case VOICE_SLEEP:
		command[0] = UI.EAR_DCODE_TV_SLEEP;
		break;
	case VOICE_PIP:
		command[0] = UI.EAR_DCODE_TV_PIP;
		break;
	default:
		Log.e("Voice", "[doTVCommand] No TV command");
		return false;
	}	
	DeviceController.sendcommand(UI.EAR_UI_DEVICE_TV, null, command, null);	
	return true;
}

/**
 * Same mapping for the set-top box, but AVINPUT, SCANSTOP, FAV, SLEEP and PIP are not listed.
 * Those ids log and return false without sending when the STB map or STB mode is used.
 */
public static boolean doSTBCommand(Context context, int nCommandId)
{
	byte[] command = DeviceController.getCommandByteArray();
	switch (nCommandId)
	{
	case VOICE_CHUP:
	    command[0] = UI.EAR_DCODE_STB_CHUP;
		break;
	case VOICE_CHDOWN:
		command[0] = UI.EAR_DCODE_STB_CHDOWN;
		break;
	case VOICE_VOLUP:
		command[0] = UI.EAR_DCODE_STB_VOLUP;
		break;
	case VOICE_VOLDOWN:
		command[0] = UI.EAR_DCODE_STB_VOLDOWN;
		break;
	case VOICE_MUTE:
		command[0] = UI.EAR_DCODE_STB_MUTE;
		break;
	case VOICE_CHLAST:
		command[0] = UI.EAR_DCODE_STB_LASTCH;
		break;
	case VOICE_SCANUP:
		command[0] = UI.EAR_DCODE_STB_SCANUP;
		break;
	case VOICE_SCANDOWN:
		command[0] = UI.EAR_DCODE_STB_SCANDOWN;
		break;
	case VOICE_FAVUP:
		command[0] = UI.EAR_DCODE_STB_FAVUP;
		break; 
	case VOICE_FAVDOWN:
		command[0] = UI.EAR_DCODE_STB_FAVDOWN;
		break;
	case VOICE_INFO:
		command[0] = UI.EAR_DCODE_STB_INFO;
		break;
	case VOICE_EXIT:
		command[0] = UI.EAR_DCODE_STB_EXIT;
		break;
	case VOICE_MENU:
		command[0] = UI.EAR_DCODE_STB_MENU;
		break;
	default:
		Log.e("Voice", "[doSTBCommand] No STB command");
		return false;
	}
	
	DeviceController.sendcommand(UI.EAR_UI_DEVICE_STB, null, command, null);
	return true;
}

/**
 * There is no default branch, so every id reaches sendcommand and the method always returns true.
 * An unlisted id leaves command[0] as getCommandByteArray returned it.
 */
private static boolean doDVDCommand(int nCommandId)
{	byte[] command = DeviceController.getCommandByteArray();
	switch (nCommandId)
	{
	case VOICE_DVD_POWER:
		command[0] = UI.EAR_CODE_DVD_POWER_ON;
		break;
	case VOICE_DVD_STOP:
		command[0] = UI.EAR_CODE_DVD_STOP;
		break;
	case VOICE_DVD_PLAY:
		command[0] = UI.EAR_CODE_DVD_PLAY;
		break;
	case VOICE_DVD_PAUSE:
		command[0] = UI.EAR_CODE_DVD_PAUSE;
		break;
	case VOICE_DVD_FF:
		command[0] = UI.EAR_CODE_DVD_FWD;
		break;
	case VOICE_DVD_REW:
		command[0] = UI.EAR_CODE_DVD_REV;
		break;
	case VOICE_DVD_REC:
		command[0] = UI.EAR_CODE_DVD_REC;
		break;
	case VOICE_DVD_NEXT:
		command[0] = UI.EAR_CODE_DVD_NEXT;
		break;
	case VOICE_DVD_PREV:
		command[0] = UI.EAR_CODE_DVD_PREV;
		break;
	case VOICE_DVD_EJECT:
		command[0] = UI.EAR_CODE_DVD_OPEN;
		break;
	case VOICE_DVD_MENU:
		command[0] = UI.EAR_CODE_DVD_MENU;
		break;
	case VOICE_DVD_SETUP:
		command[0] = UI.EAR_CODE_DVD_SETUP;
		break;
	case VOICE_DVD_LANG:
		command[0] = UI.EAR_CODE_DVD_LANG;
		break;
	case VOICE_DVD_SUBTITLE:
		command[0] = UI.EAR_CODE_DVD_SUBTITLE;
		break;
	}	
	DeviceController.sendcommand(UI.EAR_UI_DEVICE_DVD, null, command, null);	
	return true;
}

/**
 * Unlike the DVD helper, an unlisted id sets ret to false and nothing is sent. Both power ids map
 * to the single audio power code.
 */
private static boolean doAUDIOCommand(int nCommandId)
{	
	boolean ret = true;
	byte[] command = DeviceController.getCommandByteArray();	
	switch (nCommandId)
	{	case VOICE_AUDIO_POWER_ON:		command[0] = UI.EAR_CODE_AUDIO_POWER;		break;	case VOICE_AUDIO_POWER_OFF:		command[0] = UI.EAR_CODE_AUDIO_POWER;		break;	case VOICE_AUDIO_VOL_UP:		command[0] = UI.EAR_CODE_AUDIO_VOLUP;		break;	case VOICE_AUDIO_VOL_DOWN:		command[0] = UI.EAR_CODE_AUDIO_VOLDOWN;		break;	case VOICE_AUDIO_CH_UP:		command[0] = UI.EAR_CODE_AUDIO_CHUP;		break;	case VOICE_AUDIO_CH_DOWN:		command[0] = UI.EAR_CODE_AUDIO_CHDOWN;		break;	case VOICE_AUDIO_NEXT:		command[0] = UI.EAR_CODE_AUDIO_FWD;		break;	case VOICE_AUDIO_PREV:		command[0] = UI.EAR_CODE_AUDIO_REW;		break;	case VOICE_AUDIO_MUTE:		command[0] = UI.EAR_CODE_AUDIO_MUTE;		break;	case VOICE_AUDIO_PLAY:		command[0] = UI.EAR_CODE_AUDIO_PLAY;		break;	case VOICE_AUDIO_PAUSE:		command[0] = UI.EAR_CODE_AUDIO_PAUSE;		break;	case VOICE_AUDIO_REC:		command[0] = UI.EAR_CODE_AUDIO_REC;		break;		default:		ret = false;
		break;	}	
	
	if (ret == true)	
		DeviceController.sendcommand(UI.EAR_UI_DEVICE_AUDIO, null, command, null);	
	return ret;

}
/**
 * Temperature ids first ask AirconTemp for the next temperature and place it in command[1]. The
 * cast keeps only the low eight bits of the returned int. Like the DVD helper it has no default
 * and always sends and returns true.
 */
private static boolean doAirconCommand(Context context, int nCommandId)
{
	byte[] command = DeviceController.getCommandByteArray();
	switch (nCommandId)
	{
	case VOICE_AIRCON_POWER_ON:
		command[0] = UI.EAR_CODE_AIR_POWER_ON;
		break;
	case VOICE_AIRCON_POWER_OFF:
		command[0] = UI.EAR_CODE_AIR_POWER_OFF;
		break; 
	case VOICE_AIRCON_TEMP_UP:
		command[0] = UI.EAR_CODE_AIR_TEMP_UP;
		command[1] = (byte) AirconTemp.increseTemp(context);
		break;
	case VOICE_AIRCON_TEMP_DOWN:
		command[0] = UI.EAR_CODE_AIR_TEMP_DOWN;
		command[1] = (byte) AirconTemp.decreaseTemp(context);
		break;
	case VOICE_AIRCON_WIND_UP:
		command[0] = UI.EAR_CODE_AIR_WIND_UP;
		break;
	case VOICE_AIRCON_WIND_DOWN:
		command[0] = UI.EAR_CODE_AIR_WIND_DOWN;
		break;
	}
	
	DeviceController.sendcommand(UI.EAR_UI_DEVICE_AIRCON, null, command, null);
	return true;
}

/**
 * Room goes in command[0] and action in command[1]; the device-code array from getDCByteArray is
 * passed unchanged. An id outside the nine cases still sends.
 */
private static void doCurtainCommand(int nCommandId)
{	
	byte[] command = DeviceController.getCommandByteArray();	
	byte[] deviceCode = DeviceController.getDCByteArray();	
	switch (nCommandId)	
	{	
	case VOICE_BEDROOM_CURTAIN_OPEN:		command[0] = UI.EAR_CODE_CM1_BEDROOM;		command[1] = UI.EAR_CODE_CM2_CURTAIN_OPEN;		break; // 침실 - 열림	
	case VOICE_BEDROOM_CURTAIN_CLOSE:		command[0] = UI.EAR_CODE_CM1_BEDROOM;		command[1] = UI.EAR_CODE_CM2_CURTAIN_CLOSE;		break; // 침실 - 닫힘	
	case VOICE_BEDROOM_CURTAIN_STOP:		command[0] = UI.EAR_CODE_CM1_BEDROOM;		command[1] = UI.EAR_CODE_CM2_CURTAIN_STOP;		break; // 침실 - 정지	
	case VOICE_LIVINTROOM_CURTAIN_OPEN:		command[0] = UI.EAR_CODE_CM1_LIVING_ROOM;		command[1] = UI.EAR_CODE_CM2_CURTAIN_OPEN;		break; // 거실 - 열림	
	case VOICE_LIVINTROOM_CURTAIN_CLOSE:		command[0] = UI.EAR_CODE_CM1_LIVING_ROOM;		command[1] = UI.EAR_CODE_CM2_CURTAIN_CLOSE;		break; // 거실 - 닫힘	
	case VOICE_LIVINTROOM_CURTAIN_STOP:		command[0] = UI.EAR_CODE_CM1_LIVING_ROOM;		command[1] = UI.EAR_CODE_CM2_CURTAIN_STOP;		break; // 거실 - 정지	
	case VOICE_KITCHEN_CURTAIN_OPEN:		command[0] = UI.EAR_CODE_CM1_KITCHEN;		command[1] = UI.EAR_CODE_CM2_CURTAIN_OPEN;		break; // 주방 - 열림	
	case VOICE_KITCHEN_CURTAIN_CLOSE:		command[0] = UI.EAR_CODE_CM1_KITCHEN;		command[1] = UI.EAR_CODE_CM2_CURTAIN_CLOSE;		break; // 주방 - 닫힘	
	case VOICE_KITCHEN_CURTAIN_STOP:		command[0] = UI.EAR_CODE_CM1_KITCHEN;		command[1] = UI.EAR_CODE_CM2_CURTAIN_STOP;		break; // 주방 - 정지	
	}	
	DeviceController.sendcommand(UI.EAR_UI_DEVICE_CURTAIN, deviceCode, command, null);
}	
	
/**
 * Addresses every lamp in a room by setting deviceCode[1] to the all-lamps code, always with the
 * toggle action, and shows a WaitProgress while sending. The whole-room toggle means both ON and
 * OFF ids flip the room's lights.
 */
private static void doLightCommand(Context context, int nVoiceCommandId)
{
	byte[] command = DeviceController.getCommandByteArray();
	byte[] deviceCode = DeviceController.getDCByteArray();
    deviceCode[1] = UI.EAR_CODE_LIGHT_LAMP_ALL;
  
    command[1] = UI.EAR_CODE_CM2_LIGHT_LAMP_TOGGLE;
	switch(nVoiceCommandId)
	{
	case VOICE_BEDROOM_LIGHT_ON:
	case VOICE_BEDROOM_LIGHT_OFF:
		command[0] = UI.EAR_CODE_CM1_BEDROOM;
		break;
	case VOICE_INNER_ROOM_LIGHT_ON: 
	case VOICE_INNER_ROOM_LIGHT_OFF:
		command[0] = UI.EAR_CODE_CM1_INNER_ROOM;
		break;
	case VOICE_KITCHEN_LIGHT_ON:
	case VOICE_KITCHEN_LIGHT_OFF:
		command[0] = UI.EAR_CODE_CM1_KITCHEN;
		break;
	case VOICE_LIVINGROOM_LIGHT_ON:
	case VOICE_LIVINGROOM_LIGHT_OFF:
		command[0] = UI.EAR_CODE_CM1_LIVING_ROOM;
		break;
	case VOICE_STUDY_LIGHT_ON:
	case VOICE_STUDY_LIGHT_OFF:
		command[0] = UI.EAR_CODE_CM1_STUDY;
		break;
	case VOICE_LOBBY_LIGHT_ON:
	case VOICE_LOBBY_LIGHT_OFF:
		command[0] = UI.EAR_CODE_CM1_LOBBY;
		break;
	case VOICE_BALCONY_LIGHT_ON:
	case VOICE_BALCONY_LIGHT_OFF:
		command[0] = UI.EAR_CODE_CM1_BALCONY;
		break;
	case VOICE_CORRIDOR_LIGHT_ON:
	case VOICE_CORRIDOR_LIGHT_OFF:
		command[0] = UI.EAR_CODE_CM1_CORRIDOR;
		break;
	}
	WaitProgress wp = new WaitProgress(context);
	DeviceController.sendcommand(UI.EAR_UI_DEVICE_LIGHT, deviceCode, command, wp);
}
/**
 * Converts the voice id to a localized lamp name, then searches the lamp button names saved in
 * Preference for all eight rooms. Every button whose saved name equals that name gets its own
 * toggle command, so a name saved in two rooms sends two commands. The "all lights" ids skip the
 * search and send a living-room all-lamps toggle with a WaitProgress. An id with no name leaves
 * the string empty and sends nothing.
 */
private static void doLampCommand(Context context, int nVoiceCommandId)
{
	byte[] command = DeviceController.getCommandByteArray();
	byte[] deviceCode = DeviceController.getDCByteArray();
    
    String voiceLampName = "";
	switch(nVoiceCommandId)
	{
		case VOICE_BEDROOM_LIGHT_ON:
		case VOICE_BEDROOM_LIGHT_OFF:
			voiceLampName = context.getString(R.string.name_bedroom);
			break;
		case VOICE_INNER_ROOM_LIGHT_ON: 
		case VOICE_INNER_ROOM_LIGHT_OFF:
			voiceLampName = context.getString(R.string.name_inner_room);
			break;
		case VOICE_KITCHEN_LIGHT_ON:
		case VOICE_KITCHEN_LIGHT_OFF:
			voiceLampName = context.getString(R.string.name_kitchen);
			break;
		case VOICE_LIVINGROOM_LIGHT_ON:
		case VOICE_LIVINGROOM_LIGHT_OFF:
			voiceLampName = context.getString(R.string.name_livingroom);
			break;
		case VOICE_STUDY_LIGHT_ON:
		case VOICE_STUDY_LIGHT_OFF:
			voiceLampName = context.getString(R.string.name_study_room);
			break;
		case VOICE_LOBBY_LIGHT_ON:
		case VOICE_LOBBY_LIGHT_OFF:
			voiceLampName = context.getString(R.string.name_enterance);
			break;
		case VOICE_BALCONY_LIGHT_ON:
		case VOICE_BALCONY_LIGHT_OFF:
			voiceLampName = context.getString(R.string.name_balcony);
			break;
		case VOICE_CORRIDOR_LIGHT_ON:
		case VOICE_CORRIDOR_LIGHT_OFF:
			voiceLampName = context.getString(R.string.name_outdoor);
			break;
		case VOICE_WALLLAMP_LIGHT_ON:
		case VOICE_WALLLAMP_LIGHT_OFF:
			voiceLampName = context.getString(R.string.name_wall_Lamp);
			break;
		case VOICE_LAMP_LIGHT_ON:
		case VOICE_LAMP_LIGHT_OFF:
			voiceLampName = context.getString(R.string.name_lamp);
			break;
		case VOICE_SPOTLIGHT_LIGHT_ON:
		case VOICE_SPOTLIGHT_LIGHT_OFF:
			voiceLampName = context.getString(R.string.name_spot_light);
			break;
		case VOICE_STAND_LIGHT_ON:
		case VOICE_STAND_LIGHT_OFF:
			voiceLampName = context.getString(R.string.name_stand_light);
			break;
		case VOICE_FLOORSTAND_LIGHT_ON:
		case VOICE_FLOORSTAND_LIGHT_OFF:
			voiceLampName = context.getString(R.string.name_floor_stand_light);
			break;	
		case VOICE_ALL_LIGHT_ON:		case VOICE_ALL_LIGHT_OFF:			deviceCode[1] = UI.EAR_CODE_LIGHT_LAMP_ALL;			command[0] = UI.EAR_CODE_CM1_LIVING_ROOM;						command[1] = UI.EAR_CODE_CM2_LIGHT_LAMP_TOGGLE;						WaitProgress wp = new WaitProgress(context);			DeviceController.sendcommand(UI.EAR_UI_DEVICE_LIGHT, deviceCode, command, wp);			return;
	}
	
	// Empty means the id matched no lamp case above.
	if (voiceLampName.length() == 0)
		return;
	
	Preference mConfig = Preference.getInstance(context);
	
	// Lamp button names are stored per room; each room maps to its own room code
	Integer[] nMode = new Integer[]{1, 2, 3, 4, 5, 6, 7, 8};
	byte[] dcCode = new byte[]{ UI.EAR_CODE_CM1_LIVING_ROOM, UI.EAR_CODE_CM1_BEDROOM, UI.EAR_CODE_CM1_INNER_ROOM, UI.EAR_CODE_CM1_STUDY, UI.EAR_CODE_CM1_KITCHEN, UI.EAR_CODE_CM1_LOBBY, UI.EAR_CODE_CM1_BALCONY, UI.EAR_CODE_CM1_CORRIDOR};
	
	for(int j = 0; j < nMode.length; j++)
	{
		String[] list = mConfig.getLampButtonNames(nMode[j]);
		// A room with no saved button names is skipped.
		if (list == null)
			continue;
		
		for(int i = 0; i < list.length; i++)
		{
			if (voiceLampName.equals(list[i]) == true)
			{
				// Button slots are numbered from 1 here. For example, a match at index 1 of the
				// bedroom list (mode 2) sends deviceCode[1] = 2 with command[0] set to the bedroom
				// code.
				deviceCode[1] = (byte)(i + 1);
				command[0] = dcCode[j];							command[1] = UI.EAR_CODE_CM2_LIGHT_LAMP_TOGGLE;
				DeviceController.sendcommand(UI.EAR_UI_DEVICE_LIGHT, deviceCode, command, null);
			}
		}			
	}
}

/**
 * Takes the "tv" or "stb" column of the custom channel row according to the current mode and
 * parses it as a whole channel number, e.g. "11" becomes 11. That number goes to the int
 * ChannelThread constructor rather than the digit-array one. A missing, empty or non-numeric value
 * ends the method silently.
 */
private static void doChannelCustomCommand(Context context, VoiceDBRowData rowData)
{
	if (rowData == null)
	{
		Log.e("voice", "[doChannelCustomCommand] rowData is null");
		return;
	}
	
	VoiceSetting vs = VoiceSetting.getInstance(context);
	String channel = "";
	// Any mode other than TV reads the set-top box column.
	if (vs.getVoiceMode() == VOICE_MODE_TV)
		channel = rowData.getData("tv");
	else
		channel = rowData.getData("stb");
	
	if (channel == null || channel.length() == 0)
	{
		return;
	}
	
	int nChannel = 0;
	
	try
	{
		nChannel = Integer.parseInt(channel);
	}
	catch(NumberFormatException ne)
	{
		ne.printStackTrace();
		return;
	}
	
	Log.e("voice", "[doChannelCustomCommand] channel : " + nChannel);

	ChannelThread ct = new ChannelThread(vs.getVoiceMode(), nChannel);
	ct.start();	
}

/**
 * Finds the first volume row whose "device" column equals "TV" or "STB" for the current mode and
 * whose "voice" prefix starts the normalized phrase. The remainder must consist only of numberMap
 * characters. If it parses to 1 through 10, a VolumeThread is started with the mode, the row's id
 * and that volume, and the phrase plus the digits is returned, e.g. prefix "VOLUME" and "VOLUME5"
 * return the row phrase followed by " 5". Anything else returns an empty string.
 */
private static String doVolumeMacro(Context context, String voice)
{
	VoiceData vd = VoiceData.getInstance(context);
	VoiceSetting vs = VoiceSetting.getInstance(context);
	HashMap<String, Integer> numberMap = vd.getNumberMap();
	
	String currentDevice = "";
	if (vs.getVoiceMode() == VOICE_MODE_TV)
		currentDevice = "TV";
	else
		currentDevice = "STB";
	
	ArrayList<VoiceDBRowData> volList = vd.getVolumeList();
	Iterator<VoiceDBRowData> iterator = volList.iterator();
	while(iterator.hasNext())
	{
		VoiceDBRowData rowData = iterator.next();
		String device = rowData.getData("device");
		if (currentDevice.equals(device) == true)
		{
			String volVoice = rowData.getData("voice");
			// An empty remainder leaves isMatch false, so the scan goes on to the next row instead
			// of returning.
			if (voice.startsWith(volVoice) == true)
			{
				Log.d("Remocon", "[doVolumeMacro] start with Channel Command");
				String strNum = voice.substring(volVoice.length());
				Integer[] numbers = new Integer[strNum.length()]; 
				boolean isMatch = false;
				Log.d("Remocon", "[doVolumeMacro] NUMBER is " + strNum);
				for(int j = 0; j < strNum.length(); j++)
				{
					char num = strNum.charAt(j);
					String number = num + "";
					Log.d("Remocon", "[doVolumeMacro] NUMBER is " + number);
					if (numberMap.containsKey(number) == true)
					{						
						isMatch = true;
						numbers[j] = numberMap.get(number);
					}
					else
					{
						isMatch = false;
						break;
					}
				}
				
				if (isMatch == true)
				{
					// Cleared here so that an out-of-range volume returns an empty string, which
					// the caller treats the same as no volume match.
					voice = "";
					int nVolume = 0;
					try
					{
						// The level is parsed from the recognized text itself, not from the
						// numberMap values. If the remainder is not ASCII digits, parsing fails
						// and nVolume stays 0, which the range check rejects.
						nVolume = Integer.parseInt(strNum);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}	
					// Only 1 to 10 is accepted; "VOLUME15" or "VOLUME0" sends nothing and returns
					// an empty string.
					if (nVolume <= 10 && nVolume > 0)
					{
						voice = rowData.getData("phrase") + " ";
						int command = rowData.getVoiceId();
						// The mapped numbers are used only to build the echo text; the volume
						// itself comes from nVolume.
						for(Integer number : numbers)
						{
							voice += String.valueOf(number);
							Log.e("Remocon", "[doVolumeMacro] numbers = " + number);
						}
						
						VolumeThread vt = new VolumeThread(context, vs.getVoiceMode(), command, nVolume);
						vt.start();
					}
					return voice;
				}
			}
		}
	}
		
	// No row for the current device had a matching prefix with a digits-only remainder.
	return "";
}

};
