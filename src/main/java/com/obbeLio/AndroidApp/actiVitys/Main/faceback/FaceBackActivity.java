/*
 * Collects a feedback report: a category chosen from four toggle buttons, free text, a mobile
 * number and up to three uploaded images or videos, then submits it through the inherited
 * parkPresent. Picked or captured media is uploaded first. The upload result comes back through
 * setViewContent, which rebuilds dataSource from the returned URLs and refreshes the three-column
 * grid. dataSource is shared by the grid adapter, the delete and add handlers and the submit
 * handler; an item with an empty URL stands for the add button. Each upload or submit call opens
 * loadDialog, and setViewContent closes it whatever result arrives.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.faceback;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.adapters.faceback.FaceBackAdapter;
import com.obbeLio.AndroidApp.adapters.faceback.FaceBackItem;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.ImagePicker;
import com.obbeLio.AndroidApp.base.imagepicker.USSImage;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.ListStringUtils;
import com.obbeLio.AndroidApp.utils.StrUtils;
import com.obbeLio.AndroidApp.utils.SystemUtil;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gets image-selection callbacks from USSelectImageActivity, and gets upload and submit results
 * from the presenter through the TViewUpdate methods, of which only setViewContent does any work.
 */
public class FaceBackActivity extends USSelectImageActivity implements TViewUpdate {
    private LinearLayout btn1, btn2, btn3, btn4;
    private EditText edConten, phone_Ed;
    private TextView numTV, picNumTV;
    //条件选择
    private TextView tv1, tv2, tv3, tv4;
    //图片拍摄上传
    private RecyclerView picRcy;
    private PopupWindow pop;
    private FaceBackAdapter adapter;
    private Context context = null;
    /**
     * Holds uploaded media URLs in grid order, with at most one empty-URL placeholder that the
     * adapter shows as the add button; clicks on that placeholder open the picker.
     */
    private List<FaceBackItem> dataSource = new ArrayList<>();//图片/视频数据集合，空地址的一项为添加按钮
    /**
     * Sent as the category when the user submits without tapping any of the four buttons; each
     * button's handler replaces it with that button's label text.
     */
    private String facebackType = "功能异常";//反馈类型
    private String submitImg = "";
    private TextView submitBtn;//提交按钮

    @Override
    protected int getContentViewId() {
        return R.layout.activity_face_back;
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
        // Must be set before initRV, because the adapter and the presenter are built with this
        // context.
        context = this;
        parkPresent = new ParkPresent(this, context);
        //findView
        findView();
        //图片列表
        initRV();
        if (dataSource == null)
            dataSource = new ArrayList<>();
        // Seeds the grid with only the add-button placeholder, so a new screen shows one tappable
        // cell and no media.
        dataSource.clear();
        FaceBackItem faceBackItem = new FaceBackItem();
        faceBackItem.setImgUrl("");
        faceBackItem.setNum(0);
        dataSource.add(faceBackItem);

        //判断页面使用
        Intent intent = this.getIntent();
        // String.valueOf turns a missing extra into the text "null", so the equals check below
        // runs without a null check.
        String recognizing = String.valueOf(intent.getStringExtra("type"));
        // When launched with type "0", the image passed in the "IMG" extra is uploaded at once,
        // and the result arrives in setViewContent like a user pick.
        if (recognizing.equals("0")) {
            String IMG = String.valueOf(intent.getStringExtra("IMG"));
            List<String> strings = new ArrayList<>();
            strings.add(IMG);
            parkPresent.upLoadImgs(this, strings);
            loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");

        }
    }

    @Override
    protected void initTitle() {
        TextView textView = findViewById(R.id.txtTitle);
        textView.setText("意见反馈");
        LinearLayout bacBtn = findViewById(R.id.bacBtn);
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        edConten.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 300 after each edit; this only counts
                // characters and does not cap the input.
                numTV.setText(s.toString().length() + "/300");

            }
        });
        //条件选择
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The four handlers differ only in which label gets the chosen drawable and main
                // colour while the other three are greyed, so exactly one label looks selected
                // after any tap.
                tv1.setBackground(getResources().getDrawable(R.drawable.post_sorting_choose));
                tv2.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                tv3.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                tv4.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                tv1.setTextColor(getResources().getColor(R.color.main_color_new));
                tv2.setTextColor(getResources().getColor(R.color.gray_color_new));
                tv3.setTextColor(getResources().getColor(R.color.gray_color_new));
                tv4.setTextColor(getResources().getColor(R.color.gray_color_new));
                // The label's display text is what gets submitted as the category, so changing the
                // layout text changes the value sent.
                facebackType = tv1.getText().toString();
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv2.setBackground(getResources().getDrawable(R.drawable.post_sorting_choose));
                tv1.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                tv3.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                tv4.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                tv2.setTextColor(getResources().getColor(R.color.main_color_new));
                tv1.setTextColor(getResources().getColor(R.color.gray_color_new));
                tv3.setTextColor(getResources().getColor(R.color.gray_color_new));
                tv4.setTextColor(getResources().getColor(R.color.gray_color_new));
                facebackType = tv2.getText().toString();

            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv3.setBackground(getResources().getDrawable(R.drawable.post_sorting_choose));
                tv2.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                tv1.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                tv4.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                tv3.setTextColor(getResources().getColor(R.color.main_color_new));
                tv2.setTextColor(getResources().getColor(R.color.gray_color_new));
                tv1.setTextColor(getResources().getColor(R.color.gray_color_new));
                tv4.setTextColor(getResources().getColor(R.color.gray_color_new));
                facebackType = tv3.getText().toString();

            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv4.setBackground(getResources().getDrawable(R.drawable.post_sorting_choose));
                tv2.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                tv3.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                tv1.setBackground(getResources().getDrawable(R.drawable.post_sorting_nochoose));
                tv4.setTextColor(getResources().getColor(R.color.main_color_new));
                tv2.setTextColor(getResources().getColor(R.color.gray_color_new));
                tv3.setTextColor(getResources().getColor(R.color.gray_color_new));
                tv1.setTextColor(getResources().getColor(R.color.gray_color_new));
                facebackType = tv4.getText().toString();
            }
        });

        //提交按钮
        submitBtn.setOnClickListener(new View.OnClickListener() {

            // Kept on the listener so the most recent joined image string outlives the click.
            private String imgStr;

            @Override
            public void onClick(View view) {//facebackType 是在前面条件选择的时候拿到的参数（非常重要）
                // Checks run in order: empty content, then empty phone, then phone format. The
                // first failure shows a toast and stops without calling the presenter.
                if (StrUtils.isEmpty(edConten.getText().toString().trim())) {
                    ToastUtils.show("反馈内容不能为空");
                    return;
                } else if (StrUtils.isEmpty(phone_Ed.getText().toString().trim())) {
                    ToastUtils.show("请输入手机号");
                    return;
                } else if (!SystemUtil.isMobileNumber(phone_Ed.getText().toString().trim())) {
                    ToastUtils.show("手机号格式不正确");
                    return;
                }

                List<String> IMGs = new ArrayList<>();
                List<String> URLs = new ArrayList<>();
                // Sorts media by URL. A URL ending in ".mp4" goes to the video list, any other
                // non-empty URL goes to the image list, and the empty placeholder is skipped. For
                // example, [a.jpg, b.mp4, ""] gives IMGs=[a.jpg] and URLs=[b.mp4].
                for (int i = 0; i < dataSource.size(); i++) {
                    String url = String.valueOf(dataSource.get(i).getImgUrl());
                    if (url.endsWith(".mp4")) {
                        URLs.add(url);
                    } else {
                        if (!url.equals("")) {
                            IMGs.add(url);
                        }
                    }
                }

                imgStr = ListStringUtils.ListToString1(IMGs);
                String videoUrl = ListStringUtils.ListToString1(URLs);
                // Sends the trimmed content and phone, not the raw text. A what==0 reply in
                // setViewContent then shows the thank-you toast and closes the screen.
                parkPresent.suggestion(context, facebackType, edConten.getText().toString().trim(), imgStr, videoUrl, phone_Ed.getText().toString().trim());
                loadDialog = WeiboDialogUtils.createLoadingDialog(FaceBackActivity.this, "加载中...");
            }
        });
    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setViewContent(Message msg) {
        // Runs before the branch, so the loading dialog closes for success, upload and error
        // messages alike.
        WeiboDialogUtils.closeDialog(loadDialog);
        // Result codes used here: 0 is a successful submit, 2 is finished image uploads under key
        // "img", 3 is finished video uploads under key "video", and -1 or any other value shows
        // msg.obj as a toast.
        if (msg.what == 0) {
            Toast.makeText(this, "您的反馈已提交成功，非常感谢您提出的宝贵意见！", Toast.LENGTH_SHORT).show();
            finish();
        } else if (msg.what == 2) {
            // The presenter is expected to put a map of lists in msg.obj; the unchecked cast fails
            // at runtime if something else arrives.
            Map<String, List<String>> SA = (Map<String, List<String>>) msg.obj;
            List<String> strings = SA.get("img");

            List<FaceBackItem> strings1 = this.dataSource;

            // Takes the placeholder out so the new URLs follow the existing media and the add
            // button can be appended last.
            for (int i = 0; i < strings1.size(); i++) {
                if (dataSource.get(i).getImgUrl().equals("")) {
                    dataSource.remove(i);
                }
            }

            for (int i = 0; i < strings.size(); i++) {
                FaceBackItem faceBackItem = new FaceBackItem();
                faceBackItem.setImgUrl(String.valueOf(strings.get(i)));
                // Each new item is numbered from the list size before it is added. Example: with
                // one existing image, two new URLs get numbers 2 and 3.
                faceBackItem.setNum(dataSource.size() + 1);
                dataSource.add(faceBackItem);
            }


            // The add button is re-appended only while fewer than three media items exist, so a
            // full grid of three shows no add cell. Example: one image plus one new URL gives size
            // 2, so a placeholder numbered 2 is added.
            if (dataSource.size() < 3) {
                FaceBackItem faceBackItem = new FaceBackItem();
                faceBackItem.setImgUrl("");
                faceBackItem.setNum(dataSource.size());
                dataSource.add(faceBackItem);
            }

            // Hands the same list back to the adapter so the grid redraws with the rebuilt items.
            adapter.setNewData(dataSource);
            submitImg = ListStringUtils.ListToString1(dataSource);
        } else if (msg.what == 3) {
            Map<String, List<String>> SA = (Map<String, List<String>>) msg.obj;
            // Same rebuild as the image branch, but the URLs are read from the "video" key; they
            // land in dataSource, where submit later tells them apart by the ".mp4" ending.
            List<String> strings = SA.get("video");

            List<FaceBackItem> strings1 = this.dataSource;

            for (int i = 0; i < strings1.size(); i++) {
                if (dataSource.get(i).getImgUrl().equals("")) {
                    dataSource.remove(i);
                }
            }

            for (int i = 0; i < strings.size(); i++) {
                FaceBackItem faceBackItem = new FaceBackItem();
                faceBackItem.setImgUrl(String.valueOf(strings.get(i)));
                faceBackItem.setNum(dataSource.size() + 1);
                dataSource.add(faceBackItem);
            }
            //最后面放一个空的
            if (dataSource.size() < 3) {
                FaceBackItem faceBackItem = new FaceBackItem();
                faceBackItem.setImgUrl("");
                faceBackItem.setNum(dataSource.size());
                dataSource.add(faceBackItem);
            }

            adapter.setNewData(dataSource);
            submitImg = ListStringUtils.ListToString1(dataSource);
        } else if (msg.what == -1) {
            // After a failed upload, restores the add button if the list has become empty, so the
            // user can pick again.
            if (this.dataSource.size() == 0) {
                FaceBackItem faceBackItem = new FaceBackItem();
                faceBackItem.setImgUrl("");
                faceBackItem.setNum(0);
                dataSource.add(faceBackItem);
            }
            Toast.makeText(FaceBackActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(FaceBackActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void setToastShow(String str, int state) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    //RV
    private void initRV() {
        // Three columns match the three-item cap, so a full set of media fills one row.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        //设置为垂直布局
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        picRcy.setLayoutManager(layoutManager);
        adapter = new FaceBackAdapter(dataSource, context);
        picRcy.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child-view click on an item deletes that item by position; the adapter decides
                // which child view triggers this.
                dataSource.remove(position);
                // 更新总张数
                for (int i = 0; i < dataSource.size(); i++) {
                    // Every remaining item gets the same number, the new size minus one. Example:
                    // deleting from three items leaves two, each numbered 1.
                    dataSource.get(i).setNum(dataSource.size() - 1);
                }
                // Restores the add button only when the grid was full. Example: [a,b,c] minus b
                // leaves [a,c], so a placeholder is appended. [b,""] already ends with one and is
                // left as is.
                if (dataSource.size() == 2 && !dataSource.get(1).getImgUrl().equals("")) {
                    FaceBackItem faceBackItem = new FaceBackItem();
                    faceBackItem.setImgUrl("");
                    faceBackItem.setNum(dataSource.size());
                    dataSource.add(faceBackItem);
                }

                //更新adapter
                adapter.setNewData(dataSource);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the empty-URL placeholder opens the picker; taps on uploaded media do
                // nothing here.
                if (dataSource.get(position).getImgUrl().equals("")) {
                    showPop();
                }
            }
        });

    }

    private void findView() {
        btn1 = (LinearLayout) findViewById(R.id.btn1);
        btn2 = (LinearLayout) findViewById(R.id.btn2);
        btn3 = (LinearLayout) findViewById(R.id.btn3);
        btn4 = (LinearLayout) findViewById(R.id.btn4);
        tv1 = (TextView) findViewById(R.id.tv1);//在条件选择的时候使用，必须保证  tv1 - tv4中的某一个对象一直都是选中的
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        edConten = (EditText) findViewById(R.id.edConten);
        numTV = (TextView) findViewById(R.id.numTV);
        picNumTV = (TextView) findViewById(R.id.picNumTV);
        phone_Ed = (EditText) findViewById(R.id.phone_Ed);
        submitBtn = (TextView) findViewById(R.id.submitBtn);
        //图片拍摄上传
        picRcy = (RecyclerView) findViewById(R.id.picRcy);
    }


    /**
     * 多选回调
     */
    @Override
    public void onSelectImageSuccessMultiple(List<USSImage> outMoulds) {
        // Runs the base handling first, then uploads each selected image's compressed path.
        // String.valueOf turns a missing path into "null", not null.
        super.onSelectImageSuccessMultiple(outMoulds);
        List<String> s = new ArrayList<>();
        for (int i = 0; i < outMoulds.size(); i++) {
            s.add(String.valueOf(outMoulds.get(i).getCompressPath()));
        }
        parkPresent.upLoadImgs(this, s);
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
    }


    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width sheet as
        // tall as its content.
        pop = new PopupWindow(bottomView, -1, -2);
        // A transparent background together with outside-touchable lets a tap outside the sheet
        // dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to half opacity while the sheet is up; the dismiss listener sets it
        // back to 1, so every close path must go through dismiss.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:// 从相册中选择
                        // Counts the real media by dropping the placeholder from a copy, so the
                        // picker only offers the free slots.
                        List<FaceBackItem> removeI = new ArrayList<>(dataSource);

                        for (int i = 0; i < dataSource.size(); i++) {
                            if (dataSource.get(i).getImgUrl().equals("")) {
                                removeI.remove(i);
                            }
                        }
                        // Free slots equal three minus the real items. Example: one uploaded image
                        // gives a maximum of 2 new selections.
                        int size = 3 - removeI.size();
                        PictureSelector.create(FaceBackActivity.this)
                                .openGallery(PictureMimeType.ofAll())
                                .imageEngine(ImagePicker.GlideEngine.ENGINE)
                                .maxSelectNum(size)//最大图片选择数量
                                .minSelectNum(1)//最小选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .compress(true)
                                .videoMaxSecond(15)
                                .minimumCompressSize(200)
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                .forResult(188);

                        break;
                    case R.id.tv_camera:// 拍照
                        // The camera path sets no selection limit; it opens image capture only,
                        // while the album allows images and videos up to 15 seconds.
                        PictureSelector.create(FaceBackActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .imageEngine(ImagePicker.GlideEngine.ENGINE)
                                .forResult(188);
                        break;
                    default:
                        break;
                }
                // Runs for album, camera and cancel alike, so any choice closes the sheet and
                // restores the window opacity.
                closePopupWindow();
            }
        };

        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    /**
     * 关闭POP
     */
    public void closePopupWindow() {
        // Clearing the reference after dismiss lets showPop build a fresh window next time, and
        // makes a repeat call here do nothing.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are handled only on RESULT_OK with the library's CHOOSE_REQUEST code;
        // cancelled picks fall through without changing the grid.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            //生成多选图片集合
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<LocalMedia> mData = new ArrayList<>();
            mData.addAll(selectList);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                // Picks one path per item: the cropped path when cropped but not compressed, the
                // compressed path when compressed, and the original path otherwise.
                LocalMedia localMedia = mData.get(i);
                String imagePath;
                // 例如 LocalMedia 里面返回三种 path -
                // 1.media.getPath(); 为原图 path
                // 2.media.getCutPath();为裁剪后 path，需判断 media.isCut();是否为 true
                // 3.media.getCompressPath();为压缩后 path，需判断 media.isCompressed();是否为 true
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // 裁剪过
                    imagePath = localMedia.getCutPath();
                } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过
                    imagePath = localMedia.getCompressPath();
                } else {
                    // 原图
                    imagePath = localMedia.getPath();
                }
                list.add(imagePath);
            }
            //视频或图片上传
            if (list.get(0).endsWith(".mp4")) {
                // The first item's ".mp4" ending decides the route for the whole batch: all paths
                // go to videoUpload (result what==3) or all go to upLoadImgs (result what==2).
                parkPresent.videoUpload(this, list);
                loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");

            } else {
                parkPresent.upLoadImgs(this, list);
                loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");

            }
        }
    }


}
