/*
 * Checks that LogManager's default logger sends a warning through Android's Log, read back from
 * Robolectric's ShadowLog under the same tag.
 */
package sweet.art.master.libs.photoview.log;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogManagerTest {

    @Test
    public void defaultLoggerWritesThroughAndroidLog() {
        LogManager.getLogger().w("PhotoView", "scale out of range");

        assertEquals("scale out of range", ShadowLog.getLogsForTag("PhotoView").get(0).msg);
    }
}
