/*
 * Shows a daily sign-in screen with a seven-day reward strip, a list of three daily tasks and a
 * sign-in button, and lets the user share an invite link. The screen and task list rebuild every
 * time the activity resumes. Each network action (today's status, signing in, fetching the invite
 * code, reporting a share) opens a loading dialog and then calls ParkPresent. setViewContent then
 * reacts by msg.what: it fills both RecyclerViews, updates the button and the highlighted summary
 * text, or shows a toast. Sharing runs in order: invite code, then share sheet, then a ShareSDK
 * platform share, and on success a share report to the server.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.Signin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.RaiN_HomeActivity;
import com.obbeLio.AndroidApp.adapters.Main.Item.Signin.SinginItem;
import com.obbeLio.AndroidApp.adapters.Main.Signin.SinginBottomAdapter;
import com.obbeLio.AndroidApp.adapters.Main.Signin.SinginTopAdapter;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.ScreenUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen extends the image-picker base activity, which provides the layout hooks
 * (getContentViewId, initView, initTitle, initListener) and the loadDialog, loadDialog1 and
 * parkPresent fields used throughout.
 */
public class MySigninActivity extends USSelectImageActivity implements TViewUpdate {
    private TextView singinBtn,rulesTV,showTV ,noMsg;
    private RecyclerView topRV, bottomRV;
    private Context context = null;
    private SinginTopAdapter adapter;
    private SinginBottomAdapter bottomAdapter;
    /**
     * Holds the seven reward tiles for the top grid, rebuilt from scratch on each what 0 message.
     */
    private List<SinginItem> dataSource = new ArrayList<>();
    /**
     * Holds the three daily-task rows for the bottom list, also rebuilt on each what 0 message.
     */
    private List<SinginItem> list = new ArrayList<>();
    /**
     * The invite code from the last what 2 message, appended to the share link query when the
     * share sheet opens.
     */
    private String myCode ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is recreated on every resume, so returning from another screen always
        // reloads today's status through getToday.
        this.context = this;
        this.parkPresent = new ParkPresent((TViewUpdate) this, this);
        getToday();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_signin;
    }

    @Override
    protected void initView() {
        this.context = this;
        findByID();
        // Seven columns, so the seven reward tiles fill exactly one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        topRV.setLayoutManager(gridLayoutManager);
        adapter = new SinginTopAdapter(dataSource, context);
        topRV.setAdapter(adapter);
        // A child click on a tile drops it from dataSource and rebinds the adapter; the next what
        // 0 message rebuilds all seven tiles.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                dataSource.remove(position);
                adapter.setNewData(dataSource);

            }
        });
        bottomAdapter=new SinginBottomAdapter(list,context);
        bottomRV.setAdapter(bottomAdapter);
        bottomRV.setLayoutManager(new LinearLayoutManager(context));
        bottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows 0 and 1 (post a discussion, post a comment) both open the home screen on
                // tab "2"; row 2 (share) first fetches the invite code, and the share sheet opens
                // only once that code arrives as message 2.
                if(position==0||position==1){
                    Intent intent = new Intent();
                    intent.putExtra("itemIndex", "2");
                    intent.setClass(MySigninActivity.this, RaiN_HomeActivity.class);
                    // CLEAR_TOP returns to an existing home activity in the back stack instead of
                    // stacking a new copy above this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else if(position==2){
                    getMyCode();
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        TextView textView = findViewById(R.id.txtTitle);
        textView.setText("签到");

        LinearLayout backBtn = findViewById(R.id.bacBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView rBtn = (TextView) findViewById(R.id.txtRight);
        rBtn.setText("积分规则");
        rBtn.setVisibility(View.VISIBLE);
        rBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRulesDialog();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        noMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getToday();
            }
        });
        singinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singinNet();
            }
        });
        rulesTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRulesDialog();
            }
        });
    }

    @Override
    public void setViewContent(Message msg) {
        // what 0 carries today's status: a "series" map with the todaySignIn flag and counts,
        // three task flags and the "check" list of recorded check-ins.
        if (msg.what == 0) {
            noMsg.setVisibility(View.GONE);
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            Map<String, Object> seriesMap = (Map<String, Object>) map.get("series");
            Boolean comment = (Boolean) map.get("comment");//今天是否评论过
            Boolean share = (Boolean) map.get("share");//今天是否分享过
            Boolean forum = (Boolean) map.get("forum");//今天是否发布过交流
            List<Map<String, Object>> checkList = (List<Map<String, Object>>) map.get("check");
            Boolean todaySignIn = (Boolean) seriesMap.get("todaySignIn"); //今日是否签到
            // Going through String.valueOf lets the parse accept the value whether it arrives as a
            // number or as text.
            Integer seriesCount = Integer.valueOf(String.valueOf(seriesMap.get("seriesCount")));
            Integer count = Integer.valueOf(String.valueOf(seriesMap.get("count")));
            // After reversal, list index j is used as reward slot j in the loops below, so the
            // entry that was last now fills slot 0.
            Collections.reverse(checkList);//反转顺序
            if (!todaySignIn) {
                singinBtn.setText("签到");
                singinBtn.setClickable(true);
                showTV.setText("今日未签到！");
            } else {
                singinBtn.setText("已签到");
                singinBtn.setClickable(false);
                //变色
                String num = String.valueOf(checkList.get(checkList.size() - 1).get("points"));
                String searchStr = "今日已签到 +" + num + " 积分,连续签到第 " + seriesMap.get("seriesCount") + " 天";
                Spannable builder = new SpannableStringBuilder(searchStr);
                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_color)), 6, 6 + num.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The ten characters after the points run from the space before the points label
                // to the space after "day", so the count starts there; with num "10" and a count
                // of 3 this colors index 19 only.
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_color)), 6 + num.length() + 1 + 10, 6 + num.length() + 1 + 10 + String.valueOf(seriesCount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                showTV.setText(builder);
            }

            // Both lists are cleared before they are refilled, so repeated reloads never pile up
            // extra tiles or rows.
            dataSource.clear();
            list.clear();
            //添加内容
            for(int i = 0; i < 7; i++) {
                SinginItem bean = new SinginItem();
                switch (i) {
                    case 0:
                        bean.setNum("5");
                        bean.setBottomDays("第一天");
                        break;
                    case 1:
                        bean.setBottomDays("第二天");
                        bean.setNum("5");
                        break;
                    case 2:
                        bean.setBottomDays("第三天");
                        bean.setNum("5");
                        break;
                    case 3:
                        bean.setBottomDays("第四天");
                        bean.setNum("10");
                        break;
                    case 4:
                        bean.setBottomDays("第五天");
                        bean.setNum("10");
                        break;
                    case 5:
                        bean.setBottomDays("第六天");
                        bean.setNum("10");
                        break;
                    case 6:
                        bean.setBottomDays("第七天");
                        bean.setNum("20");
                        break;
                }
                bean.setShowImg(false);
                bean.setSingin(false);
                dataSource.add(bean);
            }
            //签到
            if (!todaySignIn) {
                //今日未签到
                SinginItem bean = dataSource.get(checkList.size());
                bean.setSingin(false);
                bean.setBottomDays("今天");
                // Every recorded check-in marks its slot as signed, shows the image and replaces
                // the default reward with the actual points.
                for(int j = checkList.size() - 1; j >= 0; j--) {
                    Map<String, Object> objectMap = checkList.get(j);
                    SinginItem bean1 = dataSource.get(j);
                    bean1.setNum(String.valueOf(objectMap.get("points")));
                    bean1.setShowImg(true);
                    bean1.setSingin(true);
                }
            } else {
                //今日签到成功
                for(int j = checkList.size() - 1; j >= 0; j--) {
                    Map<String, Object> objectMap = checkList.get(j);
                    SinginItem bean1 = dataSource.get(j);
                    bean1.setNum(String.valueOf(objectMap.get("points")));
                    bean1.setShowImg(true);
                    bean1.setSingin(true);
                    if (j == checkList.size() - 1) {
                        bean1.setBottomDays("今天");
                    }
                }

            }

            //开始处理下方的任务列表
            for(int i = 0; i < 3; i++) {
                SinginItem bean = new SinginItem();
                if (i == 0) {
                    bean.setLeftTitle("发布交流");
                    if (forum) {
                        bean.setCurrNum("1/1");
                    } else {
                        bean.setCurrNum("0/1");
                    }
                    bean.setHiddLine(false);
                } else if (i == 1) {
                    bean.setLeftTitle("发布评论");
                    if (comment) {
                        bean.setCurrNum("1/1");
                    } else {
                        bean.setCurrNum("0/1");
                    }
                    bean.setHiddLine(false);
                } else if (i == 2) {
                    bean.setLeftTitle("分享App");
                    if (share) {
                        bean.setCurrNum("1/1");
                    } else {
                        bean.setCurrNum("0/1");
                    }
                    // Only the last row hides its divider line.
                    bean.setHiddLine(true);
                }
                list.add(bean);
            }
            //刷新
            bottomAdapter.setNewData(list);
            adapter.setNewData(dataSource);
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            if (loadDialog1 != null) {
                WeiboDialogUtils.closeDialog(loadDialog1);
            }
        } else if (msg.what == 1) {
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            Map<String, Object> seriesMap = (Map<String, Object>) map.get("series");
            singinBtn.setText("已签到");
            singinBtn.setClickable(false);
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            //变色
            String num = String.valueOf(map.get("point"));
            String count = String.valueOf(seriesMap.get("seriesCount"));
            String searchStr = "今日已签到 +" + map.get("point") + " 积分,连续签到第 " + seriesMap.get("seriesCount") + " 天";
            Spannable builder = new SpannableStringBuilder(searchStr);
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_color)), 6, 6 + num.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_color)), 6 + num.length() + 1 + 10, 6 + num.length() + 1 + 10 + count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            showTV.setText(builder);
            //弹窗提示
            showDialog(String.valueOf(map.get("point")), String.valueOf(seriesMap.get("seriesCount")));
        } else if (msg.what == 2) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            myCode=String.valueOf(map.get("myCode"));
            showDialog();
        } else if (msg.what == 3) {
            if (loadDialog1 != null) {
                WeiboDialogUtils.closeDialog(loadDialog1);
            }
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            ToastUtils.show("分享成功");
        } else if (msg.what == -1) {
            noMsg.setVisibility(View.VISIBLE);
            noMsg.setText("加载失败，点击重新加载");
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            if (loadDialog1 != null) {
                WeiboDialogUtils.closeDialog(loadDialog1);
            }
            ToastUtils.show(msg.obj.toString());
        }else if (msg.what == -2) {
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            if (loadDialog1 != null) {
                WeiboDialogUtils.closeDialog(loadDialog1);
            }
            ToastUtils.show(msg.obj.toString());
        } else if (msg.what == -3) {
            if (loadDialog1 != null) {
                WeiboDialogUtils.closeDialog(loadDialog1);
            }
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            ToastUtils.show("分享失败");
        }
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
    public void viewToBack(Message msg) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void setToastShow(String msg, int type) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Must run before initListener and setViewContent, which both use these views.
     */
    private void findByID() {
        singinBtn = findViewById(R.id.singinBtn);
        rulesTV = findViewById(R.id.rulesTV);
        showTV = findViewById(R.id.showTV);
        topRV = findViewById(R.id.topRV);
        bottomRV = findViewById(R.id.bottomRV);
        noMsg = findViewById(R.id.noMsg);
    }

    /**
     * Builds the non-cancelable sign-in success dialog with the same two-span summary text as the
     * main screen, using the passed count and dayNum in place of num and seriesCount.
     */
    public void showDialog(String count, String dayNum) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_singinsucc, null, false);
        final androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(context).setView(inflate).create();
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView contentTV = (TextView) inflate.findViewById(R.id.contentTV);
        TextView okBtn = (TextView) inflate.findViewById(R.id.okBtn);

        ImageView showImg = (ImageView) inflate.findViewById(R.id.showImg);
        TextView contentText = (TextView) inflate.findViewById(R.id.contentTV);
        TextView rightBtn = (TextView) inflate.findViewById(R.id.rightBtn);
        TextView leftBtn = (TextView) inflate.findViewById(R.id.leftBtn);
        String searchStr = "今日已签到 +" + count + " 积分,连续签到第 " + dayNum + " 天";
        Spannable builder = new SpannableStringBuilder(searchStr);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_color)), 6, 6 + count.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_color)), 6 + count.length() + 1 + 10, 6 + count.length() + 1 + 10 + dayNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(builder);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                getToday();
            }
        });

        alertDialog.show();
        // Size is set after show(), when the window exists; the width is five sixths of the screen
        // in integer steps, e.g. 1080 / 6 * 5 = 900 pixels.
        alertDialog.getWindow().setLayout(ScreenUtils.getScreenWidth(context) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Opens the loading dialog before the request, so the what 0 or error branch that follows can
     * close it.
     */
    private void getToday() {
        loadDialog = WeiboDialogUtils.createLoadingDialog(context, "加载中...");
        parkPresent.pointToday(context);
    }

    /**
     * Requests the sign-in; the response comes back as what 1 or an error code.
     */
    private void singinNet() {
        loadDialog = WeiboDialogUtils.createLoadingDialog(context, "加载中...");
        parkPresent.pointCheck(context);

    }

    /**
     * Opens the points-rules sheet at the bottom of the screen; tapping outside or back closes it.
     */
    public void showRulesDialog() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.ruleslayout, null, false);
        final AlertDialog AlertDialog = new AlertDialog.Builder(context).setView(inflate).create();
        AlertDialog.setCanceledOnTouchOutside(true);
        AlertDialog.setCancelable(true);
        Window window = AlertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.picker_view_slide_anim);//设置窗口弹出动画

        AlertDialog.show();
        // The height is half the screen by integer division, e.g. 1920 / 2 = 960 pixels, and the
        // width fills the screen.
        AlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(context) / 2 * 1);
    }

    /**
     * Builds the bottom share sheet with four platform buttons and a cancel button; each platform
     * button dismisses the sheet before sharing.
     */
    public void showDialog() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_share_alert, null, false);
        final AlertDialog AlertDialog = new AlertDialog.Builder(context).setView(inflate).create();
        AlertDialog.setCanceledOnTouchOutside(true);
        AlertDialog.setCancelable(true);
        Window window = AlertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.picker_view_slide_anim);//设置窗口弹出动画
        LinearLayout wxBtn = inflate.findViewById(R.id.wxBtn);
        LinearLayout pyqBtn = inflate.findViewById(R.id.pyqBtn);
        LinearLayout qqBtn = inflate.findViewById(R.id.qqBtn);
        LinearLayout kjBtn = inflate.findViewById(R.id.kjBtn);
        LinearLayout cancleBtn = inflate.findViewById(R.id.cancleBtn);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.dismiss();
            }
        });
        String urlStr = "http://www.invite.example/app/yaoqingma.html?code="+myCode;
        // The launcher icon is written to storage as soon as the sheet opens, before any button is
        // tapped, so each opening of the sheet saves a new file whose path is given to every
        // share.
        Bitmap bmp=BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher);
        String fileStr=saveImageToGallery(context,bmp);
        qqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.dismiss();
                shareApp("示例App", urlStr, "邀请您加入示例App",fileStr, QQ.NAME);
            }
        });
        kjBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.dismiss();
                shareApp("示例App", urlStr, "邀请您加入示例App",fileStr, QZone.NAME);
            }
        });
        wxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.dismiss();
                shareApp("示例App", urlStr, "邀请您加入示例App",fileStr, Wechat.NAME);
            }
        });
        pyqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.dismiss();
                shareApp("示例App", urlStr, "邀请您加入示例App",fileStr, WechatMoments.NAME);
            }
        });
        AlertDialog.show();
        AlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Fills ShareSDK share parameters with one title, link and text for every platform and starts
     * the share on the chosen platform.
     */
    private void shareApp(String title, String url, String contentStr,String imageStr, String whichPlatform) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(url);// 标题的超链接
        sp.setText(contentStr);
        sp.setUrl(url);
        sp.setSite(contentStr);
        sp.setImagePath(imageStr);
        // Only the two WeChat targets get the webpage share type; QQ and QZone use the title, link
        // and image path as set above.
        if (whichPlatform.equals(Wechat.NAME) || whichPlatform.equals(WechatMoments.NAME))
            sp.setShareType(Platform.SHARE_WEBPAGE);

        Platform weibo = ShareSDK.getPlatform(whichPlatform);
        weibo.setPlatformActionListener(new PlatformActionListener() { // 设置分享事件回调

            @Override
            public void onComplete(Platform platform, int i, HashMap hashMap) {
                loadDialog = WeiboDialogUtils.createLoadingDialog(context, "加载中...");
                parkPresent.shareApp(context);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Errors are only logged, with the platform, the action code and the throwable; no
                // dialog is opened and nothing is shown to the user.
                Log.d(SimpleClickListener.TAG, "-----" + platform);
                Log.d(SimpleClickListener.TAG, "-----" + String.valueOf(i));
                Log.d(SimpleClickListener.TAG, "-----onError: ", throwable);

            }

            // 取消分享
            @Override
            public void onCancel(Platform arg0, int arg1) {
            }

        });
        weibo.share(sp);
    }

    /**
     * Writes the bitmap as a full-quality JPEG into a folder under external storage, registers it
     * in MediaStore, asks the media scanner to index it and returns its absolute path.
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file name is the current time in milliseconds, so saves made at different times get
        // separate files.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // A failed write is only printed; the method still goes on to register the file and
        // returns its path.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        try {
            // insertImage adds the file to the system image store; a FileNotFoundException here is
            // printed and the scan broadcast below still runs.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    /**
     * Fetches the invite code; the response arrives as what 2 and opens the share sheet.
     */
    private void getMyCode() {
        loadDialog = WeiboDialogUtils.createLoadingDialog(context, "加载中...");
        parkPresent.myCode(context);
    }
}
