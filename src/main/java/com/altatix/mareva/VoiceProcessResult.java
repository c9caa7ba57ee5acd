/*
 * Plain holder for one voice-processing outcome: a match flag, the command text and a message.
 */
package com.altatix.mareva;

public class VoiceProcessResult {
    public boolean mIsMatch;
    public String mVoiceCommand;
    public String mMessage;
}
