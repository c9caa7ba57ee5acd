/*
 * Carries one database row as a map from column name to string value, plus a voice id and a type
 * flag that tells bundled rows (TYPE_ORIGIN, the default) from custom ones (TYPE_CUSTOM).
 */
package com.altatix.mareva;

import java.util.HashMap;

public class VoiceDBRowData {
	public static final int TYPE_ORIGIN = 1;
	public static final int TYPE_CUSTOM = 2;
	
	private HashMap<String, String> mDataMap = null;
	private Integer					mVoiceId = 0;
	private int						mDataType = TYPE_ORIGIN;
	
	public VoiceDBRowData() {
		mDataMap = new HashMap<String, String>();
	}
	
	public void putData(String key, String data) {
		mDataMap.put(key, data);
	}
	
	/**
	 * Returns null for a column that was never put.
	 */
	public String getData(String key) {
		return mDataMap.get(key);
	}
	
	public void setVoiceId(Integer nVoiceId) {
		mVoiceId = nVoiceId;
	}
	
	public Integer getVoiceId() {
		return mVoiceId;
	}
	
	public void setDataType(int dataType) {
		mDataType = dataType;
	}
	
	public int getDataType() {
		return mDataType;
	}
	
}
