/*
 * Shows a title with an icon above it as a Tangram cell. Each bind stores the cell's title and
 * imgUrl, then either sets the local ic_sec_a icon at once or downloads the image on a new
 * background thread. The thread hands the result to a Handler, which applies it on the thread that
 * created the Handler, and only if imageUrl still names the same url.
 */
package com.video.ka.music.player.allformat.player.glory.main.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.video.ka.music.player.allformat.player.glory.core.util.DisplayInfo;
import com.video.ka.music.player.allformat.player.glory.main.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageTextView extends AppCompatTextView implements ITangramViewLifeCycle {

  private String title;
  private String imageUrl;

  public ImageTextView(Context context) {
    this(context, null);
  }

  public ImageTextView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ImageTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.setGravity(Gravity.CENTER);
    this.setTextColor(getResources().getColor(R.color.darkgray));
    this.setTextSize(14);
  }

  @Override
  public void postBindView(BaseCell cell) {
    title = cell.optStringParam("title");//标题
    imageUrl = cell.optStringParam("imgUrl");

    // Both branches call loadImage. An empty url selects the local ic_sec_a icon.
    if (!TextUtils.isEmpty(imageUrl)) {
      // Square icon edge is 80% of the layout unit, e.g. 108 px gives 86.
      loadImage(this, imageUrl, (int) (DisplayInfo.getInstance().unitSize * 0.8));
    } else {
      loadImage(this, null, (int) (DisplayInfo.getInstance().unitSize * 0.8));
    }
    this.setText(title);
  }

  private void loadImage(final TextView target, final String url, final int size) {

    if (url == null) {

      Drawable drawable = getResources().getDrawable(R.mipmap.ic_sec_a);
      drawable.setBounds(0, 0, size, size);
      // Bounds must be set before setCompoundDrawables, which draws at the drawable's bounds; the
      // icon sits 10 px above the text.
      target.setCompoundDrawablePadding(10);
      target.setCompoundDrawables(null, drawable, null, null);
    } else {
      // The no-argument Handler binds to the looper of the calling thread, so postBindView must
      // run on a thread with a looper, normally the main thread, or this constructor throws.
      Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          // A late answer for a cell this view no longer shows is dropped.
          if (!url.equals(imageUrl)) {
            return;
          }
          Drawable drawable = (Drawable) msg.obj;
          // A failed fetch falls back to the local ic_sec_a icon.
          if (drawable == null) {
            drawable = getResources().getDrawable(R.mipmap.ic_sec_a);
          }
          drawable.setBounds(0, 0, size, size);
          target.setCompoundDrawablePadding(10);
          target.setCompoundDrawables(null, drawable, null, null);
        }
      };
      // Each bind starts its own thread with no cache, so rebinding the same url downloads it
      // again.
      new Thread() {
        @Override
        public void run() {
          super.run();
          Drawable drawable = null;
          // createFromStream returns null when the bytes cannot be decoded, and the handler then
          // replaces that null with ic_sec_a, just as after an IOException.
          try (InputStream stream = (InputStream) new URL(url).getContent()) {
            drawable = Drawable.createFromStream(stream, "src");
          } catch (IOException e) {
            e.printStackTrace();
          }
          Message msg = new Message();
          msg.obj = drawable;
          handler.sendMessage(msg);
        }
      }.start();
    }
  }

  @Override
  public void cellInited(BaseCell cell) {

    this.setOnClickListener(cell);
  }

  @Override
  public void postUnBindView(BaseCell cell) {

  }


}
