package com.ms.smart;

import com.ms.smart.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start (README): the stand-in server, then the launcher activity in Robolectric;
 * writes target/start/screen.png and target/start/screen.txt. Run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        LoginActivity activity = AppRunner.launch(LoginActivity.class);
        AppRunner.capture(activity, new File("target/start"));
    }
}
