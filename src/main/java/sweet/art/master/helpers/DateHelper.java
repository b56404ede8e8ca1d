/*
 * Builds a compact timestamp for the current moment, in the default time zone and locale.
 */
package sweet.art.master.helpers;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHelper {
    public static String getCurrentTimestamp() {
        // Year, month, day, hour, minute and second are joined with no separators.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyMMddHHmmss");
        return simpleDateFormat.format(new Date());
    }
}
