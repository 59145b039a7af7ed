/*
 * Runs a course exam and its answer review in one screen, chosen by the intent's "type" extra: 0
 * takes the exam, and any other value replays a finished one. In exam mode the presenter's
 * question list arrives in setViewContent. questionsData turns each question map into a list of
 * option items kept in listSource, and createRV binds the current question's options to the
 * RecyclerView. Option taps build myAnswerStr and write it onto the items. The next button grades
 * that answer through errorAnswer, holds the user at question 5 until a face check passes (its
 * result arrives on the event bus), and on the last question totals the score and opens the
 * results screen. Review mode takes listSource and the result map from the intent and shows, per
 * question, the correct answer, the given answer and the explanation.
 */
package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.CellItem.Test.TestQuestionItem;
import com.obbeLio.AndroidApp.Class.SPUtil;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.FaceRecognition.TestCompareActivity;
import com.obbeLio.AndroidApp.adapters.Test.TestQuestionAdapter;
import com.obbeLio.AndroidApp.base.BaseActivity;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.DateUtils;
import com.obbeLio.AndroidApp.utils.ListStringUtils;
import com.obbeLio.AndroidApp.utils.PreferenceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

public class JY_TestActivity extends BaseActivity implements TViewUpdate {

    /**
     * Copy of the course id, sent back in the results map under "ID".
     */
    private String ID;
    private TextView questionType, currentNumTV, allNumTV;
    private TextView questionText, succAnswer, resultMsg, myAnswer;
    private RecyclerView answerRV;
    private View footerView;
    private TestQuestionAdapter adapter;
    private TextView lastQuestion, nextquestion, answerType;
    private String id = "";
    private Context context = null;
    /**
     * currentN is the 1-based number of the question on screen, so every list lookup uses currentN
     * - 1. allN holds 10 only until setViewContent or chechAnswer replaces it with the real
     * question count.
     */
    private Integer currentN = 1, allN = 10;
    /**
     * Any non-zero value is handled as review mode.
     */
    private Integer viewType = 0; // 0 -- 考试 ； 1 -- 结果
    /**
     * One inner list per question and one TestQuestionItem per option. Every item of a question
     * carries the same question-level fields (correct answer, given answer, worth), which is why
     * grading and navigation read them from get(0).
     */
    private List<List<TestQuestionItem>> listSource = new ArrayList<>();//数据装饰
    private List<TestQuestionItem> adapterList = new ArrayList<>();//数据装饰
    private List<TestQuestionItem> dataSource = new ArrayList<>();
    /**
     * Raw question maps from the presenter, in the same order as listSource; exam-mode navigation
     * reads the header text and "type" from here.
     */
    private List<Map<Object, Object>> tempList = new ArrayList<>();
    /**
     * The current question's "type" field: 0 makes option taps act as single choice, and any other
     * value as multiple choice.
     */
    private Integer typeIndex = 0;
    /**
     * Scratch list for single choice; optionsList1 is its multiple-choice counterpart. The next
     * button clears both before checking for a selection.
     */
    private List<String> optionsList = new ArrayList<>();
    private List<String> optionsList1 = new ArrayList<>();
    /**
     * Answer for the question on screen; errorAnswer compares it with the correct answer, and both
     * navigation buttons reload it from the stored items of the question they move to.
     */
    private String myAnswerStr = "";
    /**
     * Option taps add to this, but submission resets it and recomputes it from succindex, so only
     * that recomputed value leaves the screen.
     */
    private Integer score = 0;
    /**
     * answerindex holds 0-based indices of questions graded wrong, succindex those graded right.
     * Each errorAnswer call removes the index from the other list, but an index can repeat within
     * one list, so submission deduplicates through a HashSet.
     */
    private List<Integer> answerindex = new ArrayList<>();
    private List<Integer> succindex = new ArrayList<>();
    private Map<String, Object> intentMap = new HashMap<>();
    private List<String> picList = new ArrayList<>();
    /**
     * Whether the face check has passed. Only the event-bus subscribers below change it, and while
     * it is false the exam cannot go past question 5.
     */
    private Boolean isSucc = false;
    /**
     * startTime is set when the opening popup's okay is tapped and endTime at submission; their
     * difference is stored as the test duration.
     */
    private String startTime = "", endTime = "";
    private String trainId = "";
    private String trainTitle = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_question;
    }

    /**
     * Returns null; code here uses the context field set in initView for dialogs, adapters and
     * resources.
     */
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the mode and training extras and binds the header and navigation views. It then either
     * starts the exam load or rebuilds the review from the intent. In exam mode no question shows
     * until setViewContent gets the list.
     */
    @Override
    protected void initView() {

        Intent intent = getIntent();
        // A missing "type" extra defaults to 0, exam mode.
        viewType = intent.getIntExtra("type", 0);
        trainId = intent.getStringExtra("trainId");
        trainTitle = intent.getStringExtra("trainTitle");

        context = this;
        parkPresent = new ParkPresent(this, this);

        questionType = (TextView) findViewById(R.id.questionType);
        currentNumTV = (TextView) findViewById(R.id.currentNum);
        allNumTV = (TextView) findViewById(R.id.allNum);

        questionText = (TextView) findViewById(R.id.questionText);

        answerRV = (RecyclerView) findViewById(R.id.answerRV);

        lastQuestion = (TextView) findViewById(R.id.lastQuestion);
        nextquestion = (TextView) findViewById(R.id.nextQuestion);


        currentNumTV.setText(String.valueOf(currentN));

        allNumTV.setText("/" + allN);

        if (viewType == 0) {

            // The "vID" extra is the course id sent as "courseId" in the question request.
            id = getIntent().getStringExtra("vID");
            ID = id;

            //加载中。。
            promptDialog.showLoading("加载中。。");

            HashMap<String, Object> map = new HashMap<>();
            map.put("courseId", id);
            // The reply is handled in setViewContent, which dismisses this loading dialog.
            parkPresent.edu_examList(context, map);


            // An outside touch cannot dismiss the start popup, so the exam clock starts only when
            // its okay button is tapped.
            QuickPopupBuilder.with(context)
                    .contentView(R.layout.alert_showmsg)
                    .config(new QuickPopupConfig()
                            .fadeInAndOut(true)
                            .gravity(Gravity.CENTER)
                            .dismissOnOutSideTouch(false)
                            .withClick(R.id.okay, new View.OnClickListener() {  //id： 对应弹出view中的任意id，为其设置单独的事件
                                @Override
                                public void onClick(View v) {
                                    startTime = DateUtils.getCurrentDate();
                                }
                            }, true))
                    .show();


        } else {
            // Review branch: the question lists come from the "source" extra and the result map
            // from "myMap". A missing "myMap" makes the get below fail with a
            // NullPointerException.
            lastQuestion.setVisibility(View.VISIBLE);
            intentMap = (Map) intent.getSerializableExtra("myMap");
            listSource.clear();
            listSource = (List<List<TestQuestionItem>>) intent.getSerializableExtra("source");
            chechAnswer((List<Integer>) intentMap.get("answerindex"));

        }
    }


    /**
     * Receives the face-check outcome. A failure stores the current time under the user's saved
     * "ID" plus "RefusedTime" and closes the exam. Success lets navigation pass question 5.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "isRealSucc_test")
    public void department(Boolean isSucc) {
        this.isSucc = isSucc;
        if (!isSucc) {
            new PreferenceUtils();
            String Mystr = PreferenceUtils.getPrefString(context, "ID", "");
            SPUtil.put(context, Mystr + "RefusedTime", DateUtils.getCurrentDate());
            finish();
        }
    }

    /**
     * Second face-check callback, keyed by an int. A positive key only clears isSucc, so the check
     * is offered again at question 5. Zero or a negative key records the refusal time as above and
     * closes the exam.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "isRealSuccBack")
    public void department1(int key) {

        if (key > 0) {
            isSucc = false;
        } else {
            new PreferenceUtils();
            String Mystr = PreferenceUtils.getPrefString(context, "ID", "");
            SPUtil.put(context, Mystr + "RefusedTime", DateUtils.getCurrentDate());
            finish();
        }
    }

    /**
     * The back button just finishes; nothing is submitted and answers given so far are dropped
     * with the activity.
     */
    @Override
    protected void initTitle() {
        TextView titleTV = (TextView) findViewById(R.id.txtTitle);
        titleTV.setText("考试试题");
        LinearLayout goback = (LinearLayout) findViewById(R.id.bacBtn);
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds a fresh adapter for the question at currentN. With no questions it shows an empty
     * view whose tap closes the screen. Review mode adds a footer whose views the navigation code
     * fills later.
     */
    private void createRV() {
        if (adapterList != null) {
            adapterList.clear();
        }


        if (listSource == null || listSource.size() == 0) {
            View view = getLayoutInflater().inflate(R.layout.view_empty, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            adapter = new TestQuestionAdapter(new ArrayList<TestQuestionItem>(), context);
            answerRV.setAdapter(adapter);
            answerRV.setLayoutManager(new LinearLayoutManager(context));
            adapter.setEmptyView(view);
            return;
        }


        // The adapter holds the question's own list, so changes made in the click handler appear
        // after notifyDataSetChanged.
        adapter = new TestQuestionAdapter(listSource.get(currentN - 1), context);

        answerRV.setAdapter(adapter);

        if (viewType != 0) {// 添加结果底部
            footerView = LayoutInflater.from(this).inflate(R.layout.layout_testqustion_2, null, false);
            // These are the only assignments of the footer views, so review code that sets
            // answerType, succAnswer, myAnswer or resultMsg must run after createRV.
            answerType = footerView.findViewById(R.id.answerType);
            succAnswer = footerView.findViewById(R.id.succIndex);
            myAnswer = footerView.findViewById(R.id.MyIndex);
            resultMsg = footerView.findViewById(R.id.tv_resultMsg);

            adapter.setFooterView(footerView);

        }


        answerRV.setLayoutManager(new LinearLayoutManager(context));
        // Handles taps on an option of the current question and rebuilds that question's answer.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Review mode is read-only: taps change nothing.
                if (viewType != 0) return;


                Integer positionCur = currentN - 1;
                List<TestQuestionItem> list = listSource.get(positionCur);
                int length = list.size();
                for (int i = 0; i < length; i++) {
                    TestQuestionItem item = list.get(i);
                    if (i == position) {

                        // Toggles the tapped option's selected state; isClick keeps the state from
                        // before the tap.
                        Boolean isClick = item.getClick();
                        item.setClick(!isClick);

                        // Single choice: the answer becomes just this option's letter and is
                        // graded at once against the stored correct answer.
                        if (typeIndex == 0) { //单选
                            optionsList.clear();
                            optionsList.add(item.getAnswerIndex());
                            myAnswerStr = "";
                            myAnswerStr = ListStringUtils.ListToString(optionsList);
                            item.setMyAnswer(myAnswerStr);
                            item.setMyAnsList(optionsList);
                            if (item.getSuccAnswer().equals(myAnswerStr)) {
                                item.setIsSucc("0");
                                score += item.getWorth();
                            } else {
                                item.setIsSucc("1");
                            }
                        } else {
                            // Multiple-choice deselect: the stored answer is split into single
                            // characters, empty pieces dropped, and this letter removed. For
                            // example, stored "ABD" with B tapped leaves the list [A, D].
                            if (isClick) { // 已选中，取消该选项
                                optionsList1.clear();
                                String answer = item.getMyAnswer() == null ? "" : item.getMyAnswer();
                                List<String> temp = Arrays.asList(answer.split(""));
                                if (temp == null) {
                                    temp = new ArrayList<>();
                                }
                                for (int j = 0; j < temp.size(); j++) {
                                    if (!String.valueOf(temp.get(j)).equals("")) {
                                        optionsList1.add(String.valueOf(temp.get(j)));
                                    }
                                }

                                for (int j = 0; j < temp.size(); j++) {
                                    String s = String.valueOf(temp.get(j));
                                    if (s.equals(String.valueOf(item.getAnswerIndex()))) {
                                        optionsList1.remove(s);
                                    }
                                }
                                myAnswerStr = "";
                                myAnswerStr = ListStringUtils.ListToString(optionsList1);
                            } else { // 未选中，添加该选项
                                optionsList1.clear();
                                List temp = ListStringUtils.StringToList1(item.getMyAnswer() == null ? "" : item.getMyAnswer());
                                if (temp == null) {
                                    temp = new ArrayList<>();
                                }
                                for (int j = 0; j < temp.size(); j++) {
                                    optionsList1.add(String.valueOf(temp.get(j)));
                                }
                                optionsList1.add(item.getAnswerIndex());
                                myAnswerStr = "";
                                Collections.sort(optionsList1); // 排序

                                myAnswerStr = ListStringUtils.ListToString(optionsList1);
                            }
                        }
                    } else {
                        // Single choice unmarks every other option so only the tapped one stays
                        // selected.
                        if (typeIndex == 0) {   //单选
                            item.setClick(false);
                        }
                    }
                }

                // Every option of the question gets the same answer and grade, because errorAnswer
                // and navigation read them from the first item. isSucc "0" marks right and "1"
                // marks wrong.
                length = list.size();
                for (int i = 0; i < length; i++) {
                    TestQuestionItem item = list.get(i);
                    item.setMyAnswer(myAnswerStr);
                    item.setMyAnsList(optionsList1);
                    if (item.getSuccAnswer().equals(myAnswerStr)) {
                        item.setIsSucc("0");
                        score += item.getWorth();
                    } else {
                        item.setIsSucc("1");
                    }
                }

                // Puts back the same list object; notifyDataSetChanged redraws the new selection
                // and grades.
                listSource.set(currentN - 1, list);
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void initListener() {
        // Previous button: moves back one question, restores its stored answer and redraws the
        // header, footer and options.
        lastQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On question 1 the number does not change, so the click just redraws question 1.
                if (currentN > 1) {
                    currentN--;
                }
                // Reloads the answer of the question now shown, so the next errorAnswer grades
                // that question and not the one just left.
                String stored = listSource.get(currentN - 1).get(0).getMyAnswer();
                myAnswerStr = stored == null ? "" : stored;
                currentNumTV.setText(String.valueOf(currentN));

                // Moving back means the current question is no longer the last, so the next button
                // returns to its normal "下一题" look. The setClickable(false) here is undone by both
                // branches at the end.
                nextquestion.setBackground(getResources().getDrawable(R.drawable.border_btn));
                nextquestion.setText("下一题");
                nextquestion.setTextColor(getResources().getColor(R.color.white_color));
                nextquestion.setClickable(false);

                // Review: the banner compares the given answer with the correct answer, with its
                // letters sorted when it is longer than one character.
                if (viewType != 0) {
                    TestQuestionItem item1 = listSource.get(currentN - 1).get(0);
                    String temp = item1.getSuccAnswer();
                    if (temp.length() > 1) {
                        List options = new ArrayList<>();
                        options = ListStringUtils.StringToList1(temp);
                        Collections.sort(options);
                        temp = ListStringUtils.ListToString(options);
                    }
                    if (item1.getMyAnswer().equals(temp)) {
                        answerType.setBackground(context.getResources().getDrawable(R.mipmap.succques));
                        answerType.setText("回答正确");
                    } else {
                        answerType.setBackground(context.getResources().getDrawable(R.mipmap.errorques));
                        answerType.setText("回答错误");
                    }

                    succAnswer.setText(item1.getSuccAnswer());
                    myAnswer.setText(item1.getMyAnswer());
                    resultMsg.setText(item1.getMsgResult());
                    questionText.setText(String.valueOf(item1.getQuestion()));
                    questionType.setText(item1.getQuestionType());
                } else {

                    // Exam: the header comes from the raw map. The label follows the correct
                    // answer's length, for example "A" gives 单选题 and "AC" gives 多选题, while
                    // typeIndex follows the "type" field.
                    Map<Object, Object> map = (Map<Object, Object>) tempList.get(currentN - 1);
                    questionText.setText(String.valueOf(map.get("question")));
                    typeIndex = Integer.parseInt(String.valueOf(map.get("type")));
                    Integer score = String.valueOf(map.get("answer")).length() > 1 ? 1 : 0;

                    if (score == 0) {
                        questionType.setText("单选题");
                    } else {
                        questionType.setText("多选题");
                    }
                }

                // Rebinds the existing adapter, so a review footer stays in place.
                adapter.setNewData(listSource.get(currentN - 1));

                // On question 1 the previous button is greyed and made unclickable.
                if (currentN == 1) {
                    lastQuestion.setBackground(getResources().getDrawable(R.drawable.gray_line_border));
                    lastQuestion.setTextColor(getResources().getColor(R.color.gray_color_new));
                    lastQuestion.setClickable(false);
                    nextquestion.setClickable(true);
                } else {
                    lastQuestion.setBackground(getResources().getDrawable(R.drawable.greeborder_btn));
                    lastQuestion.setTextColor(getResources().getColor(R.color.main_color_new));
                    lastQuestion.setClickable(true);
                    nextquestion.setClickable(true);
                }
            }
        });


        // Next button: advances one question or, on the last one, submits in exam mode and closes
        // in review mode.
        nextquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listSource == null || listSource.isEmpty()) {
                    return;
                }
                // Grading comes first, so the current answer is recorded even when the face check
                // or the empty-selection check below returns early.
                if (viewType == 0) {
                    errorAnswer();
                }
                if (currentN != allN) {

                    // Leaving question 5 needs a passed face check. For example, on question 5
                    // with isSucc false the popup shows and currentN stays 5.
                    if (viewType == 0 && currentN == 5 && !isSucc) {
                        faceCertificationAlert();
                        return;
                    }
                    lastQuestion.setClickable(true);

                    // At least one option of the current question must be selected before moving
                    // on.
                    boolean isClick = false;
                    for (int i = 0; i < listSource.get(currentN - 1).size(); i++) {
                        if (listSource.get(currentN - 1).get(i).getClick()) {
                            isClick = true;
                            break;
                        }
                    }
                    optionsList1.clear();
                    optionsList.clear();
                    if (!isClick) {
                        ToastUtils.show("请先选择答案");
                        return;
                    }

                    currentN++;
                    // The question now shown is graded by its own answer, not the last one's.
                    String stored = listSource.get(currentN - 1).get(0).getMyAnswer();
                    myAnswerStr = stored == null ? "" : stored;
                    currentNumTV.setText(String.valueOf(currentN));

                    // Review: fills the banner and footer for the question now shown.
                    if (viewType != 0) {

                        TestQuestionItem item1 = listSource.get(currentN - 1).get(0);
                        String temp = item1.getSuccAnswer();

                        if (item1.getMyAnswer().equals(temp)) {
                            answerType.setBackground(context.getResources().getDrawable(R.mipmap.succques));
                            answerType.setText("回答正确");
                        } else {
                            answerType.setBackground(context.getResources().getDrawable(R.mipmap.errorques));
                            answerType.setText("回答错误");
                        }

                        succAnswer.setText(item1.getSuccAnswer());
                        resultMsg.setText(item1.getMsgResult());
                        myAnswer.setText(item1.getMyAnswer());
                        questionText.setText(String.valueOf(item1.getQuestion()));
                        questionType.setText(item1.getQuestionType());

                    } else {
                        // Exam: header text, label and typeIndex for the new question, as in the
                        // previous-button handler.
                        Map<Object, Object> map = (Map<Object, Object>) tempList.get(currentN - 1);
                        questionText.setText(String.valueOf(map.get("question")));
                        typeIndex = Integer.parseInt(String.valueOf(map.get("type")));
                        Integer score = String.valueOf(map.get("answer")).length() > 1 ? 1 : 0;

                        if (score == 0) {
                            questionType.setText("单选题");
                        } else {
                            questionType.setText("多选题");
                        }

                    }

                    adapter.setNewData(listSource.get(currentN - 1));

                    lastQuestion.setBackground(getResources().getDrawable(R.drawable.greeborder_btn));
                    lastQuestion.setTextColor(getResources().getColor(R.color.main_color_new));
                    // Reaching the last question turns this button into "提交试卷" in exam mode or
                    // "完成" in review mode.
                    if (currentN == allN) {
                        nextquestion.setBackground(getResources().getDrawable(R.drawable.greeborder_btn));
                        nextquestion.setTextColor(getResources().getColor(R.color.main_color_new));

                        if (viewType != 0) {
                            nextquestion.setBackground(getResources().getDrawable(R.drawable.greeborder_btn));
                            nextquestion.setTextColor(getResources().getColor(R.color.main_color_new));
                            nextquestion.setText("完成");
                            nextquestion.setTextSize(16);
                        } else {
                            nextquestion.setBackground(getResources().getDrawable(R.drawable.border_btn));
                            nextquestion.setTextColor(getResources().getColor(R.color.white_color));
                            nextquestion.setText("提交试卷");
                            nextquestion.setTextSize(16);

                        }
                    } else {
                        nextquestion.setBackground(getResources().getDrawable(R.drawable.border_btn));
                        nextquestion.setTextColor(getResources().getColor(R.color.white));
                    }
                } else {

                    // Last question: computes the final score and either submits or closes.
                    Intent in = new Intent();
                    // Deduplicates the correct-question indices. For example, succindex [0, 2, 2]
                    // becomes {0, 2}, so the score is the worth of questions 1 and 3, say 5 + 5 =
                    // 10.
                    HashSet<Integer> set1 = new HashSet<>(succindex);
                    List<Integer> listTemp = new ArrayList<>(set1);
                    // Deduplicated wrong-question indices, sent to the results screen.
                    HashSet<Integer> set = new HashSet<>(answerindex);
                    List<Integer> listTemp1 = new ArrayList<>(set);
                    score = 0;
                    for (int j = 0; j < listTemp.size(); j++) {
                        TestQuestionItem item = (TestQuestionItem) listSource.get(listTemp.get(j)).get(0);
                        score += item.getWorth();
                    }

                    if (viewType == 0) {


                        // The duration is endTime minus startTime as formatted by DateUtils,
                        // stored under the user's saved "ID" plus "testTime".
                        endTime = DateUtils.getCurrentDate();

                        String time = DateUtils.getDatePoor(DateUtils.stringToLong(endTime) - DateUtils.stringToLong(startTime));


                        new PreferenceUtils();
                        String Mystr = PreferenceUtils.getPrefString(context, "ID", "");

                        SPUtil.put(context, Mystr + "testTime", time);

                    }


                    if (viewType == 0) {
                        // The results map carries the question count, the score, the wrong indices
                        // and the course id. The full listSource, picList and the training extras
                        // go alongside it.
                        Map<String, Object> map = new HashMap<>();

                        map.put("allNum", listSource.size());
                        map.put("score", score);
                        map.put("answerindex", listTemp1);

                        map.put("ID", ID);


                        in.putExtra("picList", (Serializable) (picList));
                        in.putExtra("myMap", (Serializable) map);
                        in.putExtra("source", (Serializable) listSource);
                        in.putExtra("trainId", trainId);
                        in.putExtra("trainTitle", trainTitle);
                        in.setClass(JY_TestActivity.this, JXJY_ResultsActivity.class);

                        // This activity is not finished after starting the results screen.
                        startActivity(in);
                    } else {
                        // In review mode "完成" just closes the screen.
                        finish();

                    }


                }
            }
        });

    }

    /**
     * Presenter callback. what 0 means success, with obj holding the question maps; any other
     * value shows a retry toast and leaves no questions. The loading dialog closes either way.
     */
    @Override
    public void setViewContent(Message message) {
        promptDialog.dismiss();
        if (message.what == 0) {
            listSource.clear();
            dataSource.clear();
            tempList.clear();
            // Replaces the raw list, and allN becomes the real count; for example, 20 questions
            // show "/20".
            tempList = (List<Map<Object, Object>>) message.obj;
            allN = tempList.size();
            allNumTV.setText("/" + allN);

            // Passes 0 to each new TestQuestionItem and starts every option unselected.
            questionsData(0);

            // In a one-question exam the first question is also the last, so the button starts as
            // "提交试卷". With zero questions allN is 0, so it keeps its normal look.
            if (currentN == allN) {
                nextquestion.setBackground(getResources().getDrawable(R.drawable.greeborder_btn));
                nextquestion.setTextColor(getResources().getColor(R.color.main_color_new));

                if (viewType != 0) {
                    nextquestion.setBackground(getResources().getDrawable(R.drawable.greeborder_btn));
                    nextquestion.setTextColor(getResources().getColor(R.color.main_color_new));
                    nextquestion.setText("完成");
                    nextquestion.setTextSize(16);
                } else {
                    nextquestion.setBackground(getResources().getDrawable(R.drawable.border_btn));
                    nextquestion.setTextColor(getResources().getColor(R.color.white_color));
                    nextquestion.setText("提交试卷");
                    nextquestion.setTextSize(16);
                }
            } else {
                nextquestion.setBackground(getResources().getDrawable(R.drawable.border_btn));
                nextquestion.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            ToastUtils.show("请求失败，请重试");
        }
    }

    /**
     * The remaining TViewUpdate callbacks have no effect here.
     */
    @Override
    public void viewToBack(Message message) {

    }

    @Override
    public void viewGoNext(Message message) {

    }

    @Override
    public void setToastShow(String msg, int time) {

    }

    @Override
    public void setViewDataChange(Message message) {

    }

    @Override
    public void setViewShow(Message message) {

    }

    @Override
    public void setViewHide(Message message) {

    }

    /**
     * Converts every raw question in tempList into a list of option items appended to listSource,
     * then rebuilds the adapter on the current question. isClick is handed to each
     * TestQuestionItem constructor.
     */
    private void questionsData(int isClick) {
        List<Map> temp = new ArrayList<>();
        for (int j = 0; j < tempList.size(); j++) {
            Map<Object, Object> map = (Map<Object, Object>) tempList.get(j);  //获取一个实体
            List<TestQuestionItem> list = new ArrayList<>();
            // The header always reflects question currentN, not question j.
            Map<Object, Object> map1 = (Map<Object, Object>) tempList.get(currentN - 1);
            questionText.setText(String.valueOf(map1.get("question")));
            typeIndex = Integer.parseInt(String.valueOf(map1.get("type")));
            Integer score = String.valueOf(map1.get("answer")).length() > 1 ? 1 : 0;

            if (score == 0) {
                questionType.setText("单选题");
            } else {
                questionType.setText("多选题");
            }
            temp.clear();
            // Reads option1 to option6; null, empty and the literal "null" (what String.valueOf
            // gives for a missing key) are skipped.
            for (int i = 0; i < 6; i++) {
                String option = String.valueOf(map.get("option" + (i + 1)));
                if (option == null || option.equals("") || option.length() == 0 || option.equals("null")) {
                    continue;
                }
                Map<String, Object> map2 = new HashMap<>();
                map2.put("options", option);
                map2.put("question", String.valueOf(map.get("question")));
                map2.put("answer", String.valueOf(map.get("answer")));
                map2.put("worth", String.valueOf(map.get("worth")));
                map2.put("info", String.valueOf(map.get("info")));
                // score is reused here as a flag: 1 when the correct answer has more than one
                // letter, else 0.
                score = ((String) map2.get("answer")).length() > 1 ? 1 : 0;

                if (score == 0) {
                    map2.put("type", String.valueOf("单选题"));
                } else {
                    map2.put("type", String.valueOf("多选题"));
                }
                // The letter follows the option's slot, not the count of kept options: if option2
                // is missing, option3 is still labelled C.
                if (i == 0) {
                    map2.put("index", "A");
                } else if (i == 1) {
                    map2.put("index", "B");
                } else if (i == 2) {
                    map2.put("index", "C");
                } else if (i == 3) {
                    map2.put("index", "D");
                } else if (i == 4) {
                    map2.put("index", "E");
                } else if (i == 5) {
                    map2.put("index", "F");
                }
                temp.add(map2);
            }

            list.clear();
            for (int i = 0; i < temp.size(); i++) {
                Map<String, Object> map2 = temp.get(i);
                TestQuestionItem item = new TestQuestionItem(isClick);
                item.setQuestion((String) map2.get("question"));
                item.setAnswerText((String) map2.get("options"));
                item.setAnswerIndex((String) map2.get("index"));
                String succAnswer = (String) map2.get("answer"); // eg: AB

                // A multi-letter correct answer is split into characters and sorted; for example
                // "CA" becomes [A, C].
                if (succAnswer.length() > 1) {
                    List options = new ArrayList<>();
                    char[] chars = succAnswer.toCharArray();
                    for (int k = 0; k < chars.length; k++) {
                        options.add(chars[k]);
                    }
                    Collections.sort(options);
                    succAnswer = ListStringUtils.ListToString(options);
                }


                item.setSuccAnswer(succAnswer); // "AB" or "A" or "B" ...
                item.setMsgResult(StringUtils.isEmpty((String) map2.get("info")) ? "" : (String) map2.get("info"));
                // worth must be numeric: a missing value becomes "null" and parseInt throws
                // NumberFormatException.
                item.setWorth(Integer.parseInt((String) map2.get("worth")));
                item.setQuestionType((String) map2.get("type"));
                // Starts ungraded and unselected.
                item.setIsSucc("");
                item.setClick(false);
                list.add(item);
            }
            listSource.add(list);

        }

        createRV();
        // Skipped when tempList was empty, where createRV has already shown the empty view.
        if (!listSource.isEmpty()) {
            adapter.setNewData(listSource.get(currentN - 1));
        }
    }

    /**
     * Grades the question at currentN. For example, with correct answer "AC" and myAnswerStr "AC"
     * the index moves to succindex; any other string moves it to answerindex. An empty answer
     * counts as wrong unless the correct answer is empty too.
     */
    private void errorAnswer() {
        List<TestQuestionItem> errorList = listSource.get(currentN - 1);
        if (!errorList.get(0).getSuccAnswer().equals(myAnswerStr)) {
            succindex.removeAll(Collections.singleton(currentN - 1));
            answerindex.add(currentN - 1);
        } else {
            answerindex.removeAll(Collections.singleton(currentN - 1));
            succindex.add(currentN - 1);
        }

        // Stores the answer on every option item, so the navigation handlers can reload it from
        // get(0) later.
        List<TestQuestionItem> list1 = listSource.get(currentN - 1);
        int length = list1.size();
        for (int i = 0; i < length; i++) {
            TestQuestionItem item = list1.get(i);
            item.setMyAnswer(myAnswerStr);
        }
    }

    /**
     * Prepares the review on question currentN, which is 1 on entry. It sets allN from the passed
     * source, sets item type 1 on the current question's options, fills the header and footer, and
     * styles the next button.
     */
    private void chechAnswer(List<Integer> errorList) {
        allN = listSource.size();
        allNumTV.setText("/" + allN);

        List<TestQuestionItem> list = listSource.get(currentN - 1);

        for (int i = 0; i < list.size(); i++) {
            TestQuestionItem item = list.get(i);
            item.setItemType(1);
            questionText.setText(item.getQuestion());
            questionType.setText(item.questionType);
        }

        createRV();
        adapter.setNewData(listSource.get(currentN - 1));

        // The banner compares the given answer with the correct answer, sorting the correct
        // answer's letters when it has more than one.
        TestQuestionItem item1 = listSource.get(currentN - 1).get(0);
        String temp = item1.getSuccAnswer();
        if (temp.length() > 1) {
            List options = new ArrayList<>();
            options = ListStringUtils.StringToList1(temp);
            Collections.sort(options);
            temp = ListStringUtils.ListToString(options);
        }
        if (item1.getMyAnswer().equals(temp)) {
            answerType.setBackground(context.getResources().getDrawable(R.mipmap.succques));
            answerType.setText("回答正确");
        } else {
            answerType.setBackground(context.getResources().getDrawable(R.mipmap.errorques));
            answerType.setText("回答错误");
        }

        succAnswer.setText(item1.getSuccAnswer());
        resultMsg.setText(item1.getMsgResult());
        myAnswer.setText(item1.getMyAnswer());

        // A one-question review starts with the button on "完成".
        if (currentN == allN) {
            nextquestion.setBackground(getResources().getDrawable(R.drawable.greeborder_btn));
            nextquestion.setTextColor(getResources().getColor(R.color.main_color_new));

            nextquestion.setBackground(getResources().getDrawable(R.drawable.greeborder_btn));
            nextquestion.setTextColor(getResources().getColor(R.color.main_color_new));
            nextquestion.setText("完成");
            nextquestion.setTextSize(16);
        } else {
            nextquestion.setBackground(getResources().getDrawable(R.drawable.border_btn));
            nextquestion.setTextColor(getResources().getColor(R.color.white));
        }


    }


    //人脸识别
    private void faceCertificationAlert() {
        // Offers the face check. Okay opens TestCompareActivity with the stored id-card file path
        // saved under the user's "ID" plus "idCardFile"; cancel does nothing, leaving the user on
        // question 5. isSucc changes only through the event-bus subscribers above.
        new PreferenceUtils();
        String Mystr = PreferenceUtils.getPrefString(context, "ID", "");
        String idCard_backFile = (String) SPUtil.get(context, Mystr + "idCardFile", "");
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
                                intent.setClass(JY_TestActivity.this, TestCompareActivity.class);
                                startActivity(intent);
                            }
                        }, true)
                        .withClick(R.id.cancle, new View.OnClickListener() {  //id： 对应弹出view中的任意id，为其设置单独的事件
                            @Override
                            public void onClick(View v) {
                            }
                        }, true))
                .show();

    }


}
