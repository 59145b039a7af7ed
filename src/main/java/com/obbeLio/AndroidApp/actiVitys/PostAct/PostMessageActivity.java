/*
 * Screen for composing a forum post made of text, up to nine uploaded images and a category number
 * (1, 2 or 3). Picked images are handed to ParkPresent for upload. The presenter answers through
 * setViewContent: what==2 appends the returned URLs to dataSource and rebuilds imgUrl, what==0
 * means the post was accepted, and what==-1 carries an error text. The send button requires
 * non-blank text and passes the current imgUrl and type to addForum. initListener relies on views
 * that initView looks up through findByID.
 */
package com.obbeLio.AndroidApp.actiVitys.PostAct;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.adapters.PostAdapter.PostMsgAdapter;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.ImagePicker;
import com.obbeLio.AndroidApp.base.imagepicker.USSImage;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.ListStringUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostMessageActivity extends USSelectImageActivity implements TViewUpdate {

    private Context mContext = null;
    private LinearLayout closeImg;
    private TextView potTV;
    private RelativeLayout leftBtn;
    private TextView leftTV;
    private TextView postTitle;
    private RelativeLayout centerBtn;
    private TextView centerTV;
    private RelativeLayout rightBtn;
    private TextView rightTV;
    private EditText textET;
    private TextView numberTV;
    private RecyclerView picRV;
    private PostMsgAdapter adapter;
    /**
     * Image URLs shown in the grid. The same list object is passed to PostMsgAdapter and passed
     * again through setNewData after every change, so it is the single source for both the grid
     * and imgUrl.
     */
    private List<String> dataSource =  new ArrayList<>();
    private ImageView potImg;
    /**
     * Category sent with the post. Defaults to 3, is replaced by the "type" intent extra, and is
     * then replaced by whichever category button is tapped last (left 1, center 2, right 3).
     */
    private Integer type = 3;
    /**
     * Joined form of dataSource. It is rebuilt after each upload or removal and sent with the post.
     */
    private String imgUrl = "";
    @Override
    protected int getContentViewId() {
        return R.layout.activity_post_message;
    }

    @Override
    protected void initView() {

        findByID();
        mContext = this;
        parkPresent = new ParkPresent(this, this);
        // A missing extra or the literal text "null" keeps the default 3. Any other non-numeric
        // text makes Integer.valueOf throw NumberFormatException.
        String types = getIntent().getStringExtra("type");
        if(types!=null&&!types.equals("null"))
        {
            type = Integer.valueOf(types);
            // Only the heading changes here. A number outside 1 to 3 keeps the layout's heading
            // but is still sent as the type.
            if(type==2)
            {
                postTitle.setText("二手交易");
            }
            else if(type==1)
            {
                postTitle.setText("趣味杂谈");
            }
            else if(type==3)
            {
                postTitle.setText("行业交流");
            }
        }

        // Three columns, so the nine-image limit fills at most three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        picRV.setLayoutManager(gridLayoutManager);
        adapter = new PostMsgAdapter(dataSource,mContext);
        picRV.setAdapter(adapter);

        // Any child click reported by PostMsgAdapter removes the image at that position. imgUrl is
        // then regenerated, so the removed URL is no longer sent.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                dataSource.remove(position);
                adapter.setNewData(dataSource);
                imgUrl = ListStringUtils.ListToString1(dataSource);
            }
        });
        numberTV.setText("0");
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        potType();
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        potTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the check, so text made only of whitespace is refused. The same
                // trimmed text is what gets posted.
                if(textET.getText().toString().trim().equals(""))
                {
                    ToastUtils.show("请输入要发布的文字");
                    return;
                }
                String content = textET.getText().toString().trim();
                // Opened before the request. setViewContent closes it whatever the reply is.
                loadDialog = WeiboDialogUtils.createLoadingDialog(PostMessageActivity.this, "加载中...");
                parkPresent.addForum(mContext,"",content,imgUrl,type);
            }
        });

        potImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remaining picker quota: with 4 images already uploaded, at most 5 more can be
                // chosen.
                int num = 9-dataSource.size();
                ImagePicker.INSTANCE.initMultiple(PostMessageActivity.this,num);
                ImagePicker.INSTANCE.isOCR = true;
            }
        });

        textET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw, untrimmed text, so "hi " shows 3, although the posted text is
                // trimmed.
                numberTV.setText(String.valueOf(s.toString().length()));
            }
        });
    }

    @Override
    protected void initTitle() {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setToastShow(String info, int showTimes) {

    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void onSelectImageSuccessMultiple(List<USSImage> images) {
        super.onSelectImageSuccessMultiple(images);
        List<String> stringList = new ArrayList<String>();
        for(int i = 0;i<images.size();i++)
        {
            String image = String.valueOf(images.get(i).getCompressPath());
            stringList.add(image);
        }
        parkPresent.upLoadImgs(PostMessageActivity.this,stringList);
        loadDialog = WeiboDialogUtils.createLoadingDialog(PostMessageActivity.this, "加载中...");
    }

    @Override
    public void setViewContent(Message msg) {
        WeiboDialogUtils.closeDialog(loadDialog);
        if (msg.what==0) {
            // Result code 2 tells the launching screen that a post was published before this
            // screen closes.
            setResult(2);
            finish();
        }
        else if(msg.what==2) {
            // The upload reply is expected to be a map whose "img" entry lists the new image URLs.
            Map<String, List<String>> resultBean
                    = (Map<String, List<String>>) msg.obj;
            List<String> mList = resultBean.get("img");
            for (int i = 0; i < mList.size(); i++) {
                // List.remove(Object) drops the first empty-string entry, if there is one, before
                // each append. For example, [a, ""] with returned x and y becomes [a, x, y].
                dataSource.remove("");
                dataSource.add(String.valueOf(mList.get(i)));
            }
            adapter.setNewData(dataSource);
            // Rebuilt from the whole list so the post includes earlier uploads as well as the new
            // ones.
            imgUrl = ListStringUtils.ListToString1(dataSource);
            imgUrl = ListStringUtils.ListToString1(dataSource);
        }
        else if (msg.what == -1) {
            Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    private void findByID()
    {
        // Also set in initView after this call. Both assignments set the same activity reference.
        mContext = this;
        closeImg = (LinearLayout) findViewById(R.id.closeImg);
        potTV = (TextView) findViewById(R.id.potTV);
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        leftTV = (TextView) findViewById(R.id.leftTV);
        postTitle = (TextView) findViewById(R.id.postTitle);
        centerBtn = (RelativeLayout) findViewById(R.id.centerBtn);
        centerTV = (TextView) findViewById(R.id.centerTV);
        rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
        rightTV = (TextView) findViewById(R.id.rightTV);
        textET = (EditText) findViewById(R.id.textET);
        numberTV = (TextView) findViewById(R.id.numberTV);
        picRV = (RecyclerView) findViewById(R.id.picRV);
        potImg = (ImageView) findViewById(R.id.potImg);
    }

    /**
     * Makes the three category buttons act as a single choice. Each tap gives the tapped button a
     * green border and green text, resets the other two to a black border and normal text color,
     * and sets type to that button's number.
     */
    private void potType()
    {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftBtn.setBackground(getResources().getDrawable(R.drawable.green_border_line));
                leftTV.setTextColor(getResources().getColor(R.color.gree_color));

                centerBtn.setBackground(getResources().getDrawable(R.drawable.black_border_line));
                centerTV.setTextColor(getResources().getColor(R.color.text_color));

                rightBtn.setBackground(getResources().getDrawable(R.drawable.black_border_line));
                rightTV.setTextColor(getResources().getColor(R.color.text_color));
                type = 1;
            }
        });

        centerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerBtn.setBackground(getResources().getDrawable(R.drawable.green_border_line));
                centerTV.setTextColor(getResources().getColor(R.color.gree_color));

                leftBtn.setBackground(getResources().getDrawable(R.drawable.black_border_line));
                leftTV.setTextColor(getResources().getColor(R.color.text_color));

                rightBtn.setBackground(getResources().getDrawable(R.drawable.black_border_line));
                rightTV.setTextColor(getResources().getColor(R.color.text_color));
                type = 2;
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightBtn.setBackground(getResources().getDrawable(R.drawable.green_border_line));
                rightTV.setTextColor(getResources().getColor(R.color.gree_color));

                centerBtn.setBackground(getResources().getDrawable(R.drawable.black_border_line));
                centerTV.setTextColor(getResources().getColor(R.color.text_color));

                leftBtn.setBackground(getResources().getDrawable(R.drawable.black_border_line));
                leftTV.setTextColor(getResources().getColor(R.color.text_color));
                type = 3;
            }
        });
    }
}
