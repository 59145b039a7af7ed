/*
 * Shows the signed-in user's profile from intent extras and lets the user change the avatar,
 * nickname and user type. initView fills the views from the extras, and initListener wires the
 * avatar to an image picker and the two rows to edit dialogs. Each edit records what is pending in
 * changeMsg and changeStr, shows a loading dialog, and calls parkPresent.updateInfo. The presenter
 * answers through setViewContent, which closes the loading dialog and uses changeMsg to pick the
 * view to refresh. A new avatar takes two round trips: the upload returns what==2 with the image
 * URL, then updateInfo is sent and returns what==1.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.Message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.Main.Class.CircleImageView;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.ImagePicker;
import com.obbeLio.AndroidApp.base.imagepicker.USSImage;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.ScreenUtils;
import com.obbeLio.AndroidApp.utils.SystemUtil;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的资料
 */
public class MyMsgActivity extends USSelectImageActivity implements TViewUpdate {

    /**
     * Holds the activity itself once initView runs; both edit dialogs inflate and build with it,
     * so they must not open before initView.
     */
    private Context context = null;

    private CircleImageView iconImg;
    private TextView nameTV;
    private TextView phoneTV, idCardNum;

    private LinearLayout bg1, bg2, bg3;

    private TextView noTV1, noTV2, noTV3;

    private ImageView addDriv, addZGZ, addXSZ;

    private LinearLayout userTypeBG;
    private LinearLayout nicknameBG;

    private TextView nicknameTV;
    private TextView userTypeTV;

    /**
     * Numeric user type as text, "1" or "2"; read from the intent and replaced after a successful
     * type change.
     */
    private String userTypeStr;

    /**
     * Option currently ticked in the user type dialog, 1 or 2; it is the value sent to the server
     * and copied into userTypeStr on success.
     */
    private Integer chooseIndex = 0;

    /**
     * Tags the pending edit: "1" nickname, "2" user type, "0" avatar; setViewContent reads it when
     * a save succeeds, and changeStr holds the text to show then.
     */
    private String changeMsg = "";
    private String changeStr = "";

    /**
     * URL of the most recently uploaded avatar, kept between the upload reply and the save reply.
     */
    private String iconStr;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // The presenter gets this activity as its view, so every result comes back through the
        // TViewUpdate callbacks below.
        parkPresent = new ParkPresent(this, this);

        context = this;

        // Views must be bound before any of the lines below fill them.
        findByID();

        Intent i = getIntent();
        userTypeStr = i.getStringExtra("userType");

        // One options object with the default icon placeholder is used for every Glide load in
        // this method, and each load sets its own error image.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.defaulticonimg);
        Glide.with(this)
                .load(i.getStringExtra("iconImgStr"))
                .apply(options
                        .error(R.mipmap.defaulticonimg))
                .into(iconImg);

        // Each text extra is shown only when it is non-null, non-empty and not the literal text
        // "null"; otherwise the field is cleared, so an extra of "null" shows as an empty field.
        if (i.getStringExtra("nameStr") != null && !i.getStringExtra("nameStr").equals("") && !i.getStringExtra("nameStr").equals("null"))
            nameTV.setText(i.getStringExtra("nameStr") + "");
        else
            nameTV.setText("");

        if (i.getStringExtra("nickName") != null && !i.getStringExtra("nickName").equals("") && !i.getStringExtra("nickName").equals("null"))
            nicknameTV.setText(i.getStringExtra("nickName") + "");
        else
            nicknameTV.setText("");

        if (i.getStringExtra("phoneStr") != null && !i.getStringExtra("phoneStr").equals("") && !i.getStringExtra("phoneStr").equals("null"))
            phoneTV.setText(i.getStringExtra("phoneStr") + "");
        else
            phoneTV.setText("");

        if (i.getStringExtra("idNum") != null && !i.getStringExtra("idNum").equals("") && !i.getStringExtra("idNum").equals("null"))
            idCardNum.setText(i.getStringExtra("idNum") + "");
        else
            idCardNum.setText("");

        // With an ID image, the image view is shown and the noTV1 hint hidden; without one, the
        // reverse.
        if (i.getStringExtra("idImg") != null && !i.getStringExtra("idImg").equals("") && !i.getStringExtra("idImg").equals("null")) {
            addDriv.setVisibility(View.VISIBLE);
            noTV1.setVisibility(View.GONE);
            Glide.with(this)
                    .load(i.getStringExtra("idImg"))
                    .apply(options
                            .error(R.mipmap.defaulticon))
                    .into(addDriv);
        } else {
            addDriv.setVisibility(View.GONE);
            noTV1.setVisibility(View.VISIBLE);

        }

        // The license and vehicle images are loaded without the check above, so their hint texts
        // are never toggled here.
        Glide.with(this)
                .load(i.getStringExtra("licenseImg"))
                .apply(options
                        .error(R.mipmap.defaulticon))
                .into(addZGZ);

        Glide.with(this)
                .load(i.getStringExtra("vehicleImg"))
                .apply(options
                        .error(R.mipmap.defaulticon))
                .into(addXSZ);

        // Expects the userType extra to be present, since equals is called on it; "2" picks one
        // label and every other value the other.
        if (userTypeStr.equals("2")) {
            bg3.setVisibility(View.GONE);
            bg2.setVisibility(View.VISIBLE);

            userTypeTV.setText("司机");
        } else {
            bg3.setVisibility(View.VISIBLE);
            bg2.setVisibility(View.GONE);

            userTypeTV.setText("车主");
        }

        // These run after the branch, so both panels end up hidden for either type; only the label
        // set above differs.
        bg3.setVisibility(View.GONE);
        bg2.setVisibility(View.GONE);
    }

    @Override
    protected void initTitle() {
        TextView titleTV = findViewById(R.id.txtTitle);

        titleTV.setText("个人资料");

        // The back button just closes the screen without saving anything.
        findViewById(R.id.bacBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        iconImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker through its shared instance; the chosen image comes back in
                // onSelectImageSuccessMultiple.
                ImagePicker.INSTANCE.initSingle(MyMsgActivity.this, true, true);
                ImagePicker.INSTANCE.isOCR = true;
            }
        });

        nicknameBG.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                changeNickName();
            }
        });

        userTypeBG.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                changeUserType();
            }
        });
    }

    @Override
    public void onSelectImageSuccessMultiple(List<USSImage> imageList) {
        super.onSelectImageSuccessMultiple(imageList);

        // Collects each image's compressed path; String.valueOf turns a null path into the text
        // "null".
        List<String> paths = new ArrayList<String>();
        for (int i = 0; i < imageList.size(); i++) {
            paths.add(String.valueOf(imageList.get(i).getCompressPath()));
        }

        // The dialog is kept in loadDialog so setViewContent can close it when the presenter
        // answers.
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        parkPresent.upLoadImgs(this, paths);
    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewContent(Message msg) {
        // Every reply, errors included, closes the loading dialog first.
        if (loadDialog != null)
            WeiboDialogUtils.closeDialog(loadDialog);

        // Reply codes: 0 does nothing, 1 means a save succeeded, 2 means an upload succeeded, -1
        // carries an error text in obj.
        if (msg.what == 0) {

        } else if (msg.what == 1) {
            //修改资料成功
            if (changeMsg.equals("1"))
                nicknameTV.setText(changeStr + "");
            else if (changeMsg.equals("2")) {
                // Shows the label chosen in the type dialog and stores its number, so the next
                // opening of the dialog starts on it.
                userTypeTV.setText(changeStr + "");
                userTypeStr = String.valueOf(chooseIndex);
            }
            else {
                // Any other changeMsg, in practice "0" from the upload path, reloads the avatar
                // from iconStr.
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.loadpic);
                Glide.with(this)
                        .load(iconStr)
                        .apply(options
                                .error(R.mipmap.defaulticon))
                        .into(iconImg);
            }
        } else if (msg.what == 2) {
            //图片上传成功 修改头像
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            // Reads the "img" list of URLs; the loop keeps only the last one, so ["a","b"] gives
            // iconStr "b", and an empty list leaves the earlier value.
            List<String> imgs = (List<String>) map.get("img");
            for (int i = 0; i < imgs.size(); i++) {
                iconStr = String.valueOf(imgs.get(i));
            }
            // Set before the save call so its what==1 reply lands in the avatar branch.
            changeMsg = "0";

            loadDialog = WeiboDialogUtils.createLoadingDialog(MyMsgActivity.this, "加载中...");
            // Only the first argument, the avatar URL, is filled in.
            parkPresent.updateInfo(iconStr, null, null, null, null, null, null, null, null, null, null, null, null, null, context);

        } else if (msg.what == -1) {
            // obj must be non-null here, since toString is called on it.
            Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setToastShow(String info, int type) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Binds every view field; the three bg/noTV/image groups hold the ID, license and vehicle
     * image panels.
     */
    private void findByID() {
        iconImg = findViewById(R.id.iconImg);
        nameTV = findViewById(R.id.nameTV);
        phoneTV = findViewById(R.id.phoneTV);
        idCardNum = findViewById(R.id.idCardNum);

        bg1 = findViewById(R.id.bg1);
        noTV1 = findViewById(R.id.noTV1);
        addDriv = findViewById(R.id.addDriv);

        bg2 = findViewById(R.id.bg2);
        noTV2 = findViewById(R.id.noTV2);
        addZGZ = findViewById(R.id.addZGZ);

        bg3 = findViewById(R.id.bg3);
        noTV3 = findViewById(R.id.noTV3);
        addXSZ = findViewById(R.id.addXSZ);

        nicknameTV = findViewById(R.id.nicknameTV);
        nicknameBG = findViewById(R.id.nicknameBG);

        userTypeTV = findViewById(R.id.userTypeTV);
        userTypeBG = findViewById(R.id.userTypeBG);
    }

    /**
     * Shows a two-option dialog, tracks the tick in chooseIndex, and on confirm sends the chosen
     * number to the presenter.
     */
    private void changeUserType() {
        View viewD = LayoutInflater.from(MyMsgActivity.this.context).inflate(R.layout.layout_singchoose, null, false);

        final AlertDialog dialog = new AlertDialog.Builder(context).setView(viewD).create();
        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);
        // A transparent window background leaves the inflated layout's own background as the only
        // one visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView titleTV = viewD.findViewById(R.id.titleTV);
        titleTV.setText("更改用户类型");

        TextView choose1 = viewD.findViewById(R.id.choose1);
        TextView choose2 = viewD.findViewById(R.id.choose2);

        TextView rightBtn = viewD.findViewById(R.id.rightBtn), leftBtn = viewD.findViewById(R.id.leftBtn);

        // userTypeStr must be a numeric string here, because Integer.valueOf throws otherwise. It
        // is read from the intent and updated after a save, so the dialog opens on the saved type.
        chooseIndex = Integer.valueOf(userTypeStr);
        // Only 1 ticks the first option; any other number, such as 2, ticks the second.
        if (chooseIndex == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.choose);
            choose1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            choose1.setCompoundDrawablePadding(SystemUtil.dip2px(MyMsgActivity.this.context, 10));

            drawable = getResources().getDrawable(R.mipmap.nochoose);
            choose2.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            choose2.setCompoundDrawablePadding(SystemUtil.dip2px(MyMsgActivity.this.context, 10));
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.choose);
            choose2.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            choose2.setCompoundDrawablePadding(SystemUtil.dip2px(MyMsgActivity.this.context, 10));

            drawable = getResources().getDrawable(R.mipmap.nochoose);
            choose1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            choose1.setCompoundDrawablePadding(SystemUtil.dip2px(MyMsgActivity.this.context, 10));
        }

        choose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the option already ticked does nothing; otherwise the icons swap and
                // chooseIndex records the new pick.
                if (chooseIndex == 1)
                    return;

                Drawable drawable = getResources().getDrawable(R.mipmap.choose);
                choose1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                choose1.setCompoundDrawablePadding(SystemUtil.dip2px(MyMsgActivity.this.context, 10));

                drawable = getResources().getDrawable(R.mipmap.nochoose);
                choose2.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                choose2.setCompoundDrawablePadding(SystemUtil.dip2px(MyMsgActivity.this.context, 10));

                chooseIndex = 1;
            }
        });

        choose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the first option's handler, for value 2.
                if (chooseIndex == 2)
                    return;

                Drawable drawable = getResources().getDrawable(R.mipmap.choose);
                choose2.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                choose2.setCompoundDrawablePadding(SystemUtil.dip2px(MyMsgActivity.this.context, 10));

                drawable = getResources().getDrawable(R.mipmap.nochoose);
                choose1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                choose1.setCompoundDrawablePadding(SystemUtil.dip2px(MyMsgActivity.this.context, 10));

                chooseIndex = 2;
            }
        });

        rightBtn.setTextColor(getResources().getColor(R.color.main_color_new));
        leftBtn.setTextColor(getResources().getColor(R.color.text_color));

        // Cancelling keeps whatever chooseIndex the taps left, but the next opening resets it from
        // userTypeStr.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Maps 1 to the label initView shows for every type other than "2", and 2 to the
                // label it shows for "2", so both places agree.
                changeMsg = "2";
                if (chooseIndex == 1)
                    changeStr = "车主";
                else
                    changeStr = "司机";

                loadDialog = WeiboDialogUtils.createLoadingDialog(MyMsgActivity.this, "加载中...");
                // The chosen number goes in the eleventh argument; the label changes only once the
                // presenter reports what==1.
                parkPresent.updateInfo(null, null, null, null, null, null, null, null, null, null, chooseIndex, null, null, null, context);
            }
        });

        dialog.show();
        // The width is set after show, at five sixths of the screen with integer division first:
        // 1080 px gives 180 * 5 = 900, and 1081 gives 900 too.
        dialog.getWindow().setLayout((ScreenUtils.getScreenWidth(context) / 6) * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows a text dialog prefilled with the current nickname and, on confirm, saves the trimmed
     * text through the presenter.
     */
    private void changeNickName() {
        View viewD = LayoutInflater.from(MyMsgActivity.this.context).inflate(R.layout.layout_changenickname, null, false);

        final AlertDialog dialog = new AlertDialog.Builder(context).setView(viewD).create();
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView titleTV = viewD.findViewById(R.id.titleTV);
        titleTV.setText("更改昵称");

        EditText textET = viewD.findViewById(R.id.textET);
        // Prefills the field with the nickname as shown, trimmed.
        textET.setText(nicknameTV.getText().toString().trim());

        TextView rightBtn = viewD.findViewById(R.id.rightBtn), leftBtn = viewD.findViewById(R.id.leftBtn);

        rightBtn.setTextColor(getResources().getColor(R.color.main_color_new));
        leftBtn.setTextColor(getResources().getColor(R.color.text_color));

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                changeMsg = "1";
                // The trimmed text is stored for display after success; no length or empty check
                // is made, so an empty nickname is sent as is.
                changeStr = textET.getText().toString().trim();

                loadDialog = WeiboDialogUtils.createLoadingDialog(MyMsgActivity.this, "加载中...");
                // The new nickname goes in the tenth argument, read again from the field.
                parkPresent.updateInfo(null, null, null, null, null, null, null, null, null, textET.getText().toString().trim(), null, null, null, null, context);
            }
        });

        dialog.show();
        // Same five-sixths width rule as the user type dialog.
        dialog.getWindow().setLayout((ScreenUtils.getScreenWidth(context) / 6) * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
