/*
 * Lists posts loaded through ParkPresent in a pull-to-refresh RecyclerView and lets the user
 * choose posts and delete them. Loading and deleting each open a loading dialog. setViewContent
 * handles the replies: message.what 0 rebuilds the list, 1 removes the deleted posts, -2 toasts a
 * given text, and any other value toasts that there is no more data. The right title button keeps
 * the edit-mode state in its text (编辑, 完成 or 删除), while isEditor, indeSource and deleteArray carry
 * the selection between taps.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.MyPost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.CellItem.PostItem.PostItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.PostAct.PostDetailActivity;
import com.obbeLio.AndroidApp.adapters.PostAdapter.CommAdapter;
import com.obbeLio.AndroidApp.adapters.PostAdapter.PostAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyPostActivity extends BaseActivity implements TViewUpdate {
    /**
     * Set to this activity in initView and onResume; it is used for dialogs, intents and presenter
     * calls.
     */
    private Context context=null;

    /**
     * This list is given to PostAdapter when it is created and again through setNewData.
     */
    private List<PostItem> dataSource=new ArrayList<>();

    private List<String>imageSource=new ArrayList<>();

    private PostAdapter adapter;

    /**
     * Holds the row positions of the chosen posts as strings and is kept in step with deleteArray;
     * only whether it is empty is read, to label the right button.
     */
    private  List<String> indeSource=new ArrayList<>();

    private Boolean isEditor=false;

    /**
     * Numeric IDs of the chosen posts, passed to deleteMyPost when 删除 is tapped.
     */
    private List<Integer> deleteArray=new ArrayList<>();

    private TextView right;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_post;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Reloads the list every time the screen comes back to the front; this needs initView to have
     * already created parkPresent.
     */
    @Override
    public void onResume() {
        super.onResume();
        context=this;
        loadListSource();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        context=this;
        this.parkPresent =new ParkPresent(this,context);
        findByID();
        createRefresh();
        adapter=new PostAdapter(dataSource,context);
        postRV.setAdapter(adapter);
        postRV.setLayoutManager(new LinearLayoutManager(context));
        // All three click routes open PostDetailActivity with the post ID and type 0, but only the
        // item click listener below checks edit mode.
        adapter.setOnChildPositionListener(new CommAdapter.OnChildClickListener() {
            @Override
            public void success(int rootPosition, int childPosition) {
                Intent intent = new Intent();
                intent.setClass(context, PostDetailActivity.class);
                intent.putExtra("ID",dataSource.get(rootPosition).getID());
                intent.putExtra("type", 0);
                startActivity(intent);
            }

        });

        adapter.setItemOnClickInterface(new PostAdapter.ItemOnClickInterface() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(context, PostDetailActivity.class);
                intent.putExtra("ID",dataSource.get(position).getID());
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!isEditor) {
                    Intent intent = new Intent();
                    intent.setClass(context, PostDetailActivity.class);
                    intent.putExtra("ID",dataSource.get(position).getID());
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                else {
                     // In edit mode a tap toggles the post's choose flag and adds it to, or
                     // removes it from, both selection lists.
                     PostItem item=dataSource.get(position);
                     if (!item.getChoose()){
                         item.setChoose(true);
                         indeSource.add(String.valueOf(position));
                         // getID must return numeric text, or Integer.valueOf throws
                         // NumberFormatException.
                         deleteArray.add(Integer.valueOf(item.getID()));
                     }else {
                         item.setChoose(false);
                         // The String argument selects remove(Object); likewise, Integer.valueOf
                         // below makes deleteArray.remove drop the matching ID instead of treating
                         // the number as an index. For example, ID 3 removes the value 3, not the
                         // fourth entry.
                         indeSource.remove(String.valueOf(position));
                         deleteArray.remove(Integer.valueOf(item.getID()));
                     }

                     // With nothing chosen the button reads 完成, so the next tap leaves edit mode;
                     // with anything chosen it reads 删除, so the next tap deletes.
                     if (indeSource==null||indeSource.size()==0){
                         right.setText("完成");
                     }else {
                         right.setText("删除");
                     }

                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        TextView titleM=findViewById(R.id.txtTitle);
        titleM.setText("我的发布");

        LinearLayout backBtn=findViewById(R.id.bacBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        right=findViewById(R.id.txtRight);
        right.setVisibility(View.VISIBLE);
        right.setText("编辑");
        right.setTextColor(getResources().getColor(R.color.main_color_new));
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The button's current text is the state: 编辑 enters edit mode and flags every
                // item, 完成 leaves edit mode and clears those flags, and 删除 sends the chosen IDs.
                if (right.getText().toString().equals("编辑")){
                    isEditor=true;
                    right.setText("完成");
                    for (int i=0;i<dataSource.size();i++){
                       PostItem item=dataSource.get(i);
                       item.setEditor(true);
                    }
                    adapter.notifyDataSetChanged();
                }else if (right.getText().toString().equals("完成")){
                    isEditor=false;
                    right.setText("编辑");
                    for (int i=0;i<dataSource.size();i++){
                        PostItem item=dataSource.get(i);
                        item.setEditor(false);
                    }
                    adapter.notifyDataSetChanged();
                }else if(right.getText().toString().equals("删除")){
                    isEditor=true;

                    Integer[] integers = new Integer[deleteArray.size()];
                    deleteArray.toArray(integers);
                    deletePost(integers);
                }

            }
        });
    }

    @Override
    protected void initListener() {

        loadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadListSource();
            }
        });
    }


    private TextView loadError;

    private void findByID(){
        postRV=findViewById(R.id.postRV);
        loadError=findViewById(R.id.loadError);
        swipeRef=findViewById(R.id.swipeRef);
    }

    private RecyclerView postRV;
    private SwipeRefreshLayout swipeRef;
    /**
     * A swipe down reloads the whole list through the same path onResume uses.
     */
    private void createRefresh(){
        swipeRef.setColorSchemeResources(R.color.white_color);
        swipeRef.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRef.setProgressBackgroundColor(R.color.green_color);
        swipeRef.setProgressViewEndTarget(true, 100);
        swipeRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadListSource();
            }
        });
    }

    /**
     * Opens a loading dialog, which setViewContent closes when a reply is handled.
     */
    private void loadListSource(){
        loadDialog=WeiboDialogUtils.createLoadingDialog(context,"加载中...");
        parkPresent.myList(context);
    }


    private void deletePost(Integer[] inte){
        loadDialog=WeiboDialogUtils.createLoadingDialog(this,"加载中...");
        parkPresent.deleteMyPost(context,inte);
    }
    @Override
    public void setViewHide(Message message) {

    }

    @Override
    public void setViewShow(Message message) {

    }

    /**
     * Every reply, whatever its code, first closes the dialog, stops the refresh spinner, ends
     * load-more and resets the button to 编辑.
     */
    @Override
    public void setViewContent(Message message) {
        WeiboDialogUtils.closeDialog(loadDialog);
        swipeRef.setRefreshing(false);
        adapter.loadMoreComplete();

        right.setText("编辑");

        // what 0 replaces the list with the received one, drops any selection and leaves edit
        // mode.
        if (message.what==0){
            isEditor=false;
            indeSource.clear();
            deleteArray.clear();
            if(dataSource!=null&&dataSource.size()>0){
                dataSource.clear();
            }
            // message.obj must be a Map whose "list" entry is a list of post maps; a missing or
            // empty list shows the tap-to-refresh message instead of the list.
            List<Map<String, Object>> sourceDatas= (List<Map<String,Object>>) ((Map<String, Object>)message.obj).get("list");
            if (sourceDatas==null||sourceDatas.size()==0){

                loadError.setVisibility(View.VISIBLE);
                loadError.setText("暂无数据,点击刷新");
                postRV.setVisibility(View.GONE);
                return;
            }
            loadError.setVisibility(View.GONE);
            postRV.setVisibility(View.VISIBLE);
            for (int i=0;i<sourceDatas.size();i++){
                Map<String,Object> object= sourceDatas.get(i);

                PostItem ti=new PostItem();
                // String.valueOf turns a missing field into the text "null" rather than failing.
                ti.setID(String.valueOf(object.get("id")));
                ti.setContentStr(String.valueOf(object.get("content")));
                ti.setIconStr(String.valueOf(object.get("createUserImg")));
                ti.setNameStr(String.valueOf(object.get("createUserName")));
                ti.setTimeStr(String.valueOf(object.get("createTime")));

                ti.setReadNum(String.valueOf(object.get("views")));

                ti.setLikeNum(String.valueOf(object.get("thumbsUps")));
                ti.setWriteNuml(String.valueOf(object.get("comments")));
                ti.setSearchStr("");
                ti.setEditor(false);
                ti.setChoose(false);
                String imgStr = String.valueOf(object.get("imgUrl"));
                // imgUrl is comma-separated, and at most the first three entries are kept. For
                // example, "a,b,c,d" gives [a, b, c], while "a,b" stays [a, b]; a missing imgUrl
                // yields the single entry "null".
                List<String> imgSource = Arrays.asList(imgStr.split(","));
                // After the loop, imageSource holds the last post's full image list.
                imageSource = imgSource;
                List<String> sourceStr=new ArrayList<>();
                if (imageSource.size()>3){
                    for (int j=0;j<imageSource.size();j++){
                        if (j<3){
                            sourceStr.add(imageSource.get(j));
                        }
                    }
                }else {
                    sourceStr=imageSource;
                }
                ti.setPicList(sourceStr);
                dataSource.add(ti);
            }
            // setNewData hands the rebuilt list to the adapter and redraws it.
            adapter.setNewData(dataSource);
        }else if(message.what==1){
            // what 1 means the delete finished, so every post that is both chosen and flagged for
            // editing is dropped; removing through the Iterator avoids
            // ConcurrentModificationException.
            Iterator<PostItem> it = dataSource.iterator();
            while(it.hasNext()){
                PostItem item=it.next();
                if (item.getChoose()&&item.getEditor()){
                    it.remove();
                }
            }
            indeSource.clear();
            deleteArray.clear();
            // The screen stays in edit mode with nothing chosen, so the button reads 完成.
            right.setText("完成");
            adapter.notifyDataSetChanged();

            if (loadDialog!=null){
                WeiboDialogUtils.closeDialog(loadDialog);
            }

            // Deleting the last post shows the empty message and resets the button to 编辑.
            if (dataSource.size()==0){
                loadError.setText("暂无数据,点击刷新");
                loadError.setVisibility(View.VISIBLE);
                right.setText("编辑");
            }

        }else if (message.what==-2){
            // For what -2, obj carries the text to show as a toast.
            ToastUtils.show(message.obj.toString());
        }
        else {
            // Any other code is reported as having no more data.
            Toast.makeText(context,"没有更多数据了",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setViewDataChange(Message message) {

    }


    @Override
    public void setToastShow(String str, int type) {

    }

    @Override
    public void viewToBack(Message message) {

    }

    @Override
    public void viewGoNext(Message message) {

    }

}
