/*
 * Runs a multiple-choice exam screen in one of two modes, picked by the intent's "type" extra.
 * With 0, it requests the exam for "vID" through ParkPresent and turns each returned question map
 * into a list of lettered option items in listSource. The user then picks options, and on the last
 * question the screen totals the worth of the right answers and opens RaiN_TestResultsActivity.
 * With any other value, it replays the "source" lists it receives, showing each recorded answer
 * beside the correct one. currentN is the shared 1-based position that both navigation handlers,
 * the option tap handler and errorAnswer index into, always as currentN - 1. createRV builds the
 * adapter, and in review mode the footer views, that the handlers then update.
 */
package com.obbeLio.AndroidApp.actiVitys.Account.Test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.obbeLio.AndroidApp.CellItem.Test.TestQuestionItem;
import com.obbeLio.AndroidApp.R;
import com.obbeLio.AndroidApp.adapters.Test.TestQuestionAdapter;
import com.obbeLio.AndroidApp.base.TViewUpdate;
import com.obbeLio.AndroidApp.base.imagepicker.USSelectImageActivity;
import com.obbeLio.AndroidApp.present.ParkPresent;
import com.obbeLio.AndroidApp.utils.ListStringUtils;
import com.obbeLio.AndroidApp.utils.WeiboDialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 考试试题
 *
 */
public class RaiN_TestQuestionActivity extends USSelectImageActivity implements TViewUpdate {
    private Context context = null;
    /**
     * 1-based position of the question on screen; every list lookup uses currentN - 1.
     */
    private Integer currentN = 1;
    /**
     * Starts at 10 only for the first label; setViewContent or chechAnswer replaces it with the
     * real question count.
     */
    private Integer allN = 10;
    /**
     * 0 means the exam is being taken; any other value means recorded answers are being reviewed.
     */
    private Integer viewType = 0;
    private TextView questionType,currentNumTV, allNumTV,questionText,lastQuestion,nextquestion,answerType,succAnswer,myAnswer;
    private RecyclerView answerRV;
    private View footerView;
    /**
     * One list of option items per question, in server order; the items of one question carry the
     * same question text, correct answer, worth and type.
     */
    private List<List<TestQuestionItem>> listSource = new ArrayList<>();
    private List<TestQuestionItem> adapterList = new ArrayList<>();
    /**
     * questionsData fills a local list of the same name, so this field is only ever cleared.
     */
    private List<TestQuestionItem> dataSource = new ArrayList<>();
    /**
     * Raw question maps from the server, read through the keys "question", "type", "answer",
     * "worth" and "option1" to "option6".
     */
    private List<Map<Object,Object>> tempList = new ArrayList<>();
    /**
     * Parsed "type" of the current question; 0 selects single-choice tap handling, any other value
     * multi-choice, independently of the single/multi label taken from the answer length.
     */
    private Integer typeIndex = 0;
    /**
     * Letter of the single-choice pick; optionsList1 holds the multi-choice picks kept in
     * ascending order.
     */
    private List<String> optionsList = new ArrayList<>();
    private List<String> optionsList1 = new ArrayList<>();
    /**
     * Joined letters of the current selection, which errorAnswer files when the question is left.
     */
    private String myAnswerStr = "";
    /**
     * Raised by the tap handler, but reset and recomputed from succindex on submit.
     */
    private Integer score = 0;
    /**
     * Zero-based indexes of wrongly answered questions.
     */
    private List<Integer> answerindex = new ArrayList<>();
    /**
     * Zero-based indexes of rightly answered questions; errorAnswer keeps each index in at most
     * one of this list and answerindex.
     */
    private List<Integer> succindex = new ArrayList<>();
    /**
     * In review mode, the summary map received from the results screen; its "answerindex" entry is
     * handed to chechAnswer.
     */
    private Map<String,Object> intentMap = new HashMap<>();
    private TestQuestionAdapter adapter;
    /**
     * Passed on unchanged to the results screen together with the answers.
     */
    private List<String>picList = new ArrayList<>();
    private String ID;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_question;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    public Context getContext() {
        return null;
    }




    @Override
    protected void initView() {
        context = this;
        parkPresent = new ParkPresent(this,this);
        questionType = (TextView)findViewById(R.id.questionType);
        currentNumTV = (TextView)findViewById(R.id.currentNum);
        allNumTV = (TextView)findViewById(R.id.allNum);
        questionText = (TextView)findViewById(R.id.questionText);
        answerRV = (RecyclerView)findViewById(R.id.answerRV);
        lastQuestion = (TextView)findViewById(R.id.lastQuestion);
        nextquestion = (TextView)findViewById(R.id.nextQuestion);
        // Shows "1" and "/10" until the real count arrives.
        currentNumTV.setText(String.valueOf(currentN));
        allNumTV.setText("/"+allN);
        Intent intent = getIntent();
        viewType = intent.getIntExtra("type",0);
        picList=(List<String>)intent.getSerializableExtra("picList");
        // Exam mode shows a loading dialog and asks the presenter for the questions; the reply
        // lands in setViewContent.
        if(viewType == 0){
            ID = intent.getStringExtra("vID");
            loadDialog = WeiboDialogUtils.createLoadingDialog(RaiN_TestQuestionActivity.this, "加载中...");
            parkPresent.examList(ID,context);
            // Nothing in this class makes the previous button visible again in exam mode.
            lastQuestion.setVisibility(View.INVISIBLE);
        }else {
            // Review mode takes the summary map and the per-question lists from the intent and
            // shows the first question at once, with no request.
            intentMap = (Map<String, Object>) intent.getSerializableExtra("myMap");
            listSource.clear();
            listSource = (List<List<TestQuestionItem>>)intent.getSerializableExtra("source");
            chechAnswer((List<Integer>)intentMap.get("answerindex"));
            lastQuestion.setVisibility(View.VISIBLE);

        }

    }

    @Override
    protected void initTitle() {
        final TextView textView = (TextView)findViewById(R.id.txtTitle);
        textView.setText("考试试题");
        final LinearLayout back = (LinearLayout)findViewById(R.id.bacBtn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes the screen without saving anything.
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        lastQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays on question 1 if already there.
                if(currentN > 1){
                    currentN--;
                }
                currentNumTV.setText(String.valueOf(currentN));
                // Stepping back means the next question exists, so the button returns to its plain
                // "下一题" look; the setClickable(false) below is undone by both branches at the end
                // of this handler.
                nextquestion.setBackground(getResources().getDrawable(R.drawable.border_btn));
                nextquestion.setText("下一题");
                nextquestion.setTextColor(getResources().getColor(R.color.white_color));
                nextquestion.setClickable(false);
                if(viewType != 0) {
                    TestQuestionItem item = listSource.get(currentN-1).get(0);
                    String succAnswer = item.getSuccAnswer();
                    // A multi-letter correct answer is put in ascending letter order before
                    // comparing, matching the sorted order in which picks are recorded.
                    if (succAnswer.length() > 1) {
                        List<Character> list = new ArrayList<>();
                        list = ListStringUtils.StringToList1(succAnswer);
                        Collections.sort(list); // 按自然排序的升序排列
                        succAnswer = ListStringUtils.ListToString(list);
                    }
                    if (item.getMyAnswer().equals(succAnswer)) {
                        answerType.setBackground(context.getResources().getDrawable(R.mipmap.succques));
                        answerType.setText("回答正确");
                    } else {
                        answerType.setBackground(context.getResources().getDrawable(R.mipmap.errorques));
                        answerType.setText("回答错误");
                    }
                    RaiN_TestQuestionActivity.this.succAnswer.setText(item.getSuccAnswer());
                    myAnswer.setText(item.getMyAnswer());
                    questionText.setText(item.getQuestion()+"");
                    questionType.setText(item.getQuestionType());
                }else {
                    // Exam mode reads the header from the raw map: a one-letter answer labels the
                    // question single choice, a longer one multiple choice.
                    Map<Object, Object> map = tempList.get(currentN - 1);
                    questionText.setText(map.get("question") + "");
                    typeIndex = Integer.parseInt(String.valueOf(map.get("type")));
                    Integer flag = 0;
                    if (String.valueOf(map.get("answer")).length() > 1) {
                        flag = 1;
                    }
                    if (flag == 0) {
                        questionType.setText("单选题");
                    } else {
                        questionType.setText("多选题");
                    }
                }
                // Shows the options of the new question with their earlier click flags intact.
                adapter.setNewData(listSource.get(currentN-1));
                // On the first question, previous is greyed and disabled; otherwise it is styled
                // active.
                if(currentN == 1){
                    lastQuestion.setBackground(getResources().getDrawable(R.drawable.gray_line_border));
                    lastQuestion.setTextColor(getResources().getColor(R.color.gray_color_new));
                    lastQuestion.setClickable(false);
                    nextquestion.setClickable(true);
                }else {
                    lastQuestion.setBackground(getResources().getDrawable(R.drawable.greeborder_btn));
                    lastQuestion.setTextColor(getResources().getColor(R.color.main_color_new));
                    lastQuestion.setClickable(true);
                    nextquestion.setClickable(true);
                }

            }
        });
        nextquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards presses before any question has been loaded.
                if (listSource.isEmpty()) {
                    return;
                }
                // Records the answer before the "choose first" check below; a refused press is
                // filed again when the question is left.
                if (viewType == 0) {
                    errorAnswer();
                }
                // Not yet on the last question: advance if something is picked.
                if (!currentN.equals(allN)) {
                    boolean flag = false;
                    lastQuestion.setClickable(true);
                    // At least one option of the current question must be flagged as clicked.
                    for (int i = 0; i < listSource.get(currentN - 1).size(); i++) {
                        if (listSource.get(currentN - 1).get(i).getClick()) {
                            flag = true;
                            break;
                        }
                    }
                    // Both selection lists are emptied even if the press is refused below;
                    // myAnswerStr keeps its value until the question changes.
                    optionsList1.clear();
                    optionsList.clear();
                    if (!flag) {
                        ToastUtils.show("请先选择答案");
                        return;
                    }
                    currentN++;
                    myAnswerStr = "";
                    currentNumTV.setText(String.valueOf(currentN));
                    if (viewType != 0) {
                        // Review mode compares the stored correct answer as is, without the
                        // sorting applied when stepping back or in chechAnswer.
                        TestQuestionItem item = listSource.get(currentN-1).get(0);
                        String succAnswer = item.getSuccAnswer();
                        if (item.getMyAnswer().equals(succAnswer)) {
                            answerType.setBackground(context.getResources().getDrawable(R.mipmap.succques));
                            answerType.setText("回答正确");
                        } else {
                            answerType.setBackground(context.getResources().getDrawable(R.mipmap.errorques));
                            answerType.setText("回答错误");
                        }
                        RaiN_TestQuestionActivity.this.succAnswer.setText(item.getSuccAnswer());
                        myAnswer.setText(item.getMyAnswer());
                        questionText.setText(item.getQuestion() + "");
                        questionType.setText(item.getQuestionType());
                    } else {
                        Map<Object, Object> map = tempList.get(currentN-1);
                        questionText.setText(map.get("question") + "");
                        typeIndex = Integer.parseInt(String.valueOf(map.get("type")));
                        Integer flag1 = 0;
                        if (String.valueOf(map.get("answer")).length() > 1) {
                            flag1 = 1;
                        }
                        if (flag1 == 0) {
                            questionType.setText("单选题");
                        } else {
                            questionType.setText("多选题");
                        }
                    }
                    adapter.setNewData(listSource.get(currentN-1));
                    lastQuestion.setBackground(getResources().getDrawable(R.drawable.greeborder_btn));
                    lastQuestion.setTextColor(getResources().getColor(R.color.main_color_new));
                    // On reaching the last question, review mode disables next, while exam mode
                    // turns it into the "提交试卷" submit button.
                    if (currentN.equals(allN)) {
                        nextquestion.setBackground(getResources().getDrawable(R.drawable.greeborder_btn));
                        nextquestion.setTextColor(getResources().getColor(R.color.main_color_new));
                        if (viewType != 0) {
                            nextquestion.setBackground(getResources().getDrawable(R.drawable.greeborder_btn));
                            nextquestion.setTextColor(getResources().getColor(R.color.main_color_new));
                            nextquestion.setClickable(false);
                        } else {
                            nextquestion.setBackground(getResources().getDrawable(R.drawable.border_btn));
                            nextquestion.setTextColor(getResources().getColor(R.color.white_color));
                            nextquestion.setText("提交试卷");
                            nextquestion.setTextSize(16f);
                        }
                    } else {
                        nextquestion.setBackground(getResources().getDrawable(R.drawable.border_btn));
                        nextquestion.setTextColor(getResources().getColor(R.color.white));
                    }
                } else if (viewType == 0) {
                    Intent intent = new Intent();
                    // The HashSet drops any duplicate indexes but does not keep order, so
                    // answerindex is sent in no set order.
                    HashSet set = new HashSet<>(succindex);
                    List data = new ArrayList(set);

                    HashSet set1 = new HashSet<>(answerindex);
                    List data1 = new ArrayList(set1);
                    // The score is rebuilt from the worth of each right question's first item; for
                    // example, right indexes {0, 3} with worth 5 and 10 give 15.
                    score = 0;
                    for (int i = 0; i < data.size(); i++) {

                        TestQuestionItem item = listSource.get((Integer) data.get(i)).get(0);
                        score += item.getWorth();
                    }
                    Map<String, Object> myMap = new HashMap<>();
                    // allNum is the number of questions, i.e. the size of listSource.
                    myMap.put("allNum", listSource.size());
                    myMap.put("score", score);
                    myMap.put("answerindex", data1);
                    myMap.put("ID",ID);
                    intent.putExtra("picList",(Serializable) picList);
                    intent.putExtra("myMap",(Serializable)myMap);
                    intent.putExtra("source",(Serializable)listSource);
                    intent.setClass(RaiN_TestQuestionActivity.this, RaiN_TestResultsActivity.class);
                    // This screen is not finished, so it stays under the results screen.
                    RaiN_TestQuestionActivity.this.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void setViewContent(Message msg) {
        // The dialog is closed whatever the reply.
        if(loadDialog != null){
            WeiboDialogUtils.closeDialog(loadDialog);
        }
        // Only what == 0 with a non-empty list counts as success; an empty list shows the failure
        // toast.
        if (msg.what == 0 && !((List) msg.obj).isEmpty()) {
            listSource.clear();
            dataSource.clear();
            tempList.clear();
            tempList = (List<Map<Object, Object>>) msg.obj;
            allN = tempList.size();
            allNumTV.setText("/"+allN);
            // Items built here get item type 0, the answering layout.
            questionsData(0);
        }else {
            ToastUtils.show("请求失败，请重试");
        }
    }

    @Override
    public void viewGoNext(Message msg) {

    }

    @Override
    public void viewToBack(Message msg) {

    }

    @Override
    public void setToastShow(String msg, int len) {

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


    /**
     * Turns every raw map in tempList into one list of option items appended to listSource, so
     * listSource index i matches tempList index i, then builds the adapter for currentN; type
     * becomes each item's type.
     */
    private void questionsData(int type) {
        List<Map<Object, Object>> temp = new ArrayList<>();

            for (int i = 0; i < tempList.size(); i++) {

        Map<Object, Object> map1;
           map1 = tempList.get(i);
                // A fresh list per question, so each listSource entry is its own list.
                List<TestQuestionItem> dataSource = new ArrayList<>();

        // The header is refreshed for currentN on every pass; each pass writes the same text.
        Map<Object, Object> map = tempList.get(currentN-1);
        questionText.setText(map.get("question")+"");
        // A missing "type" becomes "null" through String.valueOf and makes parseInt throw
        // NumberFormatException.
        typeIndex = Integer.parseInt(String.valueOf(map.get("type")));
        Integer flag = 0;
        if (String.valueOf(map.get("answer")).length()>1){
            flag = 1;
        }
        if (flag == 0){
            questionType.setText("单选题");
        }else {
            questionType.setText("多选题");
        }

         //新建一个map集合存储 答案1234  问题。答案字母
            temp.clear();
            // Up to six options, read from option1 to option6; a missing key yields the text
            // "null" and is skipped like an empty one.
            for (int j = 0;  j < 6; j++) {
                int index = j+1;
                String str = String.valueOf(map1.get("option"+index));
                if (str == null || str.equals("") || str.length() == 0 || str.equals("null")){
                }else {
                    Map<Object, Object> map2 = new HashMap<>();
                    map2.put("options", str);
                    map2.put("question", String.valueOf(map1.get("question")));
                    map2.put("answer", String.valueOf(map1.get("answer")));
                    map2.put("worth", String.valueOf(map1.get("worth")));
                    Integer flag1 = 0;
                    if (((String) map2.get("answer")).length() > 1) {
                        flag1 = 1;
                    }
                    if (flag1 == 0) {
                        map2.put("type", String.valueOf("单选题"));
                    } else {
                        map2.put("type", String.valueOf("多选题"));
                    }
                    // The letter follows the slot, not the count of kept options: if only option1
                    // and option3 exist, they become A and C.
                    if (j == 0) {
                        map2.put("index", "A");
                    } else if (j == 1) {
                        map2.put("index", "B");
                    } else if (j == 2) {
                        map2.put("index", "C");
                    } else if (j == 3) {
                        map2.put("index", "D");
                    } else if (j == 4) {
                        map2.put("index", "E");
                    } else if (j == 5) {
                        map2.put("index", "F");
                    }
                    temp.add(map2);
                }
            }

                dataSource.clear();
                for (int k = 0; k < temp.size(); k++) {
                    Map<Object, Object> map2 = temp.get(k);
                    TestQuestionItem item = new TestQuestionItem(type);
                    item.setQuestion((String) map2.get("question"));
                    item.setAnswerText((String) map2.get("options"));
                    item.setAnswerIndex((String) map2.get("index"));
                    // 对应答案字段
                    String answer = (String) map2.get("answer");
                    // A multi-letter correct answer is sorted by character, so "DB" is stored in
                    // the order B, D, the order in which the tap handler records picks.
                    if (answer.length() > 1) {
                        List<Character> list1 = new ArrayList<>();
                        char[] chars = answer.toCharArray();
                        for (int x = 0; x < chars.length; x++) {//数组长度就是字符串长度
                            list1.add(chars[x]);
                        }
                        Collections.sort(list1); // 按自然排序的升序排列
                        answer = ListStringUtils.ListToString(list1);
                    }
                    item.setSuccAnswer(answer);
                    // A missing or non-numeric worth makes parseInt throw NumberFormatException.
                    item.setWorth(Integer.parseInt((String) map2.get("worth")));
                    item.setQuestionType((String) map2.get("type"));
                    // Every item starts marked "0" before any choice is made.
                    item.setIsSucc("0");//0:正确 1，错误
                    item.setClick(false);
                    dataSource.add(item);
                }
                listSource.add(dataSource);
            }
            // The adapter is built only once all questions exist, showing the question at
            // currentN.
            createRV();
            adapter.setNewData(listSource.get(currentN-1));
    }




    /**
     * Files the current question under wrong or right by comparing myAnswerStr with its correct
     * answer, in place of an earlier filing. It then stores myAnswerStr on every option of that
     * question.
     */
    private void errorAnswer(){
        List<TestQuestionItem> list = listSource.get(currentN-1);
        // Integer.valueOf makes these remove(Object) calls drop the value, not the element at that
        // position; with currentN 3, the value 2 is removed wherever it sits.
        answerindex.remove(Integer.valueOf(currentN-1));
        succindex.remove(Integer.valueOf(currentN-1));

        // The question counts as right only if the recorded letters equal the stored correct
        // answer exactly.
        if (!list.get(0).getSuccAnswer().equals(myAnswerStr)){
            answerindex.add(currentN-1);
        }else {
            succindex.add(currentN-1);
        }
        List<TestQuestionItem> list1 = listSource.get(currentN-1);
        for (int j = 0; j < list1.size(); j++) {
            list1.get(j).setMyAnswer(myAnswerStr);
        }
    }

    private void createRV(){
        if(adapterList != null){
            adapterList.clear();
        }
        // Each call makes a new adapter over the current question's option list.
        adapter = new TestQuestionAdapter(listSource.get(currentN-1),context);
        answerRV.setAdapter(adapter);
        // Only review mode inflates the footer; answerType, succAnswer and myAnswer stay null in
        // exam mode, and the navigation handlers touch them only when viewType != 0.
        if (viewType != 0) {
            footerView = LayoutInflater.from(this).inflate(R.layout.layout_testqustion_2, null, false);
            answerType = footerView.findViewById(R.id.answerType);
            succAnswer = footerView.findViewById(R.id.succIndex);
            myAnswer = footerView.findViewById(R.id.MyIndex);
            adapter.setFooterView(footerView);
        }
        answerRV.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Review mode is read-only, so taps change nothing.
                if(viewType != 0) {
                    return;
                }
                // The tapped option is toggled; in single-choice mode every other option is
                // cleared.
                for (int i = 0; i < listSource.get(currentN-1).size(); i++) {
                    TestQuestionItem item = listSource.get(currentN-1).get(i);
                    if(i == position){
                        Boolean choose = item.getClick();
                        item.setClick(!choose);
                        if(typeIndex == 0){
                            // Only a new selection is recorded; tapping the selected option again
                            // just unflags it, and myAnswerStr keeps its letter.
                            if(!choose){
                                optionsList.clear();
                                optionsList.add(item.getAnswerIndex());
                                myAnswerStr="";
                                myAnswerStr = ListStringUtils.ListToString(optionsList);
                                item.setMyAnswer(myAnswerStr);
                                item.setMyAnsList(optionsList);
                                if(item.getSuccAnswer().equals(myAnswerStr)){
                                    item.setIsSucc("0");//0:正确 1，错误
                                    // Each correct selection adds its worth again, but submit
                                    // discards this running score.
                                    score = score+item.getWorth();
                                }else {
                                    item.setIsSucc("1"); // 错误
                                }

                            }
                        }else {
                            // Unselecting in multi-choice removes that letter and rebuilds the
                            // joined answer from the rest.
                            if(choose){
                                for(int x = 0;x<optionsList1.size();x++){
                                    String option = String.valueOf(optionsList1.get(x));
                                    if(option.equals(String.valueOf(item.getAnswerIndex()))){
                                        optionsList1.remove(option);
                                    }
                                }
                                myAnswerStr="";

                                myAnswerStr = ListStringUtils.ListToString(optionsList1);
                                item.setMyAnswer(myAnswerStr);
                                if(item.getSuccAnswer().equals(myAnswerStr)){
                                    item.setIsSucc("0");//0:正确 1，错误
                                    score = score+item.getWorth();
                                }else {
                                    item.setIsSucc("1"); // 错误
                                }
                            }else {
                                // Selecting adds the letter and re-sorts, so picking C then A
                                // leaves A, C.
                                optionsList1.add(item.getAnswerIndex());
                                myAnswerStr="";
                                Collections.sort(optionsList1);
                                myAnswerStr = ListStringUtils.ListToString(optionsList1);
                                item.setMyAnswer(myAnswerStr);
                                item.setMyAnsList(optionsList1);
                                if(item.getSuccAnswer().equals(myAnswerStr)){
                                    item.setIsSucc("0");//0:正确 1，错误
                                    score = score+item.getWorth();
                                }else {
                                    item.setIsSucc("1"); // 错误
                                }
                            }
                        }
                    }else {
                        // Multi-choice leaves the other options' flags as they are.
                        if(typeIndex == 0){
                            item.setClick(false);
                        }
                    }

                }

                // All rows are redrawn, since a single-choice tap can change several flags.
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Sets up review mode from the received listSource: count label, first question's header, the
     * adapter with footer, and the right/wrong badge. data is not read.
     */
    private void chechAnswer(List<Integer> data){
        allN = listSource.size();
        allNumTV.setText("/"+allN);
        List<TestQuestionItem> list = listSource.get(currentN-1);
        // Only the current question's items are switched to item type 1 here.
        for (int i = 0; i < list.size(); i++) {
            TestQuestionItem item = list.get(i);
            item.setItemType(1);
            questionText.setText(item.getQuestion());
            questionType.setText(item.questionType);
        }
        // createRV must run before the lines below, since it inflates the footer views they fill.
        createRV();
        adapter.setNewData(listSource.get(currentN-1));
        TestQuestionItem item = listSource.get(currentN-1).get(0);
        String succAnswer = item.getSuccAnswer();
        if (succAnswer.length() > 1){
            List<Character> list1 = new ArrayList<>();
            list1 = ListStringUtils.StringToList1(succAnswer);
            Collections.sort(list1); // 按自然排序的升序排列
            succAnswer = ListStringUtils.ListToString(list1);

        }
        // The badge compares the recorded answer with the correct answer in sorted letter order.
        if(item.getMyAnswer().equals(succAnswer)){
            answerType.setBackground(context.getResources().getDrawable(R.mipmap.succques));
            answerType.setText("回答正确");
        }else {
            answerType.setBackground(context.getResources().getDrawable(R.mipmap.errorques));
            answerType.setText("回答错误");
        }
        RaiN_TestQuestionActivity.this.succAnswer.setText(item.getSuccAnswer());
        myAnswer.setText(item.getMyAnswer());

    }

}
