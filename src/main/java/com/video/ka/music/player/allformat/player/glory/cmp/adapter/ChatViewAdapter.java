/*
 * Binds each ChatBean to a chat row. The row shows a fixed launcher-icon avatar, then either a
 * picture message or a white rounded text bubble, depending on whether the item has an image URL.
 * Every size and margin is derived from the inherited screenWidth and cardWidth values, so the
 * whole row scales with them.
 */
package com.video.ka.music.player.allformat.player.glory.cmp.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.video.ka.music.player.allformat.player.glory.cmp.R;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;
import com.video.ka.music.player.allformat.player.glory.core.bean.ChatBean;

import java.util.List;

public class ChatViewAdapter extends BaseAdapter<ChatBean> {
    public ChatViewAdapter(int layoutResId, @Nullable List<ChatBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseVH helper, ChatBean item) {
        super.convert(helper, item);

        SimpleDraweeView chat_icon = helper.findView(R.id.item_chat_icon);
        // The avatar is a square of screenWidth / 1.5, computed in floating point and then
        // truncated. With a screenWidth of 60 it is 40 by 40, and the integer divisions below give
        // margins of 15 left, 10 top and 20 bottom.
        LinearLayout.LayoutParams icon_lp = new LinearLayout.LayoutParams((int) (screenWidth / 1.5), (int) (screenWidth / 1.5));
        icon_lp.setMargins(screenWidth / 4, screenWidth / 6, 0, screenWidth / 3);
        chat_icon.setLayoutParams(icon_lp);
        chat_icon.setImageResource(R.mipmap.ic_launcher);

        LinearLayout chat_img_l = helper.findView(R.id.item_chat_img_layout);

        int marginleft_person = screenWidth / 5;
        // A null or empty URL falls to the text branch. Each branch sets the visibility of both
        // the image layout and the text view, so a reused row never keeps the view that the
        // previous item needed.
        if (item.getImgUrl() != null && !"".equals(item.getImgUrl())) {
            chat_img_l.setVisibility(View.VISIBLE);
            helper.findView(R.id.item_chat_content).setVisibility(View.GONE);
            RelativeLayout.LayoutParams img_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            img_lp.setMargins(marginleft_person, 0, 0, 0);
            chat_img_l.setLayoutParams(img_lp);

            SimpleDraweeView chat_img = helper.findView(R.id.item_chat_img);
            // Multiplying before the integer division keeps the odd half: a screenWidth of 60
            // gives a 210 by 210 picture.
            LinearLayout.LayoutParams chat_img_lp = new LinearLayout.LayoutParams(screenWidth * 7 / 2, screenWidth * 7 / 2);
            chat_img.setLayoutParams(chat_img_lp);
            chat_img.setImageURI(item.getImgUrl());
        } else {
            chat_img_l.setVisibility(View.GONE);
            TextView chat_content = helper.findView(R.id.item_chat_content);

            GradientDrawable bg = new GradientDrawable();
            // The bubble's corner radius equals its side margins of screenWidth / 5, giving a pill
            // shape on short messages.
            bg.setCornerRadius(screenWidth / 5);
            bg.setColor(Color.WHITE);
            RelativeLayout.LayoutParams content_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            content_lp.addRule(RelativeLayout.CENTER_VERTICAL);
            content_lp.setMargins(marginleft_person, 0, marginleft_person, 0);
            chat_content.setLayoutParams(content_lp);
            chat_content.setBackground(bg);
            // The text is capped at two thirds of cardWidth, so long messages wrap inside the
            // bubble instead of stretching across the row.
            chat_content.setMaxWidth(cardWidth * 2 / 3);
            chat_content.setVisibility(View.VISIBLE);
            chat_content.setText(item.getContent());
        }
    }
}
