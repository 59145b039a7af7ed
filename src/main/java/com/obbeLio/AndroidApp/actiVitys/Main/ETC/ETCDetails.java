/*
 * Shows the details of one ETC application, chosen by the "ID" string extra, and lets the user
 * enlarge its pictures. initView binds the views, opens a loading dialog and asks ParkPresent for
 * the record. setViewContent then fills the text fields and image views from the returned map and
 * closes the dialog. The tap handlers on the four image views pass showPic1 or showPic2, the URL
 * lists that setViewContent fills, to EnlargePicActivity along with the index to open at. The
 * refresh label sends the same request again and is made visible only when a load fails or comes
 * back empty.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.ETC;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obbeLio.AndroidApp.Alert.EnlargePicActivity;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ETCDetails extends USSelectImageActivity implements TViewUpdate {

    /**
     * Set to this activity in initView and handed to each ParkPresent request.
     */
    private Context context = null;
    /**
     * Record id from the launching intent, kept so that a refresh tap asks for the same record
     * again.
     */
    private String ID;

    private TextView nameTV,phoneTV,cardTV,ETCCardTV,addressTV,applyTimeTV,refreshTV;
    private ImageView xingshiz1,xingshiz2,sfz1,sfz2;

    private Map<String, String> tempMap = new HashMap<>();
    /**
     * URLs shown in xingshiz1 and xingshiz2 (showPic1) and in sfz1 and sfz2 (showPic2), in display
     * order, so that position 0 or 1 in the enlarge intent matches the tapped view.
     */
    ArrayList<String> showPic1 = new ArrayList<>();
    ArrayList<String> showPic2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_etc_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

        // ParkPresent gets this activity both as the context and as the TViewUpdate that receives
        // the results in setViewContent.
        parkPresent = new ParkPresent(this, this);
        context = this;

        // Binds every view field that setViewContent and the listeners write to or listen on.
        findByID();

        // A missing extra leaves ID null, and the request below is sent with that value.
        ID = this.getIntent().getStringExtra("ID");
        // The dialog is kept in loadDialog so that setViewContent can close it once the reply is
        // handled.
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        parkPresent.ETCInfo(context,ID);

    }

    @Override
    protected void initTitle() {
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("申请详情");

        LinearLayout backer = (LinearLayout) findViewById(R.id.bacBtn);
        backer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        // Repeats the initView request for the same ID with a new loading dialog.
        refreshTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDialog = WeiboDialogUtils.createLoadingDialog(ETCDetails.this, "加载中...");
                parkPresent.ETCInfo(context,ID);
            }
        });

        // Opens the viewer at the first picture of showPic1; xingshiz2 below passes position 1 of
        // the same list.
        xingshiz1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(ETCDetails.this, EnlargePicActivity.class);
                intent.putStringArrayListExtra("listPic", showPic1);
                intent.putExtra("position",0);
                startActivity(intent);

            }
        });

        xingshiz2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(ETCDetails.this, EnlargePicActivity.class);
                intent.putStringArrayListExtra("listPic", showPic1);
                intent.putExtra("position",1);
                startActivity(intent);

            }
        });

        // The sfz views use showPic2, which is filled from cardImg, with positions 0 and 1.
        sfz1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(ETCDetails.this, EnlargePicActivity.class);
                intent.putStringArrayListExtra("listPic", showPic2);
                intent.putExtra("position",0);
                startActivity(intent);

            }
        });

        sfz2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(ETCDetails.this, EnlargePicActivity.class);
                intent.putStringArrayListExtra("listPic", showPic2);
                intent.putExtra("position",1);
                startActivity(intent);

            }
        });
    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setToastShow(String msg, int duration) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void setViewContent(Message msg) {

        // A what of 0 is handled as a successful load; any other value only shows the refresh
        // label.
        if(msg.what == 0) {
            Map<String, String> resultMap = (Map<String, String>) msg.obj;
            // An empty map leaves the fields as they were and shows the refresh label instead.
            if(resultMap.size() == 0) {
                refreshTV.setVisibility(View.VISIBLE);
            }else{
                refreshTV.setVisibility(View.GONE);
                //注册时间
                String applyTime = textOf(resultMap.get("createTime"));
                // textOf turns a missing key into "", so a createTime that is missing or empty
                // shows the dash placeholder; the fields below follow the same rule.
                if(applyTime != null && !applyTime.equals("")) {
                    applyTimeTV.setText(applyTime);
                }else{
                    applyTimeTV.setText("--------");
                }

                //车主姓名
                String name = textOf(resultMap.get("name"));
                if(name != null && !name.equals("")) {
                    nameTV.setText(name);
                }else{
                    nameTV.setText("----");
                }

                //联系方式
                String phone= textOf(resultMap.get("phone"));
                if(phone != null && !phone.equals("")) {
                    phoneTV.setText(phone);
                }else{
                    phoneTV.setText("----");
                }

                //汽车牌号
                String carNo= textOf(resultMap.get("carNo"));
                if(carNo != null && !carNo.equals("")) {
                    cardTV.setText(carNo);
                }else{
                    cardTV.setText("----");
                }

                //ETC卡类型
                String cardNo= textOf(resultMap.get("cardType"));
                if(cardNo != null && !cardNo.equals("")) {
                    ETCCardTV.setText(cardNo);
                }else{
                    ETCCardTV.setText("----");
                }

                //用户地址
                String area= textOf(resultMap.get("area")) + textOf(resultMap.get("address"));
                // Area and address are joined with no separator. For example, area "X" with no
                // address gives "X"; the dashes show only when both are missing or empty.
                if(area != null && !area.equals("")) {
                    addressTV.setText(area);
                }else{
                    addressTV.setText("----");
                }

                // The licence images arrive as one comma-separated string, and its first two
                // entries go to xingshiz1 and xingshiz2.
                String stockImg= String.valueOf(resultMap.get("livingLicenseImg"));
                String[] stockArr = stockImg.split(",");
                // split drops trailing empty strings, so a length of 0 comes only from a value
                // made of commas alone, such as ",".
                if(stockArr.length == 0) {
                    xingshiz1.setImageResource(R.mipmap.loadpic);
                    xingshiz2.setVisibility(View.GONE);
                }else if(stockArr.length == 1){
                    // The loading picture serves as both placeholder and error image, so a URL
                    // that fails still shows it.
                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.loadpic);
                    Glide.with(this).load(String.valueOf(stockArr[0]))
                            .apply(options.error(R.mipmap.loadpic))
                            .into(xingshiz1);
                    xingshiz2.setVisibility(View.GONE);

                    showPic1.add(stockArr[0]);
                }else{
                    // With two or more entries both views show, and any entries after the second
                    // are neither loaded nor added to showPic1; for example, "a,b,c" shows a and
                    // b.
                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.loadpic);
                    Glide.with(this).load(String.valueOf(stockArr[0]))
                            .apply(options.error(R.mipmap.loadpic))
                            .into(xingshiz1);
                    xingshiz2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(String.valueOf(stockArr[1]))
                            .apply(options.error(R.mipmap.loadpic))
                            .into(xingshiz2);

                    showPic1.add(stockArr[0]);
                    showPic1.add(stockArr[1]);
                }

                // cardImg is split the same way. sfz1 always gets a load call, with "" when the
                // array is empty.
                String ETCCardImg= String.valueOf(resultMap.get("cardImg"));
                String[] ETCCardImgArr = ETCCardImg.split(",");
                String img1 = ETCCardImgArr.length > 0 ? ETCCardImgArr[0] : "";

                RequestOptions options = new RequestOptions().placeholder(R.mipmap.loadpic);
                Glide.with(this).load(img1)
                        .apply(options.error(R.mipmap.loadpic))
                        .into(sfz1);
                showPic2.add(img1);

                // 第二张图片可能缺失
                if(ETCCardImgArr.length > 1) {
                    String img2 = ETCCardImgArr[1];
                    Glide.with(this).load(img2)
                            .apply(options.error(R.mipmap.loadpic))
                            .into(sfz2);
                    showPic2.add(img2);
                } else {
                    // With fewer than two entries, sfz2 is hidden and showPic2 holds only img1.
                    sfz2.setVisibility(View.GONE);
                }
            }
        }else{
            refreshTV.setVisibility(View.VISIBLE);
        }

        // The success, empty and failure paths all reach this point, so the dialog opened by
        // initView or by the refresh tap is closed on every reply.
        if (loadDialog != null) {
            WeiboDialogUtils.closeDialog(loadDialog);
        }
    }

    /**
     * Maps null to "" and anything else to its String.valueOf text, so callers need to test only
     * for "" and can concatenate without the text "null" appearing.
     */
    private static String textOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Looks up every view this screen writes to; it must run before setViewContent or any listener
     * touches these fields.
     */
    private void findByID() {
        nameTV = (TextView) findViewById(R.id.nameTV);
        phoneTV = (TextView) findViewById(R.id.phoneTV);
        cardTV = (TextView) findViewById(R.id.cardTV);
        ETCCardTV = (TextView) findViewById(R.id.ETCCardTV);
        addressTV = (TextView) findViewById(R.id.addressTV);
        applyTimeTV = (TextView) findViewById(R.id.applyTimeTV);
        xingshiz1 = (ImageView) findViewById(R.id.xingshiz1);
        xingshiz2 = (ImageView) findViewById(R.id.xingshiz2);
        sfz1 = (ImageView) findViewById(R.id.sfz1);
        sfz2 = (ImageView) findViewById(R.id.sfz2);
        refreshTV = (TextView) findViewById(R.id.refreshTV);
    }
}
