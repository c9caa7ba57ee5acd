/*
 * Exposes SoundManager.INSTANCE and Remocon.INSTANCE as short static fields S and R.
 */
package com.altatix.remocon.common;

public class I {
	
	// Sound
	public static final SoundManager S = SoundManager.INSTANCE;
	// Remocon
	public static final Remocon R = Remocon.INSTANCE; 
	

}
