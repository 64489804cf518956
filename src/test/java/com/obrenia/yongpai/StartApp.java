package com.obrenia.yongpai;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app from its launcher as a device would, prints each screen it opens and saves a
 * picture of it, opens the screen that -Dopen names (with -Dextras), then does the user's actions given by
 * -Dactions (see AppRunner.act).
 * Run by the README's start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        AppRunner app = new AppRunner(true);
        app.launch();
        app.show();
        app.settle(6000);
        if (System.getProperty("open") != null) app.open(System.getProperty("open"), System.getProperty("extras", ""));
        app.act(System.getProperty("actions", ""));
    }
}
