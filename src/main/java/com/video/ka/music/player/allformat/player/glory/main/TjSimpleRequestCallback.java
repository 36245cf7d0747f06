/*
 * Empty subclass of ResultCallback that adds nothing to what it inherits.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;

class TjSimpleRequestCallback extends ResultCallback {

}
