/*
 * Lets a signed-in user submit an order number with a chosen order type, then opens the order list
 * once the server accepts it. initData reads the user's pid and token from a Presenter, and
 * initViews sizes views from unitSize and screenWidth and attaches the focus and radio-group
 * listeners. onClick, reached through the view binding class, handles the back, submit and help
 * taps. submitOrder checks its inputs, sends orderType as a string through UserApi.commitOrder,
 * and on data opens OrderListActivity with type 1 and finishes. The Presenter created in initData
 * is released in onDestroy.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.UserBean;
import com.video.ka.music.player.allformat.player.glory.core.cache.Presenter;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.view.VerticalImageSpan;

public class OrderCommitActivity extends BaseActivity implements View.OnFocusChangeListener, RadioGroup.OnCheckedChangeListener {
    ImageView mBack;
    RelativeLayout oidLayout;
    EditText oidEdtxt;
    TextView alt;
    Button subBtn;
    TextView expa;
    TextView expd;
    RadioGroup comitGroup;
    RadioButton orderCommitBtb;
    RadioButton orderCommitBpdd;

    private InputMethodManager inputManager;

    private Presenter userHelper;
    private String userPid, userToken;
    /**
     * Sent to the server as "0" or "1". Only onCheckedChanged changes it, so 0 is sent if the user
     * never touches the radio group.
     */
    private int orderType = 0;// 0: order_comit_menu_tb, 1: order_comit_menu_pdd


    /**
     * Fetches the input method service itself, so it still works if initData has not set
     * inputManager. Showing forces the keyboard for the order number field; hiding uses that
     * field's window token.
     */
    private void setKeyboardVisible(boolean visible) {
        if (inputManager == null)
            inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (visible) {
            inputManager.showSoftInput(oidEdtxt, InputMethodManager.SHOW_FORCED);
        } else {
            inputManager.hideSoftInputFromWindow(oidEdtxt.getWindowToken(), 0);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void submitOrder() {
        // Checks run in order: an empty order number is rejected before credentials are checked.
        // Each failed check shows a toast and returns before any network call.
        String oid = oidEdtxt.getText().toString();
        if (TextUtils.isEmpty(oid)) {
            AppUtils.showToast("请填写订单号");
            return;
        }

        if (TextUtils.isEmpty(userPid) || TextUtils.isEmpty(userToken)) {
            AppUtils.showToast("登录已失效,请重新登录");
            return;
        }

        // orderType + "" turns the int into "0" or "1". A failure toast is the only outcome of
        // onFailure, and the form stays open for another try.
        UserApi.commitOrder(oid, userPid, userToken, orderType + "", new ResultCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                AppUtils.showToast("未找到此订单或订单已提交");
            }

            @Override
            public void onData(String entity) {
                AppUtils.showToast("提交成功");

                // OrderListActivity reads "type" as its starting tab index, so 1 opens the second
                // tab, whose state code is pageTypes[1] = 0.
                Intent intent = new Intent(getApplicationContext(), OrderListActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                // Finishing removes the form from the back stack, so Back from the list does not
                // return to it.
                OrderCommitActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_commit;
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();
    }

    @Override
    protected void initData() {
        super.initData();
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        userHelper = new Presenter();
        UserBean bean = userHelper.getUser();
        if (null != bean) {
            userPid = bean.getPid();
            userToken = bean.getUtoken();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // All sizes scale from unitSize; for example, a unitSize of 160 gives 20 px padding and a
        // 96 px square back icon.
        int padding = unitSize / 8;
        int backSize = unitSize * 3 / 5;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);

        backParams.setMargins(padding, padding, padding, padding);
        mBack.setLayoutParams(backParams);
        mBack.setPadding(padding, padding, padding, padding);

        int oidLayoutH = unitSize;
        // The field row is 70% of the screen width, truncated to an int, and one unitSize tall.
        double oidLayoutW = screenWidth * 0.7;
        LinearLayout.LayoutParams oidParams = new LinearLayout.LayoutParams((int) oidLayoutW, oidLayoutH);
        oidParams.gravity = Gravity.CENTER_HORIZONTAL;
        oidParams.setMargins(0, unitSize, 0, 0);
        oidLayout.setLayoutParams(oidParams);

        GradientDrawable oidDrb = new GradientDrawable();
        oidDrb.setCornerRadius(20F);
        oidDrb.setStroke(3, getResources().getColor(R.color.red));
        oidLayout.setBackground(oidDrb);

        oidEdtxt.setOnFocusChangeListener(this);

        int btnW = screenWidth / 3;
        double btnH = unitSize * 0.8;
        LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(btnW, (int) btnH);
        subParams.gravity = Gravity.CENTER_HORIZONTAL;
        subParams.setMargins(0, unitSize, 0, unitSize);
        subBtn.setLayoutParams(subParams);
        GradientDrawable subDrb = new GradientDrawable();
        // The corner radius equals the button height (unitSize * 0.8), which rounds both ends
        // fully.
        subDrb.setCornerRadius((float) (unitSize * 0.8));
        subDrb.setColor(getResources().getColor(R.color.red));
        subBtn.setBackground(subDrb);

        // The leading "icon" is a placeholder that the image span covers. The space after it stays
        // as a gap before the explanation text.
        String typeExp = "icon " + getString(R.string.order_comit_expa);

        SpannableString spannableString = new SpannableString(typeExp);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_notice);
        drawable.setBounds(0, 0, unitSize / 3, unitSize / 3);
        VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
        // Span range 0 to 4 covers exactly the four placeholder characters.
        spannableString.setSpan(imageSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        expa.setText(spannableString);
        // setFlags replaces all paint flags, so underline and anti-aliasing are the only ones left
        // set.
        expd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        int groupHeight = unitSize * 4 / 5;
        LinearLayout.LayoutParams cmtParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, groupHeight);
        // Integer division gives unequal margins; for example, a unitSize of 100 gives 20 px left
        // and bottom and 16 px top and right.
        cmtParams.setMargins(unitSize * 4 / 20, unitSize * 4 / 25, unitSize * 4 / 25, unitSize * 4 / 20);
        comitGroup.setLayoutParams(cmtParams);
        comitGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves orderType unchanged.
        if (checkedId == R.id.order_comit_menu_tb) {
            orderType = 0;
        } else if (checkedId == R.id.order_comit_menu_pdd) {
            orderType = 1;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_com_back:
                finish();
                break;
            case R.id.order_comit_sub:
                submitOrder();

                // Runs after submitOrder returns, so the keyboard also hides when validation
                // rejects the input.
                setKeyboardVisible(false);
                break;
            case R.id.order_comit_expd:
                AppUtils.startActivity(OrderCommitActivity.this, H5Activity.class, "获取订单号", AppUtils.getOrderLink(), true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check covers the case where initData never created the Presenter.
        if (null != userHelper) userHelper.release();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The hint is cleared while the field has focus and reloaded from resources when focus
        // leaves.
        if (hasFocus) {
            oidEdtxt.setHint("");
        } else {
            oidEdtxt.setHint(getString(R.string.order_comit_hint));
        }
    }
}
