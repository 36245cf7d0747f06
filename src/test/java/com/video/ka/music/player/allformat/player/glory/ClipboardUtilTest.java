/*
 * Checks the clipboard helper under Robolectric: copied text can be read back once, and
 * extractCode pulls the code out of shared text.
 */
package com.video.ka.music.player.allformat.player.glory;

import static org.junit.Assert.assertEquals;

import com.video.ka.music.player.allformat.player.glory.core.clipboard.ClipboardUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClipboardUtilTest {

    @Test
    public void readingTakesTheTextAndSharesAreDecoded() {
        ClipboardUtil.copyText(RuntimeEnvironment.getApplication(), "hello");
        assertEquals("hello", ClipboardUtil.getClipboardText(RuntimeEnvironment.getApplication()));
        // A second read gives an empty string, so getClipboardText takes the text rather than only
        // looking at it.
        assertEquals("", ClipboardUtil.getClipboardText(RuntimeEnvironment.getApplication()));
        assertEquals("ABC", ClipboardUtil.extractCode("【淘寳】好物这段描述ABC后到打开"));
        // Text without the bracketed share form comes back wrapped in the marker string instead of
        // unchanged.
        assertEquals("$#$#$abc$#$#$", ClipboardUtil.extractCode("abc"));
    }
}
