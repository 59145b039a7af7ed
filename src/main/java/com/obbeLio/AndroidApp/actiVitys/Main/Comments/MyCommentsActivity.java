/*
 * Shows comments in two tabs, the user's own (typeIndex 0) and all comments (typeIndex 1), and
 * lets the user select and delete rows on the first tab. loadListSource opens a loading dialog and
 * asks ParkPresent for the list that matches typeIndex. Results come back through setViewContent,
 * where the what code chooses between rebuilding the list, pruning deleted rows, showing a toast
 * or showing a retry hint. The title button txtRight is a three-state switch, and its label ("编辑",
 * "完成", "删除") decides what a tap does. Selection is kept in three places that are cleared
 * together: each item's click flag, indeSource and deleteArray.
 */
package com.obbeLio.AndroidApp.actiVitys.Main.Comments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.PostAct.PostDetailActivity;
import com.obbeLio.AndroidApp.adapters.Main.Item.MyBaseItem;
import com.obbeLio.AndroidApp.adapters.Main.MyBaseAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyCommentsActivity extends BaseActivity implements TViewUpdate {

    private Context context = null;
    private TextView loadError ;
    private TextView right;
    private RelativeLayout leftBtn;
    private TextView leftTV;
    private View leftLine;
    private RelativeLayout rightBtn;
    private TextView rightTV ;
    private View rightLine ;

    /**
     * Rows shown by myAdapter; the handlers below change this list in place and then notify the
     * adapter.
     */
    private List<MyBaseItem> dataSource = new ArrayList<>();
    /**
     * Positions of the selected rows, stored as strings; only whether it is empty is read, to
     * choose between the "完成" and "删除" labels.
     */
    private List<String> indeSource = new ArrayList<>();
    /**
     * True while in edit mode; item taps then toggle selection instead of opening the post.
     */
    private Boolean isEditor = false ;
    private RecyclerView commRV;
    private MyBaseAdapter myAdapter ;
    private SwipeRefreshLayout swipeRef ;
    /**
     * Read by loadListSource to choose the presenter call; only the tab buttons change it, and
     * they are disabled during editing.
     */
    private int typeIndex = 0 ;     // 0 关于自己    1 所有评论

    /**
     * Delete ids (each map's "id" value) of the selected rows, in the order they were selected;
     * these are sent to deleteComment.
     */
    private List<Integer> deleteArray = new ArrayList<>() ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        // Reloads on every return to the screen; the what==0 result also turns edit mode off.
        super.onResume();

        loadListSource();
    }

    @Override
    protected void initView() {
        // Both constructor arguments are this activity, which implements TViewUpdate;
        // setViewContent is the only callback this screen acts on.
        parkPresent = new ParkPresent(this, this) ;
        context = this ;

        leftBtn = findViewById(R.id.leftBtn);
        leftTV = findViewById(R.id.leftTV);
        leftLine = findViewById(R.id.leftLine);
        rightBtn = findViewById(R.id.rightBtn);
        rightTV = findViewById(R.id.rightTV);
        rightLine = findViewById(R.id.rightLine);
        loadError = findViewById(R.id.loadError);
        commRV = findViewById(R.id.commRV);

        createRefresh();

        myAdapter = new MyBaseAdapter(dataSource, context);
        commRV.setAdapter(myAdapter);
        commRV.setLayoutManager(new LinearLayoutManager(context));
        // 点击进帖子详情
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Outside edit mode a tap opens the post, passing the row's forumId as the "ID"
                // extra together with type 2.
                if (!isEditor){
                    Intent intent = new Intent();
                    intent.setClass(MyCommentsActivity.this, PostDetailActivity.class);
                    intent.putExtra("ID", dataSource.get(position).getID());
                    intent.putExtra("type", 2) ;
                    startActivity(intent);
                }else {                     // 做删除操作

                    // In edit mode a tap toggles selection and keeps the click flag, indeSource
                    // and deleteArray in step; for example, tapping row 3 twice first adds "3" and
                    // the row's delete id, then removes them.
                    MyBaseItem model = dataSource.get(position);
                    if (!model.getClick()){
                        model.setClick(true);
                        indeSource.add(String.valueOf(position));
                        deleteArray.add(model.getDeleteID()) ;
                    }else {
                        model.setClick(false);
                        indeSource.remove(String.valueOf(position));
                        deleteArray.remove(model.getDeleteID()) ;
                    }

                    // The label follows the selection: "删除" while anything is selected, "完成" once
                    // nothing is.
                    if (indeSource==null||indeSource.size()==0){
                        right.setText("完成");
                    }else {
                        right.setText("删除");
                    }

                    myAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_comments;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initTitle() {
        TextView txtTitle = findViewById(R.id.txtTitle) ;
        txtTitle.setText("评论");

        LinearLayout bacBtn = findViewById(R.id.bacBtn) ;
        bacBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCommentsActivity.this.finish();
            }
        });

        right = findViewById(R.id.txtRight) ;
        right.setVisibility(View.VISIBLE);
        right.setText("编辑");
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible label is the only mode switch here, so these literals must match the
                // texts set elsewhere in this class.
                if (right.getText().toString().equals("编辑")){
                    // Entering edit mode shows every row's left part and disables both tabs, so
                    // typeIndex cannot change while rows are selected.
                    isEditor = true ;
                    right.setText("完成");
                    for (int i=0;i<dataSource.size();i++){
                        dataSource.get(i).setShowLeft(true);
                    }
                    myAdapter.notifyDataSetChanged();

                    rightBtn.setClickable(false);
                    leftBtn.setClickable(false);
                }else if (right.getText().toString().equals("完成")){
                    isEditor = false ;
                    right.setText("编辑");
                    for (int i=0;i<dataSource.size();i++){
                        dataSource.get(i).setShowLeft(false);
                    }
                    myAdapter.notifyDataSetChanged();

                    rightBtn.setClickable(true);
                    leftBtn.setClickable(true);
                }else if (right.getText().toString().equals("删除")){
                    // Edit mode stays on; the selected ids are copied into an array, and the list
                    // itself changes only when the what==1 result arrives.
                    isEditor = true ;

                    Integer[] strArr = new Integer[deleteArray.size()];
                    strArr = deleteArray.toArray(strArr) ;
                    deleteComments(strArr );
                }
            }
        });

    }

    @Override
    protected void initListener() {
        loadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadListSource();
            }
        });

        postTypeClick();
    }

    @Override
    public void setViewContent(Message msg) {
        // what==0 carries the loaded list as maps; before rebuilding the rows it resets the title
        // to "编辑", ends edit mode and re-enables the tabs.
        if (msg.what==0){
            right.setText("编辑");
            isEditor = false ;
            rightBtn.setClickable(true);
            leftBtn.setClickable(true);

            List<Map<String, Object>> infoArray = (List<Map<String, Object>>) msg.obj;

            // An empty result empties the list and shows the hint. Tapping loadError requests the
            // list again.
            if (infoArray.size() == 0) {
                dataSource.clear();
                myAdapter.notifyDataSetChanged();
                loadError.setText("暂无数据,点击刷新");
                loadError.setVisibility(View.VISIBLE);
            } else {

                loadError.setVisibility(View.GONE);

                dataSource.clear();
                indeSource.clear();
                deleteArray.clear();
                for (int i = 0; i < infoArray.size(); i++) {

                    Map<?, ?> map = infoArray.get(i);

                    MyBaseItem model = new MyBaseItem() ;
                    // Each map becomes one row: forumId is the post to open, and id is the numeric
                    // delete key; Integer.valueOf throws if id is missing or is not an integer
                    // string.
                    model.setID(String.valueOf(map.get("forumId")));
                    model.setDeleteID(Integer.valueOf(String.valueOf(map.get("id")))) ;
                    model.setName(String.valueOf(map.get("createUserName")));
                    String commentContentStr = String.valueOf(map.get("commentContent"));
                    String forumContent = String.valueOf(map.get("forumContent")) ;
                    // String.valueOf turns a missing value into the text "null", so that text,
                    // like the empty string, means there is no post content; the row then shows
                    // the comment content with both user names and setDefShow(true).
                    if (forumContent!=null&& !forumContent.equals("")&&!forumContent.equals("null")){
                        model.setRightText(forumContent);        // 帖子内容
                        model.setDefShow(false);
                    }else {
                        model.setRightText(commentContentStr);        // 评论内容
                        model.setCreateUserName(String.valueOf(map.get("createUserName")));
                        model.setReplyUserName(String.valueOf(map.get("replyUserName")));
                        model.setDefShow(true);
                    }
                    model.setIconImg(String.valueOf(map.get("createUserImg")));
                    model.setTimeStr(String.valueOf(map.get("createTime")));
                    model.setContentStr(String.valueOf(map.get("content")));
                    model.setRightImg(String.valueOf(map.get("forumImg")));
                    model.setShowLeft(false);
                    model.setClick(false);
                    dataSource.add(model);
                }

                myAdapter.setNewData(dataSource);
            }

            // The dialog and the refresh spinner are stopped whether the result was empty or
            // filled.
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            swipeRef.setRefreshing(false);
        }else if (msg.what==1){

            // what==1 reports a finished delete: rows that are still clicked and still show their
            // left part are removed, and in edit mode every row shows its left part.
            Iterator<MyBaseItem> listIterator = dataSource.iterator();
            while (listIterator.hasNext()){
                MyBaseItem model = listIterator.next();
                if (model.getClick() && model.getShowLeft()){
                    listIterator.remove();
                }
            }
            indeSource.clear();
            deleteArray.clear();
            // The screen stays in edit mode with nothing selected, so the label returns to "完成"
            // and the tabs stay disabled unless the list is now empty.
            right.setText("完成");

            rightBtn.setClickable(false);
            leftBtn.setClickable(false);
            myAdapter.notifyDataSetChanged();
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            if (dataSource.size()==0){
                loadError.setText("暂无数据,点击刷新");
                loadError.setVisibility(View.VISIBLE);
                right.setText("编辑");
                isEditor = false ;
                rightBtn.setClickable(true);
                leftBtn.setClickable(true);
            }

        }else if (msg.what==-2){
            // what==-2 only shows the text of msg.obj as a toast.
            ToastUtils.show(msg.obj.toString());
        }else {
            // Any other code is handled as a load failure: the dialog and spinner stop, and the
            // hint offers a retry through loadError's click listener.
            if (loadDialog != null) {
                WeiboDialogUtils.closeDialog(loadDialog);
            }
            swipeRef.setRefreshing(false);
            loadError.setText("加载失败,点击重试");
            loadError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setViewDataChange(Message msg) {

    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void setViewShow(Message msg) {

    }

    @Override
    public void setViewHide(Message msg) {

    }

    @Override
    public void setToastShow(String msg, int which) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * 创建下拉刷新
     */
    private void createRefresh() {
        // Pulling down reloads the current tab through loadListSource;
        // setProgressViewEndTarget(true, 100) scales the spinner in and stops it at a 100-pixel
        // offset.
        swipeRef = findViewById(R.id.swipeRef);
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
     * 请求列表
     */
    private void loadListSource(){
        // Both branches store the new dialog in loadDialog so setViewContent can close it; only
        // the presenter call depends on the tab.
        if (typeIndex==0){
            loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
            parkPresent.myCommentList(context);
        }else {
            loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
            parkPresent.commentList(context);
        }

    }

    /**
     * 删除评论
     */
    private void deleteComments(Integer[] delectIdArr){
        // The dialog is closed when the result comes back, in the what==1 branch on success or the
        // failure branch otherwise.
        loadDialog = WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        parkPresent.deleteComment(context,delectIdArr);
    }

    /**
     * 顶部按钮改变
     */
    private void postTypeClick() {

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the left tab highlights it, makes the edit button visible again and
                // reloads the user's own comments.
                leftTV.setTextColor(getResources().getColor(R.color.main_color_new));
                leftLine.setBackgroundColor(getResources().getColor(R.color.main_color_new));
                rightTV.setTextColor(getResources().getColor(R.color.gray_color));
                rightLine.setBackgroundColor(getResources().getColor(R.color.white_color));

                right.setVisibility(View.VISIBLE);
                typeIndex = 0;
                loadListSource();
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftTV.setTextColor(getResources().getColor(R.color.gray_color));
                leftLine.setBackgroundColor(getResources().getColor(R.color.white_color));
                rightTV.setTextColor(getResources().getColor(R.color.main_color_new));
                rightLine.setBackgroundColor(getResources().getColor(R.color.main_color_new));

                // The right tab hides the edit button with INVISIBLE, which keeps its space in the
                // title bar, so this list cannot enter edit mode.
                right.setVisibility(View.INVISIBLE);
                typeIndex = 1;
                loadListSource();
            }
        });
    }
}
