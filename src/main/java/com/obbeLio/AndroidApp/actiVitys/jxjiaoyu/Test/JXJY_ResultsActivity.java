/*
 * Shows the graded outcome of a test. Question groups, pictures and a map with the course ID
 * arrive as serializable intent extras. The first question of each group is checked against its
 * correct answer, the score is summed, and a five-column grid marks every question right or wrong.
 * From here the user can reopen the test in review mode, go on to a signature step that carries
 * the score and pictures forward, or retake the test. A retake first goes through face comparison
 * and reopens the test only when an isRealSucc event reports true. initListener relies on the
 * context and views set in initView, so it has to run after initView.
 */
package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbeLio.AndroidApp.CellItem.Test.TestQuestionItem;
import com.obbeLio.AndroidApp.CellItem.Test.TestResultsItem;
import com.obbeLio.AndroidApp.Class.SPUtil;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.FaceRecognition.CompareActivity;
import com.obbeLio.AndroidApp.adapters.Test.TestResultsAdapter;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

public class JXJY_ResultsActivity extends USSelectImageActivity implements TViewUpdate {

    private Context context = null;

    private TextView scoreTV;
    private TestResultsAdapter adapter;
    private RecyclerView resultRV;
    private TextView lookAnswer;
    private TextView testAgain;

    /**
     * Question groups from the "source" extra; only the first item of each inner list is graded,
     * and the whole list is passed back unchanged for answer review.
     */
    private List<List<TestQuestionItem>> mySource = new ArrayList<>();

    private List<TestResultsItem> listSource = new ArrayList<>();

    /**
     * The "myMap" extra; it must hold "ID", and it is forwarded as is when reviewing answers.
     */
    private Map<String, Object> intentMap = new HashMap<>();

    private List<String> picList = new ArrayList<>();

    private String testtime = "";

    private String trainId = "";
    private String trainTitle = "";

    private String ID;

    private TextView signatureTV;

    /**
     * Sum of the worth of correctly answered questions, built up in createRV and later sent to the
     * signature screen as text.
     */
    private int myScore = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_rai_n__test_results;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initTitle() {

        ((TextView)findViewById(R.id.txtTitle)).setText("考试结果");
        ((LinearLayout)findViewById(R.id.bacBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {

        context = this;
        parkPresent = new ParkPresent(this, this);
        scoreTV = (TextView)findViewById(R.id.scoreTV);
        resultRV = (RecyclerView)findViewById(R.id.resultRV);
        lookAnswer = (TextView)findViewById(R.id.lookAnswer);
        testAgain = (TextView)findViewById(R.id.testAgain);
        signatureTV = (TextView)findViewById(R.id.signatureTV);

        Intent intent = getIntent();
        // The caller must put a map under "myMap", a string list under "picList" and a list of
        // question lists under "source"; these casts take those types for granted.
        intentMap = (Map<String, Object>)intent.getSerializableExtra("myMap");
        picList = (List<String>)intent.getSerializableExtra("picList");
        mySource = (List<List<TestQuestionItem>>)intent.getSerializableExtra("source");
        // String.valueOf turns a missing ID into the text "null" rather than failing.
        ID = String.valueOf(intentMap.get("ID"));
        Integer allNum = (Integer) intentMap.get("allNum");
        List<Integer> answerindex = (List<Integer>)intentMap.get("answerindex");

        trainId = intent.getStringExtra("trainId");
        trainTitle = intent.getStringExtra("trainTitle");

        createRV(allNum, answerindex);
    }

    /**
     * Builds one result cell per question group and adds each correct question's worth to myScore.
     */
    private void createRV(Integer allNum, List<Integer> answerindex){

        listSource.clear();

        for(int i = 0; i < mySource.size(); i++){

            List<TestQuestionItem> mIndex = mySource.get(i);
            // Each group must hold at least one item, since only index 0 is graded.
            TestQuestionItem questionItem = mIndex.get(0);

            TestResultsItem resultsItem = new TestResultsItem();
            resultsItem.setNum(String.valueOf(i + 1));

            // A match stores "0" and adds the question's worth, and anything else stores "1". For
            // three groups worth 5 each with the first two answered correctly, the cells read 0,
            // 0, 1 and myScore ends at 10.
            if(questionItem.getSuccAnswer().equals(questionItem.getMyAnswer())){

                resultsItem.setIsTure("0");
                myScore += questionItem.getWorth();
            }
            else{

                resultsItem.setIsTure("1");
            }

            listSource.add(resultsItem);
        }

        // Shown with the 分 suffix, so the example above displays "10分".
        scoreTV.setText(myScore + "分");

        // Five cells per row, filled top to bottom, so twelve questions give rows of 5, 5 and 2.
        GridLayoutManager gridManager = new GridLayoutManager(context, 5);
        gridManager.setOrientation(GridLayoutManager.VERTICAL);
        //设置为多行多列
        resultRV.setLayoutManager(gridManager);

        adapter = new TestResultsAdapter(listSource, context);
        resultRV.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

        lookAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Review path: unlike the retake launch in department, this passes type 1 together
                // with the graded source and the original myMap.
                Intent intent = new Intent();
                intent.setClass(context, JY_TestActivity.class);
                intent.putExtra("vID", ID);
                intent.putExtra("source", (Serializable)mySource);
                intent.putExtra("type", 1);
                intent.putExtra("myMap", (Serializable)intentMap);
                intent.putExtra("trainId", trainId);
                intent.putExtra("trainTitle", trainTitle);
                context.startActivity(intent);
            }
        });

        testAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retaking does not open the test directly; it goes through the face comparison
                // prompt and then waits for the isRealSucc event.
                faceCertificationAlert();
            }
        });

        signatureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.setClass(context, JXJY_SignatureActivity.class);

                Map<String, Object> map = new HashMap<>();
                map.put("vID", ID);
                // Sent as text because JXJY_SignatureActivity reads it back with Integer.parseInt.
                map.put("score", myScore + "");
                intent.putExtra("picList",(Serializable)picList);
                intent.putExtra("myMap", (Serializable)map);

                intent.putExtra("trainId", trainId);
                intent.putExtra("trainTitle", trainTitle);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing signature screen in the task and
                // finishes the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });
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
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void setViewContent(Message msg) {



    }

    @Override
    public void setToastShow(String msg, int code) {

    }

    /**
     * Builds a centred popup that an outside touch cannot dismiss. The confirm button starts
     * CompareActivity for a result with request code 1001, and the cancel button runs no code of
     * its own.
     */
    private void faceCertificationAlert() {

        PreferenceUtils preferenceUtils = new PreferenceUtils();
        String shared = PreferenceUtils.getPrefString(context, "ID", "");

        // The idCardFile key is prefixed with the user ID stored in preferences, so with ID "42"
        // the lookup key is "42idCardFile"; a missing entry gives an empty string.
        String idCard_backFile = (String)SPUtil.get(context,  shared + "idCardFile", "");

        QuickPopupBuilder.with(context)
                .contentView(R.layout.alert_facecertification)
                .config(new QuickPopupConfig()
                        .fadeInAndOut(true)
                        .gravity(Gravity.CENTER)
                        .dismissOnOutSideTouch(false)
                        .withClick(R.id.okay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent();
                                intent.putExtra("fileStr", idCard_backFile);
                                intent.setClass(JXJY_ResultsActivity.this, CompareActivity.class);
                                startActivityForResult(intent, 1001);
                            }
                        }, true)
                        .withClick(R.id.cancle, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        }, true)).show();
    }

    /**
     * Runs on the main thread for events posted with the tag isRealSucc; a false value does
     * nothing, so the user stays on this screen.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "isRealSucc")
    public void department(Boolean isSucc) {

        if(isSucc){

            Intent intent = new Intent();
            intent.setClass(this, JY_TestActivity.class);
            intent.putExtra("vID", ID);
            // Type 0 with no source or myMap, unlike the review launch; CLEAR_TOP drops the
            // screens above an existing test activity.
            intent.putExtra("type", 0);
            intent.putExtra("trainId", trainId);
            intent.putExtra("trainTitle", trainTitle);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
