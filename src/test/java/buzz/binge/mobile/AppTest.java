package buzz.binge.mobile;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Base of the app's tests. Robolectric builds a new Application for every test in one class
 * loader, where a device would start a new process: the process-wide EventBus that
 * ProjectX.onCreate installs is dropped after each test, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Context app = ApplicationProvider.getApplicationContext();

    @Before
    public void startHost() {
        AppDriver.host();
    }

    @After
    public void endProcess() throws Exception {
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }
}
