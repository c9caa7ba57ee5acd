/*
 * Global feature switches kept as plain mutable static fields: voice, TV, STB, DVD, lamp and
 * curtain start enabled, while aircon and audio start disabled.
 */
package com.altatix.remocon.common;

public class Profile {
    public static boolean isUseVoice = true;
    public static boolean TV = true;
    public static boolean STB = true;
    public static boolean DVD = true;
    public static boolean AIRCON = false;
    public static boolean AUDIO = false;
    public static boolean LAMP = true;
    public static boolean CURTAIN = true;
}
