/*
 * Holds one question's record: its content, image and type, the correct and given answers with
 * their timing, and class-wide figures such as how many answered and how many got it right. Every
 * field is a String that stays null until its setter runs, and no accessor parses, checks or
 * derives anything.
 */
package com.sollavel.parents.activity.smartclass.bean;

public class SmartClassListItemBean {

/*
6. 题目端 answerCorrectCount,  答对人数
7. answerTotalCount,回答题目人数
8. answerCorrectRate 答对率
9. standardAnswerTime, 规定答题时常
10. actualAnswerTime  实际答题时常
11. knowledge : 知识点

*/
    private String questType;  //题目类型
    /**
     * Identifies the question; nothing here enforces uniqueness within a list.
     */
    private String topicId;
    private String answerTime;
    /**
     * correctAnswer and actualAnswer are stored separately, and isCorrect is not derived by
     * comparing them. All three must come from the same source to agree.
     */
    private String correctAnswer;
    private String actualAnswer;
    /**
     * This is a String rather than a boolean, so callers compare its text instead of testing it
     * directly.
     */
    private String isCorrect;  //是否答对
    private String questionLimbText;
    private String questContent;
    private String questImgUrl;

    /**
     * These class-wide figures are independent fields. Setting answerCorrectCount to "3" and
     * answerTotalCount to "4" leaves answerCorrectRate unchanged, because nothing here turns 3 out
     * of 4 into a rate.
     */
    private String answerTotalCount;
    private String answerCorrectCount;
    private String answerCorrectRate; //答对率
    /**
     * The standard and actual times are separate raw strings, so any comparison between them needs
     * both parsed first.
     */
    private String standardAnswerTime; //规定答题时间
    private String actualAnswerTime;   //实际答题时间

    public String getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    /**
     * This field is declared after its accessors, unlike the other fields; the order has no
     * effect.
     */
    private String knowledge ;//知识点




    public String getQuestType() {
        return questType;
    }

    public void setQuestType(String questType) {
        this.questType = questType;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getActualAnswer() {
        return actualAnswer;
    }

    public void setActualAnswer(String actualAnswer) {
        this.actualAnswer = actualAnswer;
    }

    public String getQuestContent() {
        return questContent;
    }

    public void setQuestContent(String questContent) {
        this.questContent = questContent;
    }

    public String getQuestImgUrl() {
        return questImgUrl;
    }

    public void setQuestImgUrl(String questImgUrl) {
        this.questImgUrl = questImgUrl;
    }

    public String getAnswerTotalCount() {
        return answerTotalCount;
    }

    public void setAnswerTotalCount(String answerTotalCount) {
        this.answerTotalCount = answerTotalCount;
    }

    public String getAnswerCorrectCount() {
        return answerCorrectCount;
    }

    public void setAnswerCorrectCount(String answerCorrectCount) {
        this.answerCorrectCount = answerCorrectCount;
    }

    public String getAnswerCorrectRate() {
        return answerCorrectRate;
    }

    public void setAnswerCorrectRate(String answerCorrectRate) {
        this.answerCorrectRate = answerCorrectRate;
    }

    public String getStandardAnswerTime() {
        return standardAnswerTime;
    }

    public void setStandardAnswerTime(String standardAnswerTime) {
        this.standardAnswerTime = standardAnswerTime;
    }

    public String getActualAnswerTime() {
        return actualAnswerTime;
    }

    public void setActualAnswerTime(String actualAnswerTime) {
        this.actualAnswerTime = actualAnswerTime;
    }


    public String  getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(String isCorrect) {
        this.isCorrect = isCorrect;
    }


    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getQuestionLimbText() {
        return questionLimbText;
    }

    public void setQuestionLimbText(String questionLimbText) {
        this.questionLimbText = questionLimbText;
    }
}
