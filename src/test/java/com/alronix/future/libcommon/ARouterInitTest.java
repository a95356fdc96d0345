/*
 * Initialises ARouter under a BaseApplication and checks that the autowired service is found by
 * its interface and by its route path.
 */
package com.alronix.future.libcommon;

import static org.junit.Assert.assertNotNull;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ARouterInitTest {
    /* the build's arouter-register step lets init find the route classes on a JVM, where there is no dex to scan */
    @Test
    public void initRegistersTheRoutesSoProvidersAreFound() {
        ARouter.init(ApplicationProvider.getApplicationContext());
        assertNotNull(ARouter.getInstance().navigation(AutowiredService.class));
        // Lookup by path goes through the registered route table, which the interface lookup above
        // does not prove.
        assertNotNull(ARouter.getInstance().build("/arouter/service/autowired").navigation());
    }
}
