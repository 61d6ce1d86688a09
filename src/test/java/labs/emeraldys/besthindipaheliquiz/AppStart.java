package labs.emeraldys.besthindipaheliquiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: launches MainActivity as Android would and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        System.out.println(Device.screen(Device.launch()));
    }
}
