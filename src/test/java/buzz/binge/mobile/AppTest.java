package buzz.binge.mobile;

import android.content.Context;

import androidx.mediarouter.media.MediaRouter;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.cast.framework.CastContext;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Base of the app's tests. Robolectric builds a new Application for every test in one class
 * loader, where a device would start a new process: the process-wide EventBus that
 * ProjectX.onCreate installs, the cast context and MediaRouter (whose platform router Robolectric
 * resets) are dropped after each test, as a new process would.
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
        for (Field field : new Field[] {EventBus.class.getDeclaredField("defaultInstance"),
                CastContext.class.getDeclaredField("sharedInstance"), MediaRouter.class.getDeclaredField("sGlobal")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
