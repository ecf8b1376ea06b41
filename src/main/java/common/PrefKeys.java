package common;

/**
 * SharedPreferences keys used in more than one place.
 */
public class PrefKeys {
    // Set once the user agrees to the privacy dialog; BaseApplication reads it at start-up.
    public static final String PRIVACY_AGREED = "isRead";
}
