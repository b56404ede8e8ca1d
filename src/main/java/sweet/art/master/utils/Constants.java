package sweet.art.master.utils;

public class Constants {
    /**
     * Preference key of the last online config text that was downloaded.
     */
    public static final String TBA_ONLINE_SAVED = "TBA_ONLINE_SAVED";
    public static final String AD_TEST_DEVICE = "TEST_DEVICE_ID";

    public static class TBAOnlineConstants {
        public enum AdType {
            Default, AdMob, FAN, Banned
        }
    }
}
