/*
 * Shows the signed-in user's profile summary (name, avatar, points, counts, balance, company
 * status) and opens the related screens from it. On every resume it rebuilds its ParkPresent,
 * shows a loading dialog and asks for the user info. The presenter answers through setViewContent,
 * where msg.what selects the case: 0 fills the views, caches profile fields and saves some of them
 * to preferences; 2 opens the invitation screen with the invite code; 3 and -3 report a share
 * result; any other code shows msg.obj as a toast. The click listeners read the cached fields at
 * click time, and the enterprise status in state is kept in preferences so onCreateView can use it
 * before any reply arrives.
 */
package com.obbeLio.AndroidApp.actiVitys.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Account.Register.RegisterAcc_TwoActivity;
import com.obbeLio.AndroidApp.actiVitys.IntegralMall.IntegralDetailActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.Class.CircleImageView;
import com.obbeLio.AndroidApp.actiVitys.Main.Comments.MyCommentsActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.ETC.ETCApplyActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.InvitationMyFriend;
import com.obbeLio.AndroidApp.actiVitys.Main.Like.MyLikeActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.MainEnterpriseActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.Message.MyMsgActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.Message.MySettingActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.MyPost.MyPostActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.Order.MyOrderActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.Signin.MySigninActivity;
import com.obbeLio.AndroidApp.actiVitys.Main.faceback.FaceBackActivity;
import com.obbeLio.AndroidApp.actiVitys.MyBalance.MyBalanceList;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.Map;

/**
 * 个人中心Fragment页面
 */

public class PersonCenterFragment extends Fragment implements TViewUpdate {

    /**
     * 上下文
     */
    private  Context context = null;

    /**
     * Holds the one instance handed out by newInstance; onDestroy clears it only while it still
     * points at the instance being destroyed.
     */
    private static PersonCenterFragment fragment;
    //加载等待框
    private Dialog loadDialog,loadDialog1;

    private LinearLayout myOrcerBtn;//我的订单
    private CardView singInBtn;
    private TextView userName;
    private CircleImageView iconImg;
    private TextView myMsgBtn;//个人资料
    private ParkPresent parkPresent;
    /**
     * These are filled from the profile map in setViewContent and read later by the click
     * listeners as intent extras; until the first reply, the ones without an initializer are null
     * and companyId, addressStr and vehicleNo are empty.
     */
    private  String companyId = "",companyName ,iconImgStr,nameStr,phoneStr,idNum,idImg,licenseImg,vehicleImg,companyAddresss,addressStr = "",vehicleNo = "",companyPhone,myCode,certificateImg,permitImg;
    private TextView integralNum,commentsNum,likeNum,issueNum,joinTV;
    private LinearLayout commentsBtn ;
    private LinearLayout likeBtn ;
    private LinearLayout issueBtn ;
    private LinearLayout mallBtn;
    private LinearLayout enterpriseBtn;//我的企业
    private TextView balanceLabel;
    private LinearLayout myBalanceBtn,faceBackBtn;//我的余额
    private LinearLayout setting;
    private ImageView shareBtn,mine_seeting;//我的分享
    /**
     * Enterprise status: "0", "2" and "4" mean the user can apply to join, "1" means a pending
     * request and any other value means a company is bound; it starts from preferences and is
     * overwritten by each profile reply.
     */
    private String state = "0";
    private LinearLayout integralBtn;//个人积分
    /**
     * Only passed on to MyMsgActivity; stays "0" until a profile reply sets it.
     */
    private String userType = "0";

    private String nickname = "";
    /**
     * This returns the same fragment on every call until that fragment is destroyed, so its fields
     * and views carry over between uses.
     */
    public static PersonCenterFragment newInstance() {
        // A new fragment is created only when no instance is held, so repeated calls share the
        // same fields and views.
        if(fragment == null){
            fragment = new PersonCenterFragment();
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A fragment built some other way (for example by the system) may be destroyed while a
        // different instance sits in the static field; this check keeps that instance from being
        // cleared.
        if(fragment == this){
            fragment = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Context and presenter are rebuilt on each resume, so later requests go through the
        // activity the fragment is attached to at that point.
        context = getActivity();
        parkPresent = new ParkPresent(this, getActivity());

        // Runs on every resume, so points, counts and balance are fetched again after the user
        // comes back from any screen opened here.
        getUserInfo();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflating with a null parent means the root's XML layout params are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.personcenter_fragment, null);

        //初始化控件
        findByID(view);
        context = getActivity();
        parkPresent = new ParkPresent(this, getActivity());


        // Reads the cached status saved by an earlier reply so the personal-info button is hidden
        // or shown before the network answers; with nothing saved the default "0" shows it.
        PreferenceUtils preferenceUtils = new PreferenceUtils();
        state = preferenceUtils.getPrefString(context,"state","0");

        // Only "1" (pending) hides the button here; setViewContent applies the same rule once
        // fresh data arrives.
        if(state.equals("1")){
            myMsgBtn.setVisibility(View.GONE);
        }else{
            myMsgBtn.setVisibility(View.VISIBLE);
        }

        //初始化点击事件
        btnClcik();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void setViewContent(Message msg) {
        // Code 0 is the reply to getUserInfo and carries the full profile map.
        if (msg.what == 0) {
            // The presenter must put a Map in msg.obj for this code; any other object would fail
            // the cast.
            Map<String,Object> objectMap = (Map<String, Object>) msg.obj;
            // String.valueOf turns an absent or null value into the text "null", so every field
            // read this way stores that text rather than Java null.
            userName.setText(String.valueOf(objectMap.get("nickName")));
            //加载头像
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.defaulticonimg);
            // Glide ties the request to this fragment's lifecycle and shows the default icon both
            // while loading and when the load fails.
            Glide.with(this)
                    .load(String.valueOf(objectMap.get("myImg")))
                    .apply(options.error(R.mipmap.defaulticonimg))
                    .into(iconImg);

            integralNum.setText(String.valueOf(objectMap.get("points")));
            commentsNum.setText(String.valueOf(objectMap.get("comments")));
            likeNum.setText(String.valueOf(objectMap.get("thumbsUps")));
            issueNum.setText(String.valueOf(objectMap.get("forums")));
            // The balance goes through its text form and is parsed back, so it must be numeric
            // text; for example "12.5" becomes 12.5 and is shown as "12.50", and 3.456 is shown as
            // "3.46".
            Double aDouble = Double.valueOf( String.valueOf(objectMap.get("account")));
            balanceLabel.setText(String.format("%.2f",aDouble));

            companyName = String.valueOf(objectMap.get("companyName"));
            companyId = String.valueOf(objectMap.get("companyId"));
            state = String.valueOf(objectMap.get("state"));//企业认证的状态;

            PreferenceUtils preferenceUtils = new PreferenceUtils();
            // Saving state and companyId lets the next onCreateView, and other screens reading
            // these keys, start from the latest values.
            preferenceUtils.setPrefString(context,"state",String.valueOf(objectMap.get("state")));
            preferenceUtils.setPrefString(context,"companyId",String.valueOf(objectMap.get("companyId")));

            // Uses the same grouping of states as the enterprise button's listener: apply, pending
            // or bound, where a bound company shows its name.
            if(state ==null || state.equals("0") || state.equals("2") || state.equals("4")){
                joinTV.setText("申请加入");
                myMsgBtn.setVisibility(View.VISIBLE);
            }else if(state.equals("1")){
                joinTV.setText("绑定企业待审核");
                myMsgBtn.setVisibility(View.GONE);

            }else{
                myMsgBtn.setVisibility(View.VISIBLE);
                joinTV.setText(companyName);
            }

            // These values are kept only to be sent as extras when the personal-info or enterprise
            // screens are opened.
            iconImgStr = String.valueOf(objectMap.get("myImg"));
            nameStr = String.valueOf(objectMap.get("name"));
            phoneStr = String.valueOf(objectMap.get("mobile"));
            idNum = String.valueOf(objectMap.get("cardId"));
            idImg = String.valueOf(objectMap.get("cardImg"));
            licenseImg = String.valueOf(objectMap.get("licenseImg"));
            vehicleImg = String.valueOf(objectMap.get("permitImg"));
            certificateImg = String.valueOf(objectMap.get("carPhoto"));
            permitImg = String.valueOf(objectMap.get("permitImg"));


            myCode = String.valueOf(objectMap.get("myCode"));
            userType = String.valueOf(objectMap.get("userType"));
            nickname = String.valueOf(objectMap.get("nickName"));
            companyAddresss = String.valueOf(objectMap.get("companyAddress"));
            addressStr = String.valueOf(objectMap.get("region"));
            companyPhone = String.valueOf(objectMap.get("companyPhone"));
            vehicleNo = String.valueOf(objectMap.get("vehicleNo"));


            //保存个人认证资料
            PreferenceUtils.setPrefString(context,"cardImg",String.valueOf(objectMap.get("cardImg")));
            // Identity and vehicle values are also stored in preferences, so they stay readable
            // after this fragment is gone.
            PreferenceUtils.setPrefString(context,"licenseImg",String.valueOf(objectMap.get("licenseImg")));

            PreferenceUtils.setPrefString(context,"driverName",String.valueOf(objectMap.get("name")));
            PreferenceUtils.setPrefString(context,"mobile",String.valueOf(objectMap.get("mobile")));
            PreferenceUtils.setPrefString(context,"vehicleNo",String.valueOf(objectMap.get("vehicleNo")));
            // Both dialogs are closed here, whichever request caused the reply, so neither spinner
            // stays on screen.
            if(loadDialog != null){
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            if(loadDialog1 != null){
                WeiboDialogUtils.closeDialog(loadDialog1);
            }

        }else if(msg.what == 2){//邀请码
            // Code 2 answers getMyCode, which opened loadDialog; it is closed before the
            // invitation screen starts, and the code goes along as "myCodeStr".
            if(loadDialog != null){
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            Map<String,Object> objectMap = (Map<String, Object>) msg.obj;
            // The invite code in myCode is refreshed from this reply, replacing any value set by
            // the profile reply.
            myCode = String.valueOf(objectMap.get("myCode"));
            Intent intent = new Intent();
            intent.setClass(context,InvitationMyFriend.class);
            intent.putExtra("myCodeStr",myCode);
            startActivity(intent);
        }else if(msg.what == 3){//分享成功
            // Share results close loadDialog1 and only show a toast; no field changes.
            if(loadDialog1 != null){
                WeiboDialogUtils.closeDialog(loadDialog1);
            }
            ToastUtils.show("分享成功");
        }else if(msg.what == -3){//分享失败
            if(loadDialog1 != null){
                WeiboDialogUtils.closeDialog(loadDialog1);
            }
            ToastUtils.show("分享失败");
        }else{
            // Any other code is treated as an error whose msg.obj carries the text to show; both
            // dialogs are closed first.
            if(loadDialog != null){
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            if(loadDialog1 != null){
                WeiboDialogUtils.closeDialog(loadDialog1);
            }
            // msg.obj must be non-null here, or toString throws.
            ToastUtils.show(msg.obj.toString());
        }
    }

    /**
     * This class leaves all the other TViewUpdate callbacks empty and only handles replies in
     * setViewContent.
     */
    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void setToastShow(String msg, int type) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    /**
     * Each cast must match the widget type in personcenter_fragment; a type change in the layout
     * makes the cast throw ClassCastException when the view is created.
     */
    private void findByID(View view){
        iconImg = (CircleImageView)view.findViewById(R.id.iconImg);
        userName = (TextView) view.findViewById(R.id.userName);
        myMsgBtn = (TextView) view.findViewById(R.id.myMsgBtn);
        mine_seeting = (ImageView) view.findViewById(R.id.mine_seeting);
        singInBtn = (CardView) view.findViewById(R.id.singInBtn);
        commentsBtn = (LinearLayout) view.findViewById(R.id.commentsBtn);
        likeBtn = (LinearLayout) view.findViewById(R.id.likeBtn);
        issueBtn = (LinearLayout) view.findViewById(R.id.issueBtn);
        mallBtn = (LinearLayout) view.findViewById(R.id.mallBtn);
        myOrcerBtn = (LinearLayout) view.findViewById(R.id.myOrcerBtn);
        enterpriseBtn = (LinearLayout) view.findViewById(R.id.enterpriseBtn);
        joinTV = (TextView) view.findViewById(R.id.joinTV);
        myBalanceBtn = (LinearLayout) view.findViewById(R.id.myBalanceBtn);
        balanceLabel = (TextView) view.findViewById(R.id.balanceLabel);
        setting = (LinearLayout) view.findViewById(R.id.setting);
        faceBackBtn = (LinearLayout) view.findViewById(R.id.faceBackBtn);

        integralNum = (TextView) view.findViewById(R.id.integralNum);
        commentsNum = (TextView) view.findViewById(R.id.commentsNum);
        likeNum = (TextView) view.findViewById(R.id.likeNum);
        issueNum = (TextView) view.findViewById(R.id.issueNum);
        shareBtn = (ImageView) view.findViewById(R.id.shareBtn);
        integralBtn = (LinearLayout) view.findViewById(R.id.integralBtn);//积分

    }

    /**
     * Every listener reads the fields when it is clicked, not when it is set up, so the extras
     * reflect the latest profile reply.
     */
    private void btnClcik(){
        //个人资料
        myMsgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Before the first reply these extras are null; after it, absent keys arrive as
                // the text "null".
                intent.putExtra("iconImgStr",iconImgStr);
                intent.putExtra("nameStr",nameStr);
                intent.putExtra("phoneStr",phoneStr);
                intent.putExtra("idNum",idNum);
                intent.putExtra("idImg",idImg);
                intent.putExtra("licenseImg",licenseImg);
                intent.putExtra("vehicleImg",vehicleImg);

                intent.putExtra("userType",userType);
                intent.putExtra("nickName",nickname);

                intent.setClass(context,MyMsgActivity.class);
                startActivity(intent);
            }
        });
        //我的余额
        myBalanceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The balance goes across as the displayed two-decimal text, for example "12.50",
                // under the key "blance".
                intent.putExtra("blance",balanceLabel.getText().toString().trim());
                intent.setClass(context,MyBalanceList.class);
                startActivity(intent);
            }
        });
        //设置
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context,MySettingActivity.class);
                startActivity(intent);
            }
        });

        //签到
        singInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context,MySigninActivity.class);
                startActivity(intent);
            }
        });
        //积分详情
        integralBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context,IntegralDetailActivity.class);
                startActivity(intent);
            }
        });

        //我的评论
        commentsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context,MyCommentsActivity.class);
                startActivity(intent);
            }
        });
        //我的点赞
        likeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context,MyLikeActivity.class);
                startActivity(intent);
            }
        });
        //我的发布
        issueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context,MyPostActivity.class);
                startActivity(intent);
            }
        });
        //ETC申请
        mallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context,ETCApplyActivity.class);
                intent.putExtra("RaiN","Xcode");
                startActivity(intent);
            }
        });
        //我的订单
        myOrcerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context,MyOrderActivity.class);
                startActivity(intent);
            }
        });
        //我的企业
        enterpriseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decides from the current state field, which holds the preference value until a
                // profile reply updates it.
                if(state ==null || state.equals("0") || state.equals("2") || state.equals("4")){
                    Intent intent = new Intent();
                    intent.setClass(context,RegisterAcc_TwoActivity.class);
                    intent.putExtra("type","0");
                    startActivity(intent);
                }else if(state.equals("1") ){
                    // A pending request ("1") opens nothing and only shows a toast.
                    ToastUtils.show("申请已提交,请耐心等待车队审核");
                }else{
                    Intent intent = new Intent();

                    // Company details go across under their own keys, except that companyPhone is
                    // sent as "phoneStr".
                    intent.putExtra("companyId",companyId);
                    intent.putExtra("companyName",companyName);
                    intent.putExtra("addressStr",addressStr);
                    intent.putExtra("companyAddress",companyAddresss);
                    intent.putExtra("vehicleNo",vehicleNo);
                    intent.putExtra("phoneStr",companyPhone);
                    intent.putExtra("idImg",idImg);
                    intent.putExtra("licenseImg",licenseImg);
                    intent.putExtra("certificateImg",certificateImg);
                    intent.setClass(context,MainEnterpriseActivity.class);
                    startActivity(intent);
                }
            }
        });
        //反馈
        faceBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context,FaceBackActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
            }
        });
        //分享
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing first fetches the invite code; the invitation screen opens only when the
                // code 2 reply reaches setViewContent.
                getMyCode();
            }
        });
    }

    //获取邀请码
    private void getMyCode(){
        // Each call closes and replaces loadDialog, which setViewContent also closes.
        if(loadDialog != null){
            WeiboDialogUtils.closeDialog(loadDialog);
        }
        // loadDialog belongs to the invite-code request and is closed by the code 2 reply or by
        // the fallback error branch.
        loadDialog = WeiboDialogUtils.createLoadingDialog(context, "加载中...");
        // The reply comes back through setViewContent as code 2, or as an unlisted code carrying
        // the error text.
        parkPresent.myCode(context);
    }

    //获取用户信息
    private void getUserInfo(){
        // getUserInfo runs on each resume, so any earlier dialog is closed before the field is
        // replaced and no older dialog is left open.
        if(loadDialog1 != null){
            WeiboDialogUtils.closeDialog(loadDialog1);
        }
        loadDialog1 = WeiboDialogUtils.createLoadingDialog(context, "加载中...");
        // The reply arrives in setViewContent as code 0, which fills the views and closes this
        // dialog.
        parkPresent.appuserInfo(context);
    }
}
