package unnamed;

/**
 * Shared-preference keys of the settings, and the value each boolean setting has until the user
 * changes it.
 */
public final class PrefKeys {
    public static final String screenKey = "screen";
    public static final String soundKey = "sound";
    public static final String vibrateKey = "vibrate";
    public static final String flashKey = "flash";
    /**
     * Volume and ringtone have no default here.
     */
    public static final String volumeKey = "volume";
    public static final String ringtoneKey = "ringtone";
    /**
     * The screen setting is off until the user changes it; sound, vibrate and flash are on.
     */
    public static final boolean screenDefault = false;
    public static final boolean soundDefault = true;
    public static final boolean vibrateDefault = true;
    public static final boolean flashDefault = true;
}
