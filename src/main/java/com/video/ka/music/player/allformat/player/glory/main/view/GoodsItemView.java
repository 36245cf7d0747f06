/*
 * Shows one goods card as a Tangram cell: the constructor inflates tj_list_item into this vertical
 * LinearLayout once, and each postBindView fills that same layout from the cell's params. The
 * picture is loaded with rounded corners, the short title gets an inline tmall icon, and prices,
 * coupon and rebate are written much as the list adapter does, except that the after-coupon price
 * is read ready-made from itemendprice. cellInited makes the cell handle clicks on the whole card.
 */
package com.video.ka.music.player.allformat.player.glory.main.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;
import com.video.ka.music.player.allformat.player.glory.core.glide.ImageLoader2;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.DisplayInfo;
import com.video.ka.music.player.allformat.player.glory.core.util.PriceFormatter;
import com.video.ka.music.player.allformat.player.glory.core.view.VerticalImageSpan;
import com.video.ka.music.player.allformat.player.glory.main.R;

public class GoodsItemView extends LinearLayout implements ITangramViewLifeCycle {

  private Context context;
  private View itemView;

  public GoodsItemView(Context context) {
    this(context, null);
  }

  public GoodsItemView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GoodsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    this.context = context;
    this.setOrientation(LinearLayout.VERTICAL);
    this.setGravity(Gravity.CENTER);

    // With this as root, inflate attaches the layout's children to this view and returns this
    // view, so itemView.findViewById searches the inflated card.
    itemView = inflate(getContext(), R.layout.tj_list_item, this);


  }

  @Override public void postBindView(BaseCell cell) {

    // Icon edge is a third of the layout unit, e.g. 108 px gives a 36 px square.
    int iconSize = DisplayInfo.getInstance().unitSize / 3;

    // Picture height is half the screen width, e.g. 540 px on a 1080 px screen.
    int imageHeight = BaseApplication.getScreenWidth() / 2;

    ImageView mImg = itemView.findViewById(R.id.tj_list_img);
    mImg.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, imageHeight));
    String url = cell.optStringParam("itempic");

    // If the first load throws, the url is cut just before its _310x310.jpg suffix and loaded
    // again; if the suffix is absent, indexOf gives -1 and substring throws from inside the catch.
    try {
      ImageLoader2.loadWithCorners(context, url, true,
          true, false, false, mImg);
    } catch (Exception e) {
      // 加载失败时去掉尺寸后缀重试
      ImageLoader2.loadWithCorners(context, url.substring(0,
          url.indexOf("_310x310.jpg")), true,
          true, false, false, mImg);
    }

    // The six characters of "[icon]" are covered by the image span; the space after them stays
    // between icon and title.
    String text = "[icon] " + cell.optStringParam("itemshorttitle");
    SpannableString spannedText = new SpannableString(text);
    Drawable icon = context.getResources().getDrawable(R.mipmap.tmall);
    icon.setBounds(0, 0, iconSize, iconSize);
    spannedText.setSpan(new VerticalImageSpan(icon, 1), 0, 6,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    ((TextView) itemView.findViewById(R.id.tj_list_name)).setText(spannedText);

    String priceText =    "券后 ￥" + PriceFormatter.format((float) cell.optDoubleParam("itemendprice"));
    Spannable priceSpan = new SpannableString(priceText);
    // The first four characters, 券后, the space and ￥, are drawn at 10 dip.
    priceSpan.setSpan(new AbsoluteSizeSpan(10, true), 0, 4,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    ((TextView) itemView.findViewById(R.id.tj_list_price)).setText(priceSpan);

    // couponmoney is written as a plain float string, not through PriceFormatter, e.g. 5 shows as
    // 5.0元券; zero or less hides the badge but keeps its space.
    if ((float)cell.optDoubleParam("couponmoney") <= 0) {
      itemView.findViewById(R.id.tj_list_coupon).setVisibility(View.INVISIBLE);
    } else {
      itemView.findViewById(R.id.tj_list_coupon)
          .setVisibility(View.VISIBLE);
      ((TextView) itemView.findViewById(R.id.tj_list_coupon)).setText((float)cell.optDoubleParam("couponmoney")+ "元券");
    }

    TextView tv_fcode = itemView.findViewById(R.id.tj_list_fcode);

    // optIntParam drops any fraction of "fcode"; zero or less hides the row.
    float fcode =  Float.valueOf(AppUtils.formatNumber(cell.optIntParam("fcode")));

    if (fcode <= 0) {
      tv_fcode.setVisibility(View.GONE);
    } else {
      tv_fcode.setVisibility(View.VISIBLE);
      tv_fcode.setText(
          getContext().getResources().getString(R.string.fanli_hint,
              PriceFormatter.format(fcode)) + " 元");
    }

    priceText = "原价:" + PriceFormatter.format(cell.optDoubleParam("itemprice"));
    TextView tj_list_sprice =  itemView.findViewById(R.id.tj_list_sprice);
    tj_list_sprice.setText(priceText);
    // setFlags replaces all paint flags with strike-through plus anti-alias.
    tj_list_sprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

  }

  @Override public void cellInited(BaseCell cell) {

    setOnClickListener(cell);

  }

  @Override public void postUnBindView(BaseCell cell) {

  }


}
