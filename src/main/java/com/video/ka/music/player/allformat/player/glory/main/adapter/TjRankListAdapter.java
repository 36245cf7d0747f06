/*
 * Fills each row of a coupon goods list from a SearchBean and styles the ad child views handed to
 * onAdAttached. convertItem sizes the row card and its picture from the screen width, loads the
 * picture with rounded corners, prefixes the title with an inline tmall icon, and writes the
 * after-coupon price, coupon amount, rebate and struck-through list price into their text views.
 * onAdAttached only touches the view it is given, adding a top gap and a faint red background.
 */
package com.video.ka.music.player.allformat.player.glory.main.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseMultiAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;
import com.video.ka.music.player.allformat.player.glory.core.bean.SearchBean;
import com.video.ka.music.player.allformat.player.glory.core.glide.ImageLoader2;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.PriceFormatter;
import com.video.ka.music.player.allformat.player.glory.core.view.VerticalImageSpan;
import com.video.ka.music.player.allformat.player.glory.main.R;

import java.util.List;

/** 好卷榜 精选适配器 */
public class TjRankListAdapter extends BaseMultiAdapter<SearchBean> {

  public TjRankListAdapter(Activity hostContext, int layoutId,
      @Nullable List<SearchBean> data) {
    super(hostContext, layoutId, data);

  }

  @Override
  protected void convertItem(BaseVH helper,
      SearchBean item) {

    // Icon edge is a third of screenWidth; the same value is used for width and height, so the icon
    // is square.
    int iconSize =
        screenWidth / 3;

    // Margins are in pixels, not dp: 8 px on each side and 16 px above, so the gap between cards
    // changes with screen density.
    LinearLayout.LayoutParams layoutParams = new
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.leftMargin = 8;
    layoutParams.rightMargin = 8;
    layoutParams.topMargin = 16;
    helper.setViewLayoutParams(R.id.tj_list_item, layoutParams);
    helper.setViewCornerBackground(R.id.tj_list_item, 15f);

    addChildClick(R.id.tj_list_item);

    // The picture spans the row and is half the screen width tall, e.g. a 1080 px wide screen
    // gives a 540 px tall picture.
    int imageHeight =
        BaseApplication.getScreenWidth() / 2;

    ImageView mImg = helper.getView(R.id.tj_list_img);
    mImg.setLayoutParams(new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, imageHeight));

    // white_image is preferred; a null or empty value falls back to pict_url.
    String imageUrl = item.getWhite_image();
    if (TextUtils.isEmpty(imageUrl)) {
      imageUrl = item.getPict_url();
    }
    ImageLoader2
        .loadWithCorners(getHostContext(), imageUrl, true, true,
            false, false, mImg);
    // The first six characters, "[icon]", are the placeholder the image span covers; the space
    // after them stays as text between icon and title.
    String text = "[icon] " + item.getTitle();
    SpannableString spannedText = new SpannableString(text);
    Drawable icon =
        getHostContext().getResources().getDrawable(R.mipmap.tmall);
    // Bounds must be set because the span draws the drawable at its bounds, which start at zero
    // size.
    icon.setBounds(0, 0, iconSize, iconSize);
    spannedText.setSpan(new VerticalImageSpan(icon, 1), 0, 6,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    helper.setText(R.id.tj_list_name, spannedText);

    float price = PriceFormatter.subtract(
        item.getZk_final_price(),
        item.getCoupon());

    String priceText =    "券后 ￥" + PriceFormatter.format(price);
    Spannable priceSpan = new SpannableString(priceText);
    // Characters 0 to 3 are 券后, the space and ￥, drawn at 10 dip while the amount after them keeps
    // the view's own text size.
    priceSpan.setSpan(new AbsoluteSizeSpan(10, true), 0, 4,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    helper.setText(R.id.tj_list_price, priceSpan);

    // A zero or negative coupon hides the badge with INVISIBLE rather than GONE, so it still takes
    // its space in the row.
    if (item.getCoupon() <= 0) {
      helper.getView(R.id.tj_list_coupon).setVisibility(View.INVISIBLE);
    } else {
      helper.getView(R.id.tj_list_coupon)
          .setVisibility(View.VISIBLE);
      helper.setText(R.id.tj_list_coupon,
          PriceFormatter.format(item.getCoupon()) + "元券");
    }

    TextView tv_fcode = helper.getView(R.id.tj_list_fcode);

    // The (long) cast drops any fraction before AppUtils.formatNumber runs.
    float fcode =  Float.valueOf(AppUtils.formatNumber((long) item.getFcode()));
    // Unlike the coupon badge, the rebate line uses GONE and takes no space when hidden.
    if (fcode <= 0) {
      tv_fcode.setVisibility(View.GONE);
    } else {
      tv_fcode.setVisibility(View.VISIBLE);
      tv_fcode.setText(
          getContext().getResources().getString(R.string.fanli_hint,
              PriceFormatter.format(fcode)) + " 元");
    }
    // priceText is reused for the list price; setFlags below replaces every paint flag with
    // strike-through plus anti-alias, clearing any other flag set on that paint.
    priceText = "原价:" + PriceFormatter.format(item.getZk_final_price());
    helper.setText(R.id.tj_list_sprice, priceText);
    ((TextView) helper.getView(R.id.tj_list_sprice)).getPaint().setFlags(
        Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
  }


  @Override
  protected void onAdAttached(View childView) {

    // The 16 px top margin matches topMargin of the goods cards, so ads and goods are spaced
    // alike.
    RelativeLayout.LayoutParams layoutParams =
     new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
     ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(0, 16, 0, 0);

    childView.setLayoutParams(layoutParams);

    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(getHostContext().getResources().getColor(
        R.color.redb));
    // Alpha 30 out of 255 makes the redb fill about 12% opaque, a faint tint behind the ad.
    drawable.setAlpha(30);
    childView.setBackground(drawable);
  }
}
