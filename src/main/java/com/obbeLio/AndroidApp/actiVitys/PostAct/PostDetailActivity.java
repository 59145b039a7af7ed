/*
 * Shows one forum post, its images and its comments, and lets the user like, comment, reply and
 * share it. The post ID comes from the launching intent, and every request goes through the
 * presenter, which answers through setViewContent with a msg.what code. Code 0 fills the page,
 * codes 3 to 5 handle a like, a posted comment or a posted reply, and negative codes close the
 * loading dialog and toast the message. Comment or reply mode is kept in the type field and in the
 * "inputType" preference. The reply callbacks, hideKeyboard and the send button read and write
 * that shared state in that order.
 */
package com.obbeLio.AndroidApp.actiVitys.PostAct;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.Alert.EnlargePicActivity;
import com.obbeLio.AndroidApp.CellItem.PostItem.PostItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Main.Class.CircleImageView;
import com.obbeLio.AndroidApp.adapters.PostAdapter.CommAdapter;
import com.obbeLio.AndroidApp.adapters.PostAdapter.ImageAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostDetailActivity extends BaseActivity implements TViewUpdate {
    private Context mContext= null;

    private CircleImageView iconImg;
    private TextView nameTV,timeTV,readNumTV,contentTV,likeTV,allWrite,postBtn,shareBtn,noMsg;
    private RecyclerView imgRV,recycleView;
    private LinearLayout likeBG,bottomBg;
    private ImageView likeImg;
    private RelativeLayout edBG;
    private EditText writeET;
    /**
     * Image URLs of the post, shown in the three-column grid and passed to the enlarge screen;
     * replaced with the split imgUrl list on each load.
     */
    private List<String> dataSource=new ArrayList<>();
    private  ImageAdapter adapter;

    private CommAdapter comAdapter;
    /**
     * One PostItem per top-level comment, built in the same order as comments, so an adapter
     * position is also an index into comments.
     */
    private List<PostItem> list=new ArrayList<>();

    /**
     * Post ID from the intent; used for every presenter call and in the share link.
     */
    private String ID="";
    /**
     * The send button does not use this value directly. It overwrites it with the "inputType"
     * preference, which hideKeyboard stores from this field.
     */
    private Integer type =1;//1发帖 2回帖
    private String commentId="";//点击回帖箭头前的回复的ID
    /**
     * Target of a reply, set by the two reply callbacks and sent with forumaddReply; also used to
     * rebuild the hint in hideKeyboard.
     */
    private String replyUserName="";
    private String replyUserId="";
    private String commentContent="";
    private Integer showType;
    /**
     * Raw comment maps from the last detail response; each may hold a "replies" list. Both reply
     * callbacks and the expand button index into it.
     */
    List<Map<String, Object>> comments=new ArrayList<>();

    /**
     * Follows the input box's focus, set by the focus listener in initListener.
     */
    private Boolean isShowKeybord=false;

    private PreferenceUtils preferenceUtils= new PreferenceUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_post_detail;
    }

    @Override
    protected void initView() {
        mContext=this;
        // The presenter receives this activity as its view, so request results come back through
        // setViewContent.
        parkPresent = new ParkPresent(this, this);

        findByID();

        //获取传值
        Intent intent=getIntent();
        // A missing "type" extra gives 0.
        ID=intent.getStringExtra("ID");
        showType=intent.getIntExtra("type",0);

        // The dialog stays open until setViewContent handles the answer to forumInfo, where every
        // branch closes it.
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        parkPresent.forumInfo(this,ID);

        // Post images are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        imgRV.setLayoutManager(layoutManager);
        adapter = new ImageAdapter(dataSource,mContext);
        imgRV.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent1=new Intent();
                intent1.setClass(PostDetailActivity.this,EnlargePicActivity.class);
                // The extra must be an ArrayList, so the URLs are copied into a new one. The
                // tapped position tells the enlarge screen which image to open first.
                ArrayList srcs=new ArrayList();
                for (int i=0;i<dataSource.size();i++){
                    srcs.add(dataSource.get(i));
                }
                intent1.putStringArrayListExtra("listPic",srcs);
                intent1.putExtra("position",position);
                startActivity(intent1);
            }
        });

        LinearLayoutManager layoutManagerRV = new LinearLayoutManager(this);
        layoutManagerRV.setOrientation(LinearLayoutManager.VERTICAL);

        comAdapter = new CommAdapter(list,mContext);
        recycleView.setAdapter(comAdapter);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        comAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The comment list's size does not depend on its content, and nested scrolling is off so
        // it does not scroll on its own inside the page.
        recycleView.setHasFixedSize(true);
        recycleView.setNestedScrollingEnabled(false);

        //评论回调事件
        comAdapter.setOnPopWindowClick(new CommAdapter.OnPopWindowClick() {
            // t is the top-level comment's index in comments. The handler switches to reply mode,
            // forces focus and shows the keyboard, then stores the comment's id, author and
            // content as the reply target.
            @Override
            public void clcik(int t, int a) {
                type=2;

                //弹出软件盘
                writeET.requestFocus();
                writeET.setFocusable(true);//这里注意需要设置这个属性
                writeET.setFocusableInTouchMode(true);
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                inputManager.showSoftInput(writeET, 0);

                // Throws if t is outside comments, so the adapter must report indices from the
                // same load.
                Map map=comments.get(t);

                commentId=String.valueOf(map.get("id"));
                replyUserName=String.valueOf(map.get("createUserName"));
                commentContent=String.valueOf(map.get("content"));//原主回复内容
                replyUserId=String.valueOf(map.get("createUserId"));

                writeET.setHint("回复"+replyUserName);
            }
        });
        comAdapter.setOnChildPositionListener(new CommAdapter.OnChildClickListener() {
            @Override
            public void success(int pId,int pos) {
                // pId is the top-level comment index and pos is the index inside its "replies"
                // list. Unlike the top-level handler, this one reads the reply's "commentId" key
                // rather than "id".
                type = 2;

                //弹出软件盘
                writeET.requestFocus();
                writeET.setFocusable(true);//这里注意需要设置这个属性
                writeET.setFocusableInTouchMode(true);
                writeET.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                inputManager.showSoftInput(writeET, 0);

                Map map0=comments.get(pId);
                // Goes through the raw maps, not the PostItem, so pos counts from the start of the
                // full replies list.
                List<Map> childList=(List)map0.get("replies");
                Map map=childList.get(pos);

                commentId=String.valueOf(map.get("commentId"));
                replyUserName=String.valueOf(map.get("createUserName"));
                commentContent=String.valueOf(map.get("content"));//原主回复内容
                replyUserId=String.valueOf(map.get("createUserId"));

                writeET.setHint("回复"+replyUserName);
            }
        });
        comAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles a comment between showing all replies and only the first two. With 5
                // replies, expanding shows all five and collapsing rebuilds a two-item list with
                // the count text showing 5.
                if (view.getId() == R.id.showMoreBtn) {
                    PostItem item=list.get(position);
                    if (!item.getOpen()){
                        //展开全部
                        item.setOpenText("收起");
                        item.setOpen(true);
                        item.setList((List)comments.get(position).get("replies"));
                    }else {
                        // Collapsing is reachable only for items built with more than two replies,
                        // so indices 0 and 1 exist.
                        List tList=(List)comments.get(position).get("replies");
                        List<Map<String, Object>> newList = new ArrayList<>();
                        newList.add((Map)tList.get(0));
                        newList.add((Map)tList.get(1));

                        item.setOpenText("查看全部评论（"+tList.size()+"）");
                        item.setOpen(false);
                        item.setList(newList);
                    }
                    // Hands the same list back to the adapter so the changed item is redrawn.
                    adapter.setNewData(list);
                }
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initTitle() {
        TextView titleTV=findViewById(R.id.txtTitle);
        titleTV.setText("内容详情");
        LinearLayout backLayout=findViewById(R.id.bacBtn);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 2 tells the caller that the user left from the post detail page.
                setResult(2);//为2则是在帖子详情页面回退时的这个页面
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        // Tapping the failure text reruns the detail request; the -1 branch of setViewContent
        // makes it visible.
        noMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDialog = WeiboDialogUtils.createLoadingDialog(PostDetailActivity.this, "加载中...");
                parkPresent.forumInfo(mContext,ID);
            }
        });
        likeBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reachable while likeBG is clickable, which setViewContent allows only when
                // the post is not yet liked.
                loadDialog = WeiboDialogUtils.createLoadingDialog(PostDetailActivity.this, "加载中...");
                parkPresent.forumThumbsUp(mContext,ID);
            }
        });
        edBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //解决留白回退
        writeET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The background's clickability follows the input focus: not clickable while the
                // box has focus, clickable again when it loses it.
                if (b) {
                    isShowKeybord=true;
                    edBG.setClickable(false);
                }else {
                    isShowKeybord=false;
                    edBG.setClickable(true);
                }
            }
        });

        postBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //1：禁言系统，0:未禁言
                String isBlack = preferenceUtils.getPrefString(mContext, "blackState", "0");
                //禁言天数
                String spSystem = preferenceUtils.getPrefString(mContext, "blackDays", "0");
                // Any stored state other than "0" blocks sending, and the toast shows the stored
                // day count.
                if (!isBlack.equals("0")){
                    ToastUtils.show("您因违反平台规定，被禁言"+spSystem+"天，请知晓，如有疑问请联系客服；");
                    return;
                }

                if (writeET.getText().toString().trim().equals("")){
                    ToastUtils.show("请输入评论内容");
                    return;
                }
                // Mode comes from the preference, default 1 (new comment). Tapping the send button
                // is a touch outside the EditText, so dispatchTouchEvent runs hideKeyboard first.
                // With type 2 and text entered, it stores 2, and this click then sends a reply.
                type=preferenceUtils.getPrefInt(mContext,"inputType",1);

                String content=writeET.getText().toString().trim();
                loadDialog = WeiboDialogUtils.createLoadingDialog(mContext, "加载中...");
                // Mode 1 comments on the post. Otherwise the reply target saved by the last reply
                // callback is used.
                if (type==1){
                    parkPresent.forumAddComment(mContext,ID,content);
                }else {
                    parkPresent.forumaddReply(mContext,ID,commentId,content,replyUserId,replyUserName);
                }
                // The mode and hint are reset right after the request starts, so the next send is
                // a new comment unless a reply is chosen again.
                type=1;
                writeET.setHint("回复帖子作者");
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setViewShow(Message msg) {

    }


    @Override
    public void setViewContent(Message msg) {
        // Code 0 is a loaded detail: msg.obj holds a "forum" map for the post and a "comments"
        // list.
        if (msg.what == 0) {
            noMsg.setVisibility(View.GONE);

            Map datamap=(Map)msg.obj;
            Map map=(Map)datamap.get("forum");

            comments=(List)datamap.get("comments");

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.defaulticonimg);
            // The default avatar is shown while loading and when loading fails.
            Glide.with(mContext).load(String.valueOf(map.get("createUserImg")))
                    .apply(options.error(R.mipmap.defaulticonimg)).into(iconImg);

            nameTV.setText(String.valueOf(map.get("createUserName")));
            timeTV.setText(String.valueOf(map.get("createTime")));
            readNumTV.setText("浏览量："+map.get("views"));
            contentTV.setText(String.valueOf(map.get("content")));
            allWrite.setText("全部评论（"+map.get("comments")+"）");

            //赞
            if (String.valueOf(map.get("isThumbsUp")).equals("0")){
                //未赞
                likeTV.setText("（"+map.get("thumbsUps")+"）");
                // A value of "0" means not yet liked: the plain style is shown and the button
                // stays clickable. Any other value shows the liked style and disables the button,
                // so one user can like only once here.
                likeBG.setBackground(getResources().getDrawable(R.drawable.border_btn));
                likeImg.setImageDrawable(getResources().getDrawable(R.mipmap.noclicklike));
                likeBG.setClickable(true);

            }else {
                //已赞
                likeTV.setText("（"+map.get("thumbsUps")+"）");
                likeBG.setBackground(getResources().getDrawable(R.drawable.clicklike_border));
                likeImg.setImageDrawable(getResources().getDrawable(R.mipmap.clicklike));
                likeBG.setClickable(false);
            }


            //图片
            String imgUrl=String.valueOf(map.get("imgUrl"));
            // String.valueOf turns a missing value into "null", which is why that text is tested.
            // For example, "a.jpg,b.jpg" becomes two grid items.
            if (imgUrl == null || imgUrl.equals("")||imgUrl.equals("null")) {
                imgRV.setVisibility(View.GONE);
            }else {
                imgRV.setVisibility(View.VISIBLE);
                // Arrays.asList gives a fixed-size list backed by the split array; the adapter
                // gets this list in place of the old one.
                dataSource = Arrays.asList(imgUrl.split(","));
                adapter.setNewData(dataSource);
            }

            //评论数据
            list.clear();
            // The adapter is given new data only when there is at least one comment.
            if (comments!=null && comments.size()>0){
                for (int i=0;i<comments.size();i++){
                    Map mapItem=comments.get(i);
                    PostItem item=new PostItem();
                    item.setContentStr(String.valueOf(mapItem.get("content")));
                    item.setNameStr(String.valueOf(mapItem.get("createUserName")));
                    item.setTimeStr(String.valueOf(mapItem.get("createTime")));
                    item.setIconStr(String.valueOf(mapItem.get("createUserImg")));
                    item.setHiddenComments(false);

                    List replies=(List) mapItem.get("replies");//回复信息及用户信息
                    // With more than two replies, only the first two are shown and a "view all
                    // (n)" button appears. With two or fewer, the full list is shown, the button
                    // is hidden and the item counts as open.
                    if (replies.size()>2){
                        item.setOpenText("查看全部评论（"+replies.size()+"）");
                        item.setHiddenMore(false);
                        item.setOpen(false);
                        List<Map<String, Object>> newList = new ArrayList<>();
                        newList.add((Map)replies.get(0));
                        newList.add((Map)replies.get(1));
                        item.setList(newList);
                    }else {
                        item.setOpenText("");
                        item.setHiddenMore(true);
                        item.setOpen(true);//true不折叠
                        item.setList(replies);
                    }
                    list.add(item);
                }
                comAdapter.setNewData(list);
            }

            // Closing here ends the loading dialog from whichever request triggered this load.
            WeiboDialogUtils.closeDialog(loadDialog);
        }

        else if (msg.what ==1){
            //详情数据加载失败
            WeiboDialogUtils.closeDialog(loadDialog);
        }

        else if (msg.what ==3){
            //点赞
            Map map=(Map)msg.obj;
            // The new count comes from the like response, and the liked style is applied without
            // reloading the page.
            likeTV.setText("（"+map.get("count")+"）");
            likeBG.setBackground(getResources().getDrawable(R.drawable.clicklike_border));
            likeImg.setImageDrawable(getResources().getDrawable(R.mipmap.clicklike));
            likeBG.setClickable(false);
            WeiboDialogUtils.closeDialog(loadDialog);
        }
        else if (msg.what ==4){
            //提交评论 评论成功
            WeiboDialogUtils.closeDialog(loadDialog);
            // After a comment is saved, the box is cleared and the whole detail is reloaded so the
            // new comment appears. The first dialog is closed before a new one is created in the
            // same field.
            writeET.setText("");
            //重新刷新详情
            loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
            parkPresent.forumInfo(this,ID);
        }
        else if (msg.what ==5){
            //提交回复 回复成功
            WeiboDialogUtils.closeDialog(loadDialog);
            // Same refresh as for a new comment, after a reply is saved.
            writeET.setText("");
            //重新刷新详情
            loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
            parkPresent.forumInfo(this,ID);
        }
        else if (msg.what == -1) {
            //详情数据加载失败
            noMsg.setVisibility(View.VISIBLE);
            // Code -1 shows the retry text that the noMsg click listener acts on.
            noMsg.setText("加载失败，点击重新加载");
            WeiboDialogUtils.closeDialog(loadDialog);
            ToastUtils.show(msg.obj.toString());
        }else if (msg.what == -2) {
            WeiboDialogUtils.closeDialog(loadDialog);
            ToastUtils.show(msg.obj.toString());
        }else if(msg.what==-3){
            WeiboDialogUtils.closeDialog(loadDialog);
            ToastUtils.show(msg.obj.toString());
        }else if (msg.what ==-4){
            WeiboDialogUtils.closeDialog(loadDialog);
            ToastUtils.show(msg.obj.toString());
        }else {
            // Any code not handled above closes the dialog and shows a fixed failure toast.
            WeiboDialogUtils.closeDialog(loadDialog);
            ToastUtils.show("分享失败");
        }

    }

    private void findByID(){
        // Must run before anything touches these views; initView calls it before loading data.
        iconImg=(CircleImageView)findViewById(R.id.iconImg);
        nameTV=(TextView)findViewById(R.id.nameTV);
        timeTV=(TextView)findViewById(R.id.timeTV);
        readNumTV=(TextView)findViewById(R.id.readNumTV);
        contentTV=(TextView)findViewById(R.id.contentTV);
        imgRV=(RecyclerView)findViewById(R.id.imgRV);

        likeImg=(ImageView)findViewById(R.id.likeImg);
        likeBG=(LinearLayout) findViewById(R.id.likeBG);
        likeTV=(TextView) findViewById(R.id.likeTV);
        allWrite=(TextView) findViewById(R.id.allWrite);

        edBG=(RelativeLayout)findViewById(R.id.edBG);
        writeET=(EditText)findViewById(R.id.writeET);
        postBtn=(TextView) findViewById(R.id.postBtn);
        shareBtn=(TextView)findViewById(R.id.shareBtn);
        bottomBg=(LinearLayout)findViewById(R.id.bottomBg);
        noMsg=(TextView)findViewById(R.id.noMsg);
        recycleView=(RecyclerView)findViewById(R.id.recycleView);
    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void setToastShow(String toast, int length) {

    }
    /**
     * Builds a bottom-anchored share sheet with four share targets and a cancel button. Each
     * target closes the sheet and calls shareApp with the same title, link, text and image.
     */
    public void  showDialog(){
        // 使用LayoutInflater来加载dialog_layout.xml布局
        final View dialogView = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_share_alert, null, false);
        // 使用自定义的dialog样式，创建dialog
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setView(dialogView)
                .create();
        dialog.setCanceledOnTouchOutside(true);//点击外部可取消
        dialog.setCancelable(true);//能点返回 按钮
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0));//一定要设置Background！！！
        window.setGravity(Gravity.BOTTOM);//底部
        window.setWindowAnimations(R.style.picker_view_slide_anim);//底部动画

        //初始化dialog界面数据

        LinearLayout wxLayout=dialogView.findViewById(R.id.wxBtn);
        LinearLayout pyqLayout=dialogView.findViewById(R.id.pyqBtn);
        LinearLayout qqLayout=dialogView.findViewById(R.id.qqBtn);
        LinearLayout kjLayout=dialogView.findViewById(R.id.kjBtn);
        LinearLayout caBtn=dialogView.findViewById(R.id.cancleBtn);
        caBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The shared link carries the post ID as its query parameter.
        String urlStr ="http://www.truckshare.example/app/tiezi.html?id="+ID;
        // The launcher icon is written to external storage each time the sheet opens, and that
        // file path becomes the share image.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        String savePicname = saveImageToGallery(mContext, bitmap);

        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                shareApp("卡友圈App",urlStr,"给您分享了一个交流,点击查看",savePicname,QQ.NAME);
            }
        });
        kjLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                shareApp("卡友圈App",urlStr,"给您分享了一个交流,点击查看",savePicname,QZone.NAME);
            }
        });
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                shareApp("卡友圈App",urlStr,"给您分享了一个交流,点击查看",savePicname,Wechat.NAME);
            }
        });
        pyqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                shareApp("卡友圈App",urlStr,"给您分享了一个交流,点击查看",savePicname,WechatMoments.NAME);
            }
        });

        dialog.show();
        // The width is set after show(), so the sheet spans the full screen width while its height
        // follows the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Fills share parameters for the given platform name and starts the share. A completed share
     * is reported to the server through forumShare; errors are only logged and a cancel does
     * nothing.
     */
    private void shareApp(String title,String urlStr,String text,String imagePath,String pType){
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(urlStr);
        sp.setText(text);
        sp.setUrl(urlStr);
        sp.setSite(text);
        sp.setImagePath(imagePath);

        // The two WeChat targets are sent as a web page share; the others use the parameters as
        // set.
        if (pType.equals(Wechat.NAME) ||pType.equals(WechatMoments.NAME)){
            //微信分享时，需加此参数
            sp.setShareType(Platform.SHARE_WEBPAGE);
        }

        final Platform platform = ShareSDK.getPlatform(pType);

        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //分享成功
                loadDialog=WeiboDialogUtils.createLoadingDialog(mContext,"加载中...");
                parkPresent.forumShare(mContext,ID);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d(SimpleClickListener.TAG,"-----"+platform);
                Log.d(SimpleClickListener.TAG,"-----"+String.valueOf(i));
                Log.d(SimpleClickListener.TAG,"-----onError: ",throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        // 执行图文分享
        platform.share(sp);
    }

    //保存图片至gallery
    public static String saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        // The folder sits at the external storage root and is created with mkdir, one level only.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is based on the current time in milliseconds, so each call writes a new file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Saves as JPEG at full quality (100).
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            // Adds a copy of the file to the system image library, then broadcasts a media scan
            // for the original file.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        // Returns the absolute path, which shareApp passes as the image path.
        return file.getAbsolutePath();
    }

    //点击空白位置 隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on touch-down, before normal dispatch, so a tap anywhere outside the
        // focused box hides the keyboard. The touch is still passed on.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch falls outside its
        // window rectangle. For a box at left 20, top 1500, size 800 by 100, a touch at (400,
        // 1550) keeps the keyboard and (400, 1400) hides it. Points exactly on the edge count as
        // outside.
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token means there is nothing to hide and the mode is left unchanged.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);

            //输入了评论跳转到其他页面回来 默认为回复补充
            //做个判断 如果输入框有内容为1取消状态
            if (type==2 && writeET.getText().toString().trim().length()>0){
                // Reply mode survives hiding the keyboard only if text was typed. Otherwise it
                // falls back to commenting on the post. The stored value is what the send button
                // reads.
                preferenceUtils.setPrefInt(this,"inputType",2);
                writeET.setHint("回复"+replyUserName);
            }else{
                type=1;//1发帖 2回帖
                writeET.setHint("回复帖子作者");
                preferenceUtils.setPrefInt(this,"inputType",1);
            }
        }
    }
}
