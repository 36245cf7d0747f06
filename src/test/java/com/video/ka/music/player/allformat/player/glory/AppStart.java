package com.video.ka.music.player.allformat.player.glory;

import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start command: Robolectric creates the Application from the manifest, as Android does. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        System.out.println("Started " + app.getClass().getName() + " (" + app.getPackageName() + "), screen "
                + BaseApplication.getScreenWidth() + "x" + BaseApplication.getScreenHeight()
                + ". The screens come later.");
    }
}
