/*
 * Shows the result screen that follows an exchange and offers two ways on from it. It reads a
 * MallListItem and an order id from the launching intent in initView. The left button and the
 * hardware back key both return to RaiN_HomeActivity with the same extra and the same animation.
 * The right button opens MyOrderDetailActivity for the stored id. initListener relies on initView
 * having run first, because the listeners are attached to the buttons that initView looks up.
 */
package com.obbeLio.AndroidApp.actiVitys.IntegralMall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obbeLio.AndroidApp.CellItem.MallItem.MallListItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Main.Order.MyOrderDetailActivity;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;

public class ExchangeSucActivity extends BaseActivity implements TViewUpdate {
    private TextView leftBtn;
    private TextView rightBtn;

    private Context mContext=null;

    /**
     * Replaced in initView by the "item" extra, which becomes null when the intent does not carry
     * it.
     */
    MallListItem item=new MallListItem();
    private String goodsCode="";
    /**
     * Order id taken from the "id" extra and passed on unchanged to the order detail screen.
     */
    private String ID="";
    @Override
    protected int getContentViewId() {
        return R.layout.activity_exchange_suc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void setViewShow(Message message) {
    }

    @Override
    public void setViewHide(Message message) {
    }

    @Override
    public void viewGoNext(Message message) {
    }

    @Override
    public void viewToBack(Message message) {
    }

    @Override
    public void setViewContent(Message message) {
    }

    @Override
    public void setViewDataChange(Message message) {
    }

    @Override
    public void setToastShow(String s, int i) {
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        rightBtn = (TextView) findViewById(R.id.rightBtn);
        leftBtn = (TextView) findViewById(R.id.leftBtn);
        Intent intent = getIntent();
        item= (MallListItem) intent.getSerializableExtra("item");
        // getStringExtra returns null when the extra is absent, so ID can be null when it reaches
        // the order detail screen.
        ID=intent.getStringExtra("id");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leads to the same home navigation as the left button, not to a plain finish
        // of this screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK)){ // 按下的如果是BACK
            Intent intent =new Intent();
            intent.setClass(ExchangeSucActivity.this, RaiN_HomeActivity.class);
            intent.putExtra("itemIndex", "0");
            // FLAG_ACTIVITY_CLEAR_TOP finishes every activity above an existing home instance in
            // the task, including this one, so back does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initListener() {
        // Must match the back-key branch of onKeyDown: same target, same "itemIndex" extra, same
        // flag and same slide animation.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent();
                intent.setClass(ExchangeSucActivity.this, RaiN_HomeActivity.class);
                intent.putExtra("itemIndex", "0");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);

            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.putExtra("id",ID);
                intent.setClass(ExchangeSucActivity.this, MyOrderDetailActivity.class);
                startActivity(intent);
            }
        });
    }

}
