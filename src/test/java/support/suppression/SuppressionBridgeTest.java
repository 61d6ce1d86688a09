/*
 * Checks SuppressionBridge on the Android host: addSuppressed puts the second exception into the
 * first one's suppressed list, and a null exception throws a NullPointerException whose message
 * contains exception. createStrategy returns a kotlin.random.Random.
 */
package support.suppression;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Kotlin's Random reads android.os.Build when it loads, so the test runs on the Android host.
@RunWith(RobolectricTestRunner.class)
public class SuppressionBridgeTest {

    @Test
    public void addsTheExceptionToTheCausesSuppressedList() {
        SuppressionBridge bridge = new SuppressionBridge();
        Exception cause = new Exception("cause");
        Exception second = new IllegalStateException("second");
        bridge.addSuppressed(cause, second);
        assertArrayEquals(new Throwable[] {second}, cause.getSuppressed());

        NullPointerException refused = assertThrows(NullPointerException.class, () -> bridge.addSuppressed(cause, null));
        assertTrue(refused.getMessage().contains("exception"));
        assertTrue(bridge.createStrategy() instanceof kotlin.random.Random);
    }
}
