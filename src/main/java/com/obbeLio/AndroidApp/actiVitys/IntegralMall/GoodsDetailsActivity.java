/*
 * Loads one product's details and lets the user order it, pick a pickup address, share it, call
 * the merchant or open the merchant on a map. initView reads the product ID from the intent, shows
 * a loading dialog and asks ParkPresent.orderInfo for the data. The reply arrives in
 * setViewContent, where what 0 carries the response map and what -1 only closes the dialog. The
 * response fills the shared MallListItem and the address list listSource. The address picker, the
 * order button and the share button all read or change that same item, so the item passed to
 * PlaceOrder reflects the last address chosen.
 */
package com.obbeLio.AndroidApp.actiVitys.IntegralMall;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.AlertPop.ListPop;
import com.obbeLio.AndroidApp.AlertPop.ScrollerPicker;
import com.obbeLio.AndroidApp.AlertPop.ShareAlert;
import com.obbeLio.AndroidApp.CellItem.MallItem.MallListItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.adapters.News.NewsDetailsAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.InviteUtils;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.StrUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailsActivity extends BaseActivity implements TViewUpdate {
    private ScrollView scrollerView;
    private ImageView bannerImg;
    private ImageView backBtn;
    private ImageView shareBtn;
    private TextView titleTV;
    private TextView merchantName;
    private TextView merchantPhone;
    private TextView merchantAddress;
    private TextView changeAddress;
    private TextView goodDetailTV;
    private TextView integralTV;
    private TextView amountTV;
    private TextView moneyTV;
    private TextView remainingTV;
    private ImageView goodsImg;
    private TextView exchangeBtn;
    private RecyclerView picRV;
    private Context mContext = null;
    private NewsDetailsAdapter adapter;
    /**
     * Image URLs for the detail list; setViewContent replaces it with the comma-split infoImg
     * value.
     */
    private List<String> dataSource = new ArrayList<String>();
    /**
     * Shared state: setViewContent fills it, the address picker changes its provider fields, and
     * the exchange button sends it to PlaceOrder.
     */
    private MallListItem item = new MallListItem();
    private String ID = "";
    /**
     * Id of the pickup address currently chosen; it starts as the first entry of listSource.
     */
    private String addressID = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_goods_details;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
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

    private String UID = "";


    /**
     * Passed to GoodsMapActivity as the "lo" and "la" extras; both come from item and can be null.
     */
    private Long longitude, latitude;//经度   纬度
    /**
     * Checked before the map screen opens; it holds the literal "null" when the response had no
     * address value.
     */
    private String providerAddress;//商户地址
    private String providerShortName;//商户名称
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        // Set first, because the presenter request, the adapter and the share code all use
        // mContext.
        this.mContext = this;
        parkPresent = new ParkPresent(this, this);
        findByID();

        goodDetailTV.setTextIsSelectable(true);
        goodDetailTV.setFocusable(true);
        goodDetailTV.setFocusableInTouchMode(true);

        // Focus goes to the banner at the top, so the selectable detail text further down does not
        // take the initial focus.
        bannerImg.setFocusableInTouchMode(true);
        bannerImg.requestFocus();


        Intent intent = getIntent();
        ID = intent.getStringExtra("ID");
        UID = intent.getStringExtra("UID");
        // The loading dialog stays open until setViewContent receives either what 0 or what -1.
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");

        // Asynchronous request for the product ID; its result comes back through setViewContent.
        parkPresent.orderInfo(mContext, ID);

        picRV.setHasFixedSize(true);
        // Nested scrolling is off, so the image list moves together with the outer ScrollView and
        // does not scroll on its own.
        picRV.setNestedScrollingEnabled(false);
        adapter = new NewsDetailsAdapter(dataSource, mContext);
        picRV.setAdapter(adapter);
        picRV.setLayoutManager(new LinearLayoutManager(mContext));


    }

    @Override
    protected void initTitle() {
        // From API 21 on, the layout extends under a transparent status bar, so the banner is
        // drawn behind it.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initListener() {
        merchantAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address values come from String.valueOf, so a missing address shows up as
                // the text "null" and is rejected here just like null or empty.
                if (providerAddress!=null&&!providerAddress.equals("")&&!providerAddress.equals("null")){
                    Intent intent=new Intent();
                    intent.putExtra("name",providerShortName);
                    intent.putExtra("address",providerAddress);
                    intent.putExtra("lo",longitude);
                    intent.putExtra("la",latitude);
                    intent.setClass(GoodsDetailsActivity.this, GoodsMapActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtils.show("地址格式不正确,无法定位");
                }

            }
        });
        exchangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("item", item);
                intent.putExtra("UID", UID);
                intent.setClass(GoodsDetailsActivity.this, PlaceOrder.class);
                startActivity(intent);
            }
        });
        changeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScrollerPicker scrollerPicker = new ScrollerPicker();
                // The picker opens only when the response returned at least one pickup address.
                if (listSource != null && listSource.size() != 0) {
                    // Preselects the address now shown. The label prefix is stripped from
                    // changeAddress before the comparison. For example, a label of "商品兑换地点：X"
                    // becomes "X" and matches the entry whose address is "X". When several entries
                    // match, the last one wins, and when none match the index stays 0.
                    int index = 0;
                    List<String> addressList = new ArrayList<String>();
                    for (int i = 0; i < listSource.size(); i++) {
                        Map map = listSource.get(i);
                        String newChangeAddress = changeAddress.getText().toString().trim().replace("商品兑换地点：", "");
                        if (String.valueOf(map.get("address")).trim().equals(newChangeAddress)) {
                            index = i;
                        }
                        addressList.add(String.valueOf(map.get("address")));
                    }
                    ScrollerPicker.ScrollerPicker(mContext, addressList, index);
                    scrollerPicker.setOnBtnListener(new ListPop.OnBtnClickListener() {
                        @Override
                        public void success(int i, String s) {
                            // i indexes both addressList and listSource, which were filled in the
                            // same order.
                            merchantAddress.setText(addressList.get(i));
                            Map map = listSource.get(i);

                            // The chosen address is copied into item, so the next PlaceOrder
                            // launch carries this address and its provider details.
                            addressID = String.valueOf(map.get("id"));
                            item.setAddressID(addressID);
                            item.setProviderName(String.valueOf(map.get("name")));
                            item.setProviderShortName(String.valueOf(map.get("name")));
                            item.setProviderPhone(String.valueOf(map.get("phone")));
                            item.setProviderAddress(String.valueOf(map.get("address")));
                            changeAddress.setText("商品兑换地点：" + item.getProviderAddress());
                            merchantName.setText("商户名称：" + item.getProviderName());
                            providerShortName=item.getProviderName();
                            merchantPhone.setText(item.getProviderPhone());
                            merchantAddress.setText(item.getProviderAddress());
                            providerAddress = item.getProviderAddress();
                            providerShortName=item.getProviderName();
                        }
                    });
                } else {
                    ToastUtils.show("当前商品暂无兑换点");
                }
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isSad is set from the response in setViewContent; a value of 0 opens the share
                // dialog with false, and any other value opens it with true.
                if (item.getIsSad().intValue() == 0) {
                    fenxiaoAlert(false);
                } else {
                    fenxiaoAlert(true);
                }
            }
        });

        merchantPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(merchantPhone.getText().toString().trim());
            }
        });
    }

    /**
     * Pickup addresses from the response, each a map read by its "id", "name", "phone" and
     * "address" keys.
     */
    private List<Map<String, Object>> listSource = new ArrayList<Map<String, Object>>();

    @Override
    public void setViewContent(Message message) {
        // what 0 carries the response map, with the keys "product", "myCount" and "addressList".
        if (message.what == 0) {
            dataSource.clear();
            Map map = (Map<String, Object>) message.obj;
            Map productMap = (Map<String, Object>) map.get("product");
            String myCount = String.valueOf(map.get("myCount"));
            listSource = (List<Map<String, Object>>) map.get("addressList");
            // By default the first address supplies the provider name, phone and address. When the
            // list is empty, item keeps its earlier provider values.
            if (listSource != null && listSource.size() != 0) {
                Map<String, Object> itemMap = listSource.get(0);
                addressID = String.valueOf(itemMap.get("id"));
                item.setAddressID(addressID);
                item.setProviderName(String.valueOf(itemMap.get("name")));
                item.setProviderShortName(String.valueOf(itemMap.get("name")));
                item.setProviderPhone(String.valueOf(itemMap.get("phone")));
                item.setProviderAddress(String.valueOf(itemMap.get("address")));
            }

            // Each field goes through String.valueOf, so a missing key becomes the text "null".
            // That is why the code below compares against "null".
            if (productMap != null && productMap.size() != 0) {
                // The per-user count comes from the top-level "myCount", not from the product, and
                // is used when deciding whether the exchange button is enabled.
                item.setBuCount(myCount);
                item.setAllum(String.valueOf(productMap.get("limited")));
                // isSad has to be an integer string here, because Integer.valueOf throws on
                // anything else, including "null".
                item.setIsSad(Integer.valueOf(String.valueOf(productMap.get("isSad"))));
                item.setIdStr(String.valueOf(productMap.get("id")));
                item.setPayType(String.valueOf(productMap.get("payType")));
                item.setIntegralStr(String.valueOf(productMap.get("points")));
                item.setMoneyStr(String.valueOf(productMap.get("oldPrice")));
                item.setNowPrice(String.valueOf(productMap.get("price")));
                item.setTitleStr(String.valueOf(productMap.get("title")));
                item.setImageStr(String.valueOf(productMap.get("showImg")));
                item.setGoodDetails(String.valueOf(productMap.get("remark")));
                item.setGoodImg(String.valueOf(productMap.get("infoImg")));
                item.setCounts(String.valueOf(productMap.get("counts")));
                item.setNoMore(false);
                item.setPayType(String.valueOf(productMap.get("payType")));
                item.setGoodsButNum("1");
                RequestOptions headerOptions = new RequestOptions();
                headerOptions.placeholder(R.mipmap.loadpic);
                // The loadpic placeholder shows while the banner loads, and defaulticon replaces
                // it if loading fails.
                Glide.with(this).load(item.getImageStr()).apply(headerOptions.error(R.mipmap.defaulticon)).into(bannerImg);

                titleTV.setText(item.getTitleStr());
                goodDetailTV.setText("商品详情：" + item.getGoodDetails());
                merchantName.setText("商户名称：" + item.getProviderName());
                providerShortName=item.getProviderName();
                merchantPhone.setText(item.getProviderPhone());
                merchantAddress.setText(item.getProviderAddress());
                changeAddress.setText("商品兑换地点：" + item.getProviderAddress());
                providerAddress = item.getProviderAddress();
                longitude=item.getLo();
                latitude=item.getLa();
                remainingTV.setText("剩余库存：" + item.getCounts());
                // Exchange is disabled when stock is missing or ≤ 0, or when buCount is missing or
                // ≤ 0. Both values are parsed with Integer.valueOf.
                if (item.getCounts() == null || "null".equals(item.getCounts()) || Integer.valueOf(item.getCounts()) <= 0 || "null".equals(item.getBuCount()) || Integer.valueOf(item.getBuCount()) <= 0) {
                    exchangeBtn.setBackground(getResources().getDrawable(R.drawable.gray_bord));
                    exchangeBtn.setClickable(false);
                } else {
                    exchangeBtn.setBackground(getResources().getDrawable(R.drawable.border_btn));
                    exchangeBtn.setClickable(true);
                }
                // payType "1" shows points only, "2" shows cash only and "3" shows both. With any
                // other value no branch runs, and both integralTV and the button keep their
                // earlier text.
                if (item.getPayType().equals("1")) {
                    String integralStr = item.getIntegralStr();
                    // An empty value, the text "null" or "0" all show as 0 points. For example,
                    // points of "null" give "0 积分".
                    if (item.getIntegralStr() == null || item.getIntegralStr().equals("") || item.getIntegralStr().equals("null") || item.getIntegralStr().equals("0")) {
                        integralStr = "0";
                    }
                    integralTV.setText(integralStr + " 积分");
                    exchangeBtn.setText("立即兑换");

                } else if (item.getPayType().equals("2")) {
                    // Prefixing "" turns a null price into the text "null", which the next check
                    // maps to "0".
                    String nowPriceStr = "" + item.getNowPrice();
                    if (nowPriceStr == null || nowPriceStr.equals("") || nowPriceStr.equals("null") || nowPriceStr.equals("0")) {
                        nowPriceStr = "0";
                    }
                    integralTV.setText("￥ " + nowPriceStr + " 元");
                    exchangeBtn.setText("立即下单");
                } else if (item.getPayType().equals("3")) {
                    String nowPriceStr = item.getNowPrice();
                    String integralStr = item.getIntegralStr();
                    if (StrUtils.isEmpty(nowPriceStr)) {
                        nowPriceStr = "0";
                    }
                    if (StrUtils.isEmpty(integralStr)) {
                        integralStr = "0";
                    }
                    // Shows cash followed by points. For example, a price of "12.5" and points of
                    // "100" give "￥ 12.5 元100 积分".
                    integralTV.setText("￥ " + nowPriceStr + " 元" + integralStr + " 积分");
                    exchangeBtn.setText("立即下单");
                }

                String moneyStr = item.getMoneyStr();
                // The market price is hidden when it is missing, the text "null" or "0".
                if (moneyStr == null || moneyStr.equals("") || moneyStr.equals("null") || moneyStr.equals("0")) {
                    moneyTV.setVisibility(View.GONE);

                } else {
                    moneyTV.setText("市场价：￥" + moneyStr);
                    // setFlags replaces every paint flag, so anti-aliasing is set again together
                    // with the strike-through.
                    moneyTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    moneyTV.setVisibility(View.VISIBLE);
                }
                String imgStr = item.getGoodImg();
                // infoImg holds comma-separated URLs, so "a.jpg,b.jpg" becomes two list entries.
                // Only an exactly empty string hides the list.
                if (imgStr.equals("")) {
                    picRV.setVisibility(View.GONE);
                } else {
                    picRV.setVisibility(View.VISIBLE);
                    dataSource = Arrays.asList(imgStr.split(","));

                }
                // Hands the adapter the list, either the split URLs or the list cleared at the
                // start of this message.
                adapter.setNewData(dataSource);
            }

            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
        } else if (message.what == -1) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
        }

    }

    @Override
    public void setViewDataChange(Message message) {
    }

    @Override
    public void setToastShow(String s, int i) {
    }

    private void findByID() {
        scrollerView = (ScrollView) findViewById(R.id.scrollerView);
        bannerImg = (ImageView) findViewById(R.id.bannerImg);
        backBtn = (ImageView) findViewById(R.id.backBtn);
        shareBtn = (ImageView) findViewById(R.id.shareBtn);
        titleTV = (TextView) findViewById(R.id.titleTV);
        merchantName = (TextView) findViewById(R.id.merchantName);
        merchantPhone = (TextView) findViewById(R.id.merchantPhone);
        merchantAddress = (TextView) findViewById(R.id.merchantAddress);
        changeAddress = (TextView) findViewById(R.id.changeAddress);
        goodDetailTV = (TextView) findViewById(R.id.goodDetailTV);
        integralTV = (TextView) findViewById(R.id.integralTV);
        amountTV = (TextView) findViewById(R.id.amountTV);
        moneyTV = (TextView) findViewById(R.id.moneyTV);
        remainingTV = (TextView) findViewById(R.id.remainingTV);
        goodsImg = (ImageView) findViewById(R.id.goodsImg);
        exchangeBtn = (TextView) findViewById(R.id.exchangeBtn);
        picRV = (RecyclerView) findViewById(R.id.imgRV);
    }

    /**
     * Builds a share phrase from two serial codes. The first comes from the product id, the second
     * from the preference "ID". Both must parse with Long.parseLong; without a stored "ID" a toast
     * says that no phrase can be made.
     */
    private void fenxiaoAlert(Boolean bo) {
        PreferenceUtils preferenceUtils = new PreferenceUtils();
        final Map<String, Object> infoItemsMap = new HashMap<String, Object>();
        // This local ID comes from preferences and hides the product ID field; without it no
        // phrase is built.
        String ID = PreferenceUtils.getPrefString(mContext, "ID", "");
        if (StrUtils.isEmpty(ID)) {
            ToastUtils.show("无法生成分享口令");
            return;
        }
        String idStr = item.getIdStr();
        // idStr is the product "id" from the response, so it holds "null" until data arrives and
        // must then hold a number.
        String from = InviteUtils.toSerialCode(Long.parseLong(idStr));
        String to = InviteUtils.toSerialCode(Long.parseLong(ID));
        // The phrase is the title in brackets followed by both serial codes joined with no
        // separator, placed between the two fixed text pieces.
        String str = "【" + item.getTitleStr() + "】" + "复制这条信息·" + from + to + "· 后打开大车行App购买商品";
        ShareAlert alert = new ShareAlert();
        alert.showAlert(mContext, "分享口令已生成", str, bo);
        final ShareAlert finalAlert = alert;
        // On confirm, the phrase text s is first copied to the clipboard and then handed to
        // shareAlert.
        alert.setOnBtnListener(new ShareAlert.OnBtnClickListener() {
            @Override
            public void success(int i, String s) {
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", s);
                clipboardManager.setPrimaryClip(clipData);
                finalAlert.shareAlert(mContext, s);
            }
        });

    }
}
