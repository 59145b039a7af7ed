/*
 * Acts as the app's main screen: a four-tab bottom bar swaps fragments into one container, a
 * back-press guard exits only on a second press within two seconds, and presenter results arrive
 * in setViewContent keyed by msg.what. On each resume it asks the presenter for version data, then
 * shows a forced or optional update dialog or goes on to a clipboard check. That check reads an
 * invite from the clipboard and, for another user's invite, requests the product and shows it in
 * an alert. Accepting an update queues the APK with DownloadManager and polls its progress every
 * 200 ms on a Timer until it finishes, fails or is cancelled.
 */
package com.obbeLio.AndroidApp.actiVitys;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.AlertPop.Goods_fxAlert;
import com.obbeLio.AndroidApp.CellItem.MallItem.MallListItem;
import com.obbeLio.AndroidApp.Class.APKVersionCodeUtils;
import com.obbeLio.AndroidApp.Class.DownLoadApk.ConfigurationUtil;
import com.obbeLio.AndroidApp.Class.DownLoadApk.Utils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Fragment.NewsFragment;
import com.obbeLio.AndroidApp.actiVitys.Fragment.PersonCenterFragment;
import com.obbeLio.AndroidApp.actiVitys.Fragment.PostFragment;
import com.obbeLio.AndroidApp.actiVitys.Fragment.RaiN_HomeFragment;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.GoodsDetailsActivity;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.CheckClioboard;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.ScreenUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ 类描述：主页面控制
 */

public class RaiN_HomeActivity extends BaseActivity implements TViewUpdate {

    private static Boolean isExit = false;
    private RadioGroup rg_main;

    private RadioButton rb_home,rb_news,rb_post,rb_mine;

    private Context context=null;
    private String contentStr,urlStr,versonStr,type,phoneStr;
    private Boolean isUpData,isShow=true;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; zero until the first
     * press.
     */
    private long exitTime = 0;
    private Boolean isClick=false;

    /**
     * Shared by both update dialogs, so one null-or-showing check stops a second version response
     * from opening another dialog over the first.
     */
    private AlertDialog dialog;
    //判断是调到 货运首页 还是跳到其他页面
    private String indexStr="";

    /**
     * Filled by checkGoods from the clipboard invite; UID is later passed on to
     * GoodsDetailsActivity.
     */
    private String PID="",UID="";

    private Handler mHandler = new Handler();
    /**
     * Polls download progress; stopTime cancels it and sets it to null, and downloadApk makes a
     * new one because a cancelled Timer cannot schedule tasks again.
     */
    private Timer timer = new Timer();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_rain_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // isShow starts true and is set false only when the user declines the optional update, so
        // later resumes stop asking for version data.
        if(isShow) {
            loadDialog = WeiboDialogUtils.createLoadingDialog(RaiN_HomeActivity.this, "加载中...");
            parkPresent.versonUpLoad();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops progress polling so the timer task does not keep touching the progress dialog
        // after the activity is gone.
        stopTime();
    }

    /*按钮返回事件*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is not passed to super, so exit() alone decides what a back press does.
        if(keyCode == KeyEvent.KEYCODE_BACK) {

            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void exit() {
        // Two presses count as one exit request only within 2000 ms: a press at 0 ms shows the
        // toast, a press at 1500 ms exits, while a press at 2500 ms shows the toast again and
        // restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.show("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            // finishAffinity closes this task's activities first, then System.exit ends the
            // process.
            finishAffinity();
            System.exit(0);
        }
    }



    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        rg_main=findViewById(R.id.rg_main);
        parkPresent=new ParkPresent(this,this);
        rb_home=findViewById(R.id.rb_home);
        rb_news=findViewById(R.id.rb_news);
        rb_post=findViewById(R.id.rb_post);
        rb_mine=findViewById(R.id.rb_mine);
        // Home is checked by default; the intent extra below may then pick another tab.
        rb_home.setChecked(true);
        // Expects the launching intent to carry an itemIndex extra, since equals is called on it
        // directly.
        indexStr=getIntent().getStringExtra("itemIndex");

        // Maps "1" to news, "2" to post and "3" to the personal centre; any other value opens the
        // home tab.
        if(indexStr.equals("2")){
            setIndexSelected(2);
        }else if(indexStr.equals("1")){
            setIndexSelected(1);
        }else if(indexStr.equals("3")){
            setIndexSelected(3);
        }else{
            setIndexSelected(0);
        }

        context=this;

        // From Lollipop on, the layout draws under a transparent status bar; older versions keep
        // the default bar.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

    }

    /**
     * Each radio button drives setIndexSelected directly instead of relying on the RadioGroup's
     * own checked state.
     */
    @Override
    protected void initListener() {
        //设置监听
        rb_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIndexSelected(0);
            }
        });
        rb_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIndexSelected(1);
            }
        });
        rb_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIndexSelected(2);
            }
        });
        rb_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIndexSelected(3);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * replace drops whatever fragment is in the container, and the callers pass a fresh
     * newInstance each time, so a tab's earlier state is not kept between switches.
     */
    private void changeFragment(Fragment targetFragment){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment, targetFragment);
        transaction.commit();
    }
    /*配置视图*/
    /*setIndexSelected数字与fragment对应*/

    public void setIndexSelected(int index) {
        // Indexes 0 to 3 match the home, news, post and mine tabs; each case swaps the fragment
        // and marks only its own button selected, while any other index changes nothing.
        switch (index) {
            case 0:
                changeFragment(RaiN_HomeFragment.newInstance());
                rb_home.setSelected(true);
                rb_news.setSelected(false);
                rb_post.setSelected(false);
                rb_mine.setSelected(false);
                break;
            case 1:
                changeFragment(NewsFragment.newInstance());
                rb_home.setSelected(false);
                rb_news.setSelected(true);
                rb_post.setSelected(false);
                rb_mine.setSelected(false);
                break;
            case 2:
                changeFragment(PostFragment.newInstance());
                rb_home.setSelected(false);
                rb_news.setSelected(false);
                rb_post.setSelected(true);
                rb_mine.setSelected(false);
                break;
            case 3:
                changeFragment(PersonCenterFragment.newInstance());
                rb_home.setSelected(false);
                rb_news.setSelected(false);
                rb_post.setSelected(false);
                rb_mine.setSelected(true);
                break;
            default:
                break;
        }

    }

    /**
     * msg.what picks the result: 0 is a product for the shared-goods alert, 1 is user data saved
     * to preferences, 101 is version info, -1 is ignored and any other value is shown as a toast
     * before the clipboard check runs.
     */
    @Override
    public void setViewContent(Message msg) {

        if(loadDialog != null) {
            WeiboDialogUtils.closeDialog(loadDialog);
        }
        if(loadDialog1 != null) {
            WeiboDialogUtils.closeDialog(loadDialog);
        }


        if(msg.what==0){
             if(loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            if(loadDialog1 != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            // The payload holds a "product" map and a "myCount" value; String.valueOf turns a
            // missing key into the text "null" rather than failing.
            Map map=(Map) msg.obj;

             Map orderItemMap=(Map) map.get("product");
            String buCount=String.valueOf(map.get("myCount"));
            MallListItem item=new MallListItem();
            // The item and alert are built only for a non-empty product map; an empty or absent
            // one ends the message with nothing shown.
            if(orderItemMap!=null && orderItemMap.size()!=0){
                item.setBuCount(buCount);
                item.setAllum(String.valueOf(orderItemMap.get("limited")));
                item.setIdStr(String.valueOf(orderItemMap.get("id")));
                item.setPayType(String.valueOf(orderItemMap.get("payType")));
                item.setIntegralStr(String.valueOf(orderItemMap.get("points")));
                item.setMoneyStr(String.valueOf(orderItemMap.get("oldPrice")));
                item.setNowPrice(String.valueOf(orderItemMap.get("price")));
                item.setTitleStr(String.valueOf(orderItemMap.get("title")));
                item.setImageStr(String.valueOf(orderItemMap.get("showImg")));
                item.setGoodDetails(String.valueOf(orderItemMap.get("remark")));
                item.setGoodImg(String.valueOf(orderItemMap.get("infoImg")));
                item.setProviderName(String.valueOf(orderItemMap.get("providerName")));
                // Both the provider name and its short name are set from the same providerName
                // entry.
                item.setProviderShortName(String.valueOf(orderItemMap.get("providerName")));
                item.setProviderPhone(String.valueOf(orderItemMap.get("providerPhone")));
                item.setProviderAddress(String.valueOf(orderItemMap.get("providerAddress")));
                item.setCounts(String.valueOf(orderItemMap.get("counts")));
                item.setNoMore(false);
                item.setPayType(String.valueOf(orderItemMap.get("payType")));
                Goods_fxAlert alertDialog=new Goods_fxAlert();
                Goods_fxAlert.showAlert(context,item);
                alertDialog.setOnBtnListener(new Goods_fxAlert.OnBtnClickListener() {
                    @Override
                    public void success(int position, String phone) {
                        // When the alert reports success, the item, the invite's UID and the
                        // product id go to the goods detail screen.
                        Intent intent=new Intent();
                        intent.putExtra("item",item);
                        intent.putExtra("UID",UID);
                        intent.putExtra("ID",item.getIdStr());
                        intent.setClass(RaiN_HomeActivity.this,GoodsDetailsActivity.class);
                        startActivity(intent);
                    }

                });
            }

        }else if(msg.what==1){
            if(loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            if(loadDialog1 != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            // Each field is saved as text under its preference key; a missing entry is stored as
            // the text "null".
            Map userMap=(Map)msg.obj;
            PreferenceUtils preferenceUtils=new PreferenceUtils();
            preferenceUtils.setPrefString(context,"cardImg",String.valueOf(userMap.get("cardImg")));
            preferenceUtils.setPrefString(context,"licenseImg",String.valueOf(userMap.get("licenseImg")));
            preferenceUtils.setPrefString(context,"driverName",String.valueOf(userMap.get("name")));
            preferenceUtils.setPrefString(context,"mobile",String.valueOf(userMap.get("mobile")));
            preferenceUtils.setPrefString(context,"vehicleNo",String.valueOf(userMap.get("vehicleNo")));
        }else if(msg.what==101){
            if(loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            if(loadDialog1 != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            Map map=(Map) msg.obj;
            // Unlike the other branches this calls toString on each entry, so the content,
            // version, url and force keys must all be present.
            contentStr=map.get("content").toString();
            versonStr=map.get("version").toString();
            urlStr=map.get("url").toString();
            String forceStr=map.get("force").toString();

            // Only "0" and "1" set isUpData; any other force value keeps whatever the previous
            // response left.
            if(forceStr.equals("0")){
                isUpData=false;
            }else if(forceStr.equals("1")){
                isUpData=true;
            }
            String versonApk=APKVersionCodeUtils.getVerName(this);
            // 判读是否需要强制升级
            if(APKVersionCodeUtils.compareVersion(versonApk,versonStr)==-1){
                if(isUpData){
                    if(dialog==null ||!dialog.isShowing()){
                        showDialogForce();
                    }
                }else{
                    if(dialog==null ||!dialog.isShowing()){
                        showDialog();
                    }
                }
            }else{
                //无需进行版本升级
                //查询剪贴板
                checkGoods();
            }
        }else if(msg.what!=-1){
            // Non-matching results still fall through to checkGoods, so a failed version request
            // does not skip the clipboard invite.
            ToastUtils.show(msg.obj);
            checkGoods();
        }
    }

    /**
     * Its only button closes the dialog and starts the download, and it cannot be cancelled, so
     * the user has no way to continue without updating.
     */
    public void showDialogForce() {
        View view = LayoutInflater.from(context).inflate(R.layout.updatea_force_layout, null, false);
        dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView titleTV = view.findViewById(R.id.titleTV);
        TextView contentTV = view.findViewById(R.id.contentTV);
        TextView okTV = view.findViewById(R.id.okTV);

        TextView versonTV = view.findViewById(R.id.versonTV);
        versonTV.setText("版本号："+versonStr);
        contentTV.setText(contentStr);

        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                try {
                    downloadApk(urlStr);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
        dialog.show();
        // Width is set after show, at five sixths of the screen using integer division: a 1080 px
        // wide screen gives 1080 / 6 * 5 = 900 px.
        dialog.getWindow().setLayout((ScreenUtils.getScreenWidth(context) / 6) * 5, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Same layout flow as the forced dialog, plus a cancel button that skips the update.
     */
    public void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.updatea_nforce_layout, null, false);
        dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView titleTV = view.findViewById(R.id.titleTV);
        TextView contentTV = view.findViewById(R.id.contentTV);
        TextView okTV = view.findViewById(R.id.okTV);
        TextView cancelTV = view.findViewById(R.id.cancelTV);
        TextView versonTV = view.findViewById(R.id.versonTV);
        contentTV.setText(contentStr);
        versonTV.setText("版本号："+versonStr);

        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                try {
                    downloadApk(urlStr);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing isShow stops onResume from asking again, so a declined update is not
                // offered again while this activity lives.
                isShow=false;
                dialog.dismiss();
                checkGoods();
            }
        });
        dialog.show();
        dialog.getWindow().setLayout((ScreenUtils.getScreenWidth(context) / 6) * 5, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    /**
     * CheckClioboard.GangUpInvite returns a map whose isCopy flag tells whether an invite was
     * found, with uid and pid filled when it was.
     */
    private void checkGoods(){
        Map<String,Object> mapStr=new HashMap<>();
        mapStr=CheckClioboard.GangUpInvite(context);
        boolean isCopy=(Boolean)mapStr.get("isCopy");
        if(isCopy==true){
            UID=(String) mapStr.get("uid");
            PID=(String)mapStr.get("pid");
            PreferenceUtils preferenceUtils=new PreferenceUtils();
            String nowID=preferenceUtils.getPrefString(context,"ID","");
            // An invite whose uid equals the stored "ID" preference is skipped; for any other uid
            // a loading dialog opens and the product for PID is requested.
            if(!nowID.equals(UID)){
                loadDialog = WeiboDialogUtils.createLoadingDialog(RaiN_HomeActivity.this, "加载中...");
                parkPresent.orderInfo(context,PID);
            }
        }
    }

    /**
     * Acts only when the clipboard holds an invite: it sets the current clip back, then clears the
     * text, and shows any exception message as a toast.
     */
    private void delateCopy(){
        Map<String,Object> mapStr=new HashMap<>();
        mapStr=CheckClioboard.GangUpInvite(context);
        boolean isCopy=(Boolean)mapStr.get("isCopy");
        if(isCopy==true){
            ClipboardManager clipboard=(ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            if(clipboard!=null){
                try {
                    ClipData clipData=clipboard.getPrimaryClip();
                    clipboard.setPrimaryClip(clipData);
                    clipboard.setText(null);
                }catch (Exception e){
                    ToastUtils.show(e.getMessage());
                }

            }
        }
    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setToastShow(String str, int isTrue) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }


    /*版本升级*/

    public void downloadApk(String downUrl) throws PackageManager.NameNotFoundException {
        // Removes any earlier copy of the APK by path and as a file before the new download is
        // queued under the same name.
        Utils.deleteFile(ConfigurationUtil.APK_PATH_ABSOULT + "dachexing.apk");
        Utils.deleteLocal(new File(ConfigurationUtil.APK_PATH_ABSOULT + "dachexing.apk"));
        Uri uri = Uri.parse(downUrl);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        //设置可用的网络类型
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        //设置允许使用漫游网络
        request.setAllowedOverRoaming(true);
        // The MIME type is looked up from the URL's file extension.
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(downUrl)));
        //下载中和下载完后都显示通知栏
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //通知栏标题
        request.setTitle("正在下载");
        request.setVisibleInDownloadsUi(true);
        // The file lands in the public external directory under ConfigurationUtil.APK_PATH with a
        // fixed name.
        request.setDestinationInExternalPublicDir(ConfigurationUtil.APK_PATH, "dachexing.apk");

        // The id returned by enqueue is the only handle the polling task uses to find this
        // download.
        long id = downloadManager.enqueue(request);


        //开启定时器
        initProgressBar();
        if (timer == null) {
            timer = new Timer();
        }
        // First run with no delay, then every 200 ms, until downLoadProm or cancelling the dialog
        // calls stopTime.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                downLoadProm(downloadManager, id);
            }
        }, 0, 200);

    }

    /**
     * Reads one row for the download id and turns its byte counts into a percentage for the
     * progress dialog; the dialog is closed and polling stops on failure, on reaching 100 or when
     * no row is found.
     */
    private void downLoadProm(DownloadManager downloadManager, long ID) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(ID);
        Cursor cursor = downloadManager.query(query);
        float sumSize = 0;
        float downloadedSize = 0;

        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = 0;
            int filename_index = 0;

            // Picks the local file column by platform version; the two indexes found here are not
            // used later in this method.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
            {
                filename_index = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_URI);
            }
            else
            {
                filename_index = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_URI);
            }

            int sumSizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int downloadedSizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            sumSize = cursor.getFloat(sumSizeIndex);
            downloadedSize = cursor.getFloat(downloadedSizeIndex);
            // Percentage is downloaded bytes over total bytes times 100, cut to int: 2,500,000 of
            // 10,000,000 bytes gives 25.
            int per = (int) ((downloadedSize / sumSize) * 100);
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // A failed status is checked before the percentage, so a failed download closes the
            // dialog whatever its byte counts show.
            if (status == DownloadManager.STATUS_FAILED) {
                progress.dismiss();
                stopTime();
            } else if (per >= 100) {
                progress.setProgress(100);
                progress.dismiss();
                stopTime();
            } else {
                progress.setProgress(per);
            }

            Log.d(getClass().getName(), "from  下载到本地  文件总大小:" + sumSize + " 已经下载:" + downloadedSize);
        } else {
            // No row for the id, as when the download no longer exists, is handled like
            // completion: dialog closed and polling stopped.
            progress.dismiss();
            stopTime();
        }
        // The cursor is closed on every path, including when it had no rows.
        if (cursor != null) {
            cursor.close();
        }
    }

    private ProgressDialog progress;

    /**
     * Built fresh for each download; it starts at 50 until the first poll sets the real value.
     */
    private void initProgressBar() {
        progress = new ProgressDialog(this);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setProgress(50);
        // Can be cancelled with back but not by touching outside; cancelling only stops polling
        // and does not remove the queued download.
        progress.setCancelable(true);
        progress.setCanceledOnTouchOutside(false);
        progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                stopTime();
            }
        });
        progress.setMax(100);
        progress.show();
    }

    /**
     * Safe to call more than once: the null check skips work after the first call, and the null
     * lets downloadApk build a new Timer.
     */
    private void stopTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
