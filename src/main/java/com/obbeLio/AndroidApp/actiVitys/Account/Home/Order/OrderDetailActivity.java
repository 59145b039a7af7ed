/*
 * Shows one package's details from values the caller put into the launching intent, and forwards
 * its ID to PlaceOrderActivity when the order button is tapped. initView does all the work. It
 * binds the views, reads the extras, fills the title and both prices, and loads infoImg twice: as
 * an image through Glide and as a page in the WebView. No request goes through the TViewUpdate
 * callbacks, which stay empty.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Home.Order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;

public class OrderDetailActivity extends BaseActivity implements TViewUpdate {



    private Context context = null;

    private TextView orderBtn;
    private WebView orderWeb;

    private ImageView imgText;

    private TextView detailTitle, oPriceTV, nPriceTV, xxx;

    /**
     * Read once from the intent in initView and passed on unchanged by the order button.
     */
    private Integer ID;

    private String title;

    private String price;
    private String oldPrice;
    private String infoImg;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_detail;
    }


    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        context = this;

        detailTitle = (TextView) findViewById(R.id.detailTitle);
        oPriceTV = (TextView) findViewById(R.id.oPriceTV);
        nPriceTV = (TextView) findViewById(R.id.nPriceTV);
        orderBtn = (TextView) findViewById(R.id.orderBtn);
        orderWeb = (WebView) findViewById(R.id.orderWeb);
        imgText = (ImageView) findViewById(R.id.imgText);

        Intent intent = getIntent();

        // A missing ID becomes 0. A missing string extra is null and is concatenated below as the
        // text "null", for example "￥null".
        ID = intent.getIntExtra("ID",0);
        title = intent.getStringExtra("title");
        price = intent.getStringExtra("price");
        oldPrice = intent.getStringExtra("oldPrice");
        infoImg = intent.getStringExtra("infoImg");


        detailTitle.setText(title);
        oPriceTV.setText("￥"+oldPrice);
        // setFlags replaces the paint's flags with these two. For example, oldPrice "199" is drawn
        // as a crossed-out, antialiased ￥199 beside the current price.
        oPriceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //添加中间横线
        nPriceTV.setText("￥"+price);

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.loadpic);
        // Glide shows loadpic while the bitmap loads and defaulticon if loading fails. The request
        // is tied to context, which was set to this activity above.
        Glide.with(context).asBitmap().load(infoImg).apply(options.error(R.mipmap.defaulticon)).into(imgText);

        // The same infoImg string is also loaded here as the WebView's URL.
        orderWeb.loadUrl(infoImg
        );


        orderWeb.getSettings();
        // Later calls override earlier ones. Zoom support and both zoom-control options end up
        // off, while JavaScript, wide viewport, overview mode and single-column layout stay on.
        orderWeb.getSettings().setJavaScriptEnabled(true);
        orderWeb.getSettings().setSupportZoom(true);
        orderWeb.getSettings().setBuiltInZoomControls(true);
        orderWeb.getSettings().setUseWideViewPort(true);
        orderWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        orderWeb.getSettings().setLoadWithOverviewMode(true);
        orderWeb.getSettings().setDisplayZoomControls(false);
        orderWeb.getSettings().setBuiltInZoomControls(false);
        orderWeb.getSettings().setSupportZoom(false);
        orderWeb.getSettings().setDisplayZoomControls(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initTitle() {
        TextView txt = (TextView) findViewById(R.id.txtTitle);
        txt.setText("套餐详情");

        LinearLayout backLL = (LinearLayout) findViewById(R.id.bacBtn);
        backLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void initListener() {
        orderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OrderDetailActivity.this, PlaceOrderActivity.class);
                // Passes the ID read from the launching intent, which is 0 if none was given.
                intent.putExtra("ID",ID);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void setViewHide(Message message) {

    }

    @Override
    public void viewToBack(Message message) {

    }

    @Override
    public void setViewContent(Message message) {

    }

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void setViewDataChange(Message message) {

    }

    @Override
    public void setToastShow(String msg, int showTime) {

    }



}
