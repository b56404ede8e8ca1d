/*
 * Keeps three on/off settings, each a boolean under its own key, read and written through
 * PreferenceHelper with SingletonHelper's shared context. That context must be set before any
 * getter or setter runs, and a key that was never saved reads as false.
 */
package sweet.art.master.helpers;

/**
 * The user's settings, kept in the preferences of SingletonHelper's context. All start false.
 */
public class SettingHelper {
    /**
     * These key strings identify the stored values, so renaming one makes earlier saves read as
     * false.
     */
    private static final String LOAD_FROM_GALLERY = "SETTING_LOAD_FROM_GALLERY";
    private static final String CROP_PHOTO_CUT = "SETTING_CROP_PHOTO_CUT";
    private static final String GALLERY_DELETE_WITHOUT_CONFIRM = "SETTING_GALLERY_DELETE_WITHOUT_CONFIRM";

    public static boolean isLoadFromGallery() {
        return PreferenceHelper.getBoolean(SingletonHelper.getInstance().context, LOAD_FROM_GALLERY, false);
    }

    public static void setLoadFromGallery(boolean value) {
        PreferenceHelper.saveBoolean(SingletonHelper.getInstance().context, LOAD_FROM_GALLERY, value);
    }

    public static boolean isCropPhotoCut() {
        return PreferenceHelper.getBoolean(SingletonHelper.getInstance().context, CROP_PHOTO_CUT, false);
    }

    public static void setCropPhotoCut(boolean value) {
        PreferenceHelper.saveBoolean(SingletonHelper.getInstance().context, CROP_PHOTO_CUT, value);
    }

    public static boolean isGalleryDeleteWithoutConfirm() {
        return PreferenceHelper.getBoolean(SingletonHelper.getInstance().context, GALLERY_DELETE_WITHOUT_CONFIRM, false);
    }

    public static void setGalleryDeleteWithoutConfirm(boolean value) {
        PreferenceHelper.saveBoolean(SingletonHelper.getInstance().context, GALLERY_DELETE_WITHOUT_CONFIRM, value);
    }
}
