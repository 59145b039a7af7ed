/*
 * Shows the result of a finished test: initView reads the score, the question count, the
 * correct-answer indexes, the question source and a picture list from the launching Intent, then
 * fills a five-column grid with one cell per question. The grid is built by createRV from
 * intentMap alone. initListener wires three buttons. Two of them reopen RaiN_TestQuestionActivity,
 * with type 1 plus the full source to review answers, or type 0 to retake the test. The third
 * opens RaiN_SignatureActivity with the ID and score. The TViewUpdate callbacks do nothing, so
 * presenter messages have no effect here.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.CellItem.Test.TestQuestionItem;
import com.obbeLio.AndroidApp.CellItem.Test.TestResultsItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.RaiN_SignatureActivity;
import com.obbeLio.AndroidApp.adapters.Test.TestResultsAdapter;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RaiN_TestResultsActivity extends USSelectImageActivity implements TViewUpdate {

    /**
     * Set to this in initView and used as the context for the grid's layout manager and adapter.
     */
    private Context context = null;

    private TextView scoreTV,lookAnswer,testAgain,signatureTV;
    private RecyclerView resultRV;
    /**
     * Built with String.valueOf, so a missing "ID" key gives the text "null" rather than a null
     * reference.
     */
    private String ID;
    private TestResultsAdapter adapter;
    /**
     * Question lists received under "source"; they are only passed on again when reviewing
     * answers.
     */
    private List<List<TestQuestionItem>> mySource = new ArrayList<>();
    private List<TestResultsItem> listSource = new ArrayList<>();
    /**
     * Replaced in initView by the "myMap" extra, which must be present because its entries are
     * read without a null check.
     */
    private Map<String,Object> intentMap = new HashMap<>();
    /**
     * Passed on unchanged to the retake and signature screens.
     */
    private  List<String> picList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_rai_n__test_results;
    }

    @Override
    protected void initView() {
        context = this;
        parkPresent = new ParkPresent(this, this);

        scoreTV= (TextView) findViewById(R.id.scoreTV);
        resultRV= (RecyclerView) findViewById(R.id.resultRV);

        lookAnswer= (TextView) findViewById(R.id.lookAnswer);
        testAgain= (TextView) findViewById(R.id.testAgain);
        signatureTV= (TextView) findViewById(R.id.signatureTV);

        Intent intent = getIntent();
        // Unchecked casts: each cast holds only if the sender stored these exact types under these
        // keys.
        intentMap = (Map<String, Object>) intent.getSerializableExtra("myMap");
        picList = (List<String>) intent.getSerializableExtra("picList");
        mySource = (List<List<TestQuestionItem>>) intent.getSerializableExtra("source");

        ID = String.valueOf(intentMap.get("ID"));

        // The score is joined to the unit text, so a missing "score" key shows as "null分".
        scoreTV.setText(intentMap.get("score")+"分");
        // "allNum" is unboxed in createRV, so it must be a non-null Integer, and "answerindex" a
        // List<Integer> of zero-based positions.
        createRV((Integer) intentMap.get("allNum"), (List<Integer>) intentMap.get("answerindex"));
    }

    @Override
    protected void initTitle() {
        TextView t = (TextView) findViewById(R.id.txtTitle);
        t.setText("考试结果");

        ((LinearLayout) findViewById(R.id.bacBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Creates cells numbered 1..allNum, all flagged "0", then flags "1" at each zero-based index
     * in answerIndexes. Example: allNum 4 and indexes [0,2] give cells 1–4 flagged 1,0,1,0.
     * Duplicate indexes set the same flag again, allNum 0 gives an empty grid, and an index ≥
     * allNum throws IndexOutOfBoundsException.
     */
    private void createRV(Integer allNum, List<Integer> answerIndexes){
        // Cleared first so that a second call rebuilds the cells instead of appending to them.
        listSource.clear();
        for (int i=1;i<allNum+1;i++){
            TestResultsItem testResultsItem = new TestResultsItem();
            testResultsItem.setNum(String.valueOf(i));
            testResultsItem.setIsTure("0");
            listSource.add(testResultsItem);
        }

        for (int j=0;j<answerIndexes.size();j++){
            int index = answerIndexes.get(j);
            listSource.get(index).setIsTure("1");
        }
        // Five columns that fill row by row, so 12 questions take three rows of 5, 5 and 2.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 5);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        resultRV.setLayoutManager(mLayoutManager);

        adapter = new TestResultsAdapter(listSource,context);
        resultRV.setAdapter(adapter);

    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        lookAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Review mode (type 1) sends the stored questions and the result map back, but not
                // picList.
                Intent intent = new Intent();
                intent.setClass(RaiN_TestResultsActivity.this,RaiN_TestQuestionActivity.class);
                intent.putExtra("vID",ID);
                intent.putExtra("source",(Serializable) mySource);
                intent.putExtra("type",1);
                intent.putExtra("myMap",(Serializable) intentMap);
                startActivity(intent);
            }
        });

        testAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retake mode (type 0) sends only the ID and picList, with no question source.
                Intent intent = new Intent();
                intent.setClass(RaiN_TestResultsActivity.this,RaiN_TestQuestionActivity.class);
                intent.putExtra("vID",ID);
                intent.putExtra("type",0);
                intent.putExtra("picList",(Serializable) picList);
                // CLEAR_TOP means that if the question screen is already in the task, every
                // activity above it, including this one, is closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //关闭启动多个Activity
                startActivity(intent);
            }
        });

        signatureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(RaiN_TestResultsActivity.this, RaiN_SignatureActivity.class);
                // A fresh map carrying only vID and the score as a string, so a missing score
                // arrives as "null".
                Map<String,Object> myMap = new HashMap<>();
                myMap.put("vID",ID);
                myMap.put("score",String.valueOf(intentMap.get("score")));
                intent.putExtra("picList",(Serializable) picList);
                intent.putExtra("myMap",(Serializable) myMap);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //关闭启动多个Activity
                startActivity(intent);
            }
        });
    }

    /**
     * Returns null; the presenter gets the activity itself through its constructor in initView.
     */
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setViewContent(Message message) {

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

    @Override
    public void setViewDataChange(Message message) {

    }

    @Override
    public void setToastShow(String content, int types) {

    }
}
