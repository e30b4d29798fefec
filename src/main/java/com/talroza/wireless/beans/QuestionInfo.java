/*
 * Describes one exercise question together with the user's response to it, as one Serializable
 * bean: text and material, media, several option lists, grading fields, and the user's answer,
 * recording and score. Questions can nest, because groups holds child QuestionInfo objects, which
 * may have groups of their own. Every method is a plain getter or setter, so no field is derived
 * from another, and the caller decides which option lists and answer fields apply to a given
 * question.
 */
package com.talroza.wireless.beans;

import com.talroza.wireless.fragments.QuestionVideo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionInfo implements Serializable {

	/**
	 * qtype is a String, while bigType, stype, schotype, virtualType and the two subsBtype fields
	 * are ints; none of them is interpreted here, and the ints stay 0 until they are set.
	 */
	private String qtype;
	private ArrayList<String> pics;
	/**
	 * answer, answers and correctAnswer are three separate strings with no link between them, so
	 * setting one leaves the others unchanged; code that reads the expected answer must agree with
	 * the code that filled it on which field is used.
	 */
	private String answer;
	private String audio;
	private int bigType;
	private String category;
	private String commentsItems;
	/**
	 * hasComment is independent of commentsItems and commentsWhole, so it can be false while those
	 * strings are non-null, or true while both are null.
	 */
	private boolean hasComment;
	private String content;
	/**
	 * correctPercent is kept as text, not as a number, so any arithmetic needs parsing first, and
	 * its format is whatever the setter was given.
	 */
	private String correctPercent;

	private String answers;
	private String commentsWhole;
	private int degree;
	private int optionId;
	private String readingMaterial;
	private String rkey;
	private int schotype;
	/**
	 * score and userScore are separate ints that are never compared here, and both default to 0,
	 * so a zero userScore alone cannot tell an ungraded question from one that scored zero.
	 */
	private int score;
	private int stype;
	private int virtualType;
	private String posInp;
	/**
	 * Serializing a question with a non-empty videos list also serializes each QuestionVideo, and
	 * the same holds for every nested bean type here; each must be Serializable, or writing fails
	 * with NotSerializableException.
	 */
	private List<QuestionVideo> videos;

	private int id;
	private boolean mulChoice;
	/**
	 * optStates is kept apart from options, and nothing here keeps the two lists the same length,
	 * so code that indexes one by the other's position must check their sizes itself.
	 */
	private List<Integer> optStates;
	private List<WorkOption> options;
	private String readingMaterialTrs;
	private int subsBtype1;
	private int subsBtype2;
	private String title;
	private String correctAnswer;
	private String userPic;
	private String userInputAnswer;
	private int userScore;
	private String zhenti;

	private String instructionLabel;

	private String instructionDescription;

	private int timeoutWords;
	/**
	 * userChoicedOptionId is a list, so several choices can be recorded, unlike the single int
	 * optionId; the list starts null rather than empty, and it is stored by reference.
	 */
	private List<Integer> userChoicedOptionId;

	/**
	 * optionsT2 is a list separate from options, and each OptionsT2 carries its own user choice
	 * and correctness flag, apart from the question-level userChoicedCorrect.
	 */
	private List<OptionsT2> optionsT2;

	/**
	 * isDid defaults to false and no other setter changes it, so filling userInputAnswer or
	 * userChoicedOptionId leaves it as it was.
	 */
	private boolean isDid;

	private List<String> wordsCheckpointsList;
	private List<String> sentenceCheckpointsList;

	private String listenWords;
	private String checkpointParses;
	private String checkpoint;

	/**
	 * This flag is stored, not computed from userChoicedOptionId and options, so whoever records
	 * the choice must set it too.
	 */
	private boolean userChoicedCorrect;
	private String userRecordAudio;

	private int userRecordAudioDuration;
	private String guide;
	private String titlePic;
	/**
	 * groups holds child questions of this same class, so the data can nest to any depth; the list
	 * starts null, and serialization writes every nested question along with its parent.
	 */
	private List<QuestionInfo> groups;
	private List<MultipartBlank> multipartBlanks;

	public List<MultipartBlank> getMultipartBlanks() {
		return multipartBlanks;
	}

	public void setMultipartBlanks(List<MultipartBlank> multipartBlanks) {
		this.multipartBlanks = multipartBlanks;
	}

	public String getAnswer() {
		return answer;
	}

	public String getAnswers() {
		return answers;
	}

	public String getAudio() {
		return audio;
	}

	public int getBigType() {
		return bigType;
	}

	public String getCategory() {
		return category;
	}

	public String getCheckpoint() {
		return checkpoint;
	}

	public String getCheckpointParses() {
		return checkpointParses;
	}

	public String getCommentsItems() {
		return commentsItems;
	}

	public String getCommentsWhole() {
		return commentsWhole;
	}

	public String getContent() {
		return content;
	}

	public String getCorrectAnswer() {
		return correctAnswer;
	}

	public String getCorrectPercent() {
		return correctPercent;
	}

	public int getDegree() {
		return degree;
	}

	public List<QuestionInfo> getGroups() {
		return groups;
	}

	public String getGuide() {
		return guide;
	}

	public int getId() {
		return id;
	}

	public String getInstructionDescription() {
		return instructionDescription;
	}

	public String getInstructionLabel() {
		return instructionLabel;
	}

	public String getListenWords() {
		return listenWords;
	}

	public List<Integer> getOptStates() {
		return optStates;
	}

	public int getOptionId() {
		return optionId;
	}

	public List<WorkOption> getOptions() {
		return options;
	}

	public List<OptionsT2> getOptionsT2() {
		return optionsT2;
	}

	/**
	 * Returns the same ArrayList that setPics stored, not a copy, so any change the caller makes
	 * alters this question's data.
	 */
	public ArrayList<String> getPics() {
		return pics;
	}

	public String getPosInp() {
		return posInp;
	}

	public String getQtype() {
		return qtype;
	}

	public String getReadingMaterial() {
		return readingMaterial;
	}

	public String getReadingMaterialTrs() {
		return readingMaterialTrs;
	}

	public String getRkey() {
		return rkey;
	}

	public int getSchotype() {
		return schotype;
	}

	public int getScore() {
		return score;
	}

	public List<String> getSentenceCheckpointsList() {
		return sentenceCheckpointsList;
	}

	public int getStype() {
		return stype;
	}

	public int getSubsBtype1() {
		return subsBtype1;
	}

	public int getSubsBtype2() {
		return subsBtype2;
	}

	public int getTimeoutWords() {
		return timeoutWords;
	}

	public String getTitle() {
		return title;
	}

	public String getTitlePic() {
		return titlePic;
	}

	public List<Integer> getUserChoicedOptionId() {
		return userChoicedOptionId;
	}

	public String getUserInputAnswer() {
		return userInputAnswer;
	}

	public String getUserPic() {
		return userPic;
	}

	public String getUserRecordAudio() {
		return userRecordAudio;
	}

	public int getUserRecordAudioDuration() {
		return userRecordAudioDuration;
	}

	public int getUserScore() {
		return userScore;
	}

	public List<QuestionVideo> getVideos() {
		return videos;
	}

	public int getVirtualType() {
		return virtualType;
	}

	public List<String> getWordsCheckpointsList() {
		return wordsCheckpointsList;
	}

	public String getZhenti() {
		return zhenti;
	}

	public boolean isDid() {
		return isDid;
	}

	public boolean isHasComment() {
		return hasComment;
	}

	public boolean isMulChoice() {
		return mulChoice;
	}

	public boolean isUserChoicedCorrect() {
		return userChoicedCorrect;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setAnswers(String answers) {
		this.answers = answers;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public void setBigType(int bigType) {
		this.bigType = bigType;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCheckpoint(String checkpoint) {
		this.checkpoint = checkpoint;
	}

	public void setCheckpointParses(String checkpointParses) {
		this.checkpointParses = checkpointParses;
	}

	public void setCommentsItems(String commentsItems) {
		this.commentsItems = commentsItems;
	}

	public void setCommentsWhole(String commentsWhole) {
		this.commentsWhole = commentsWhole;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCorrectAnswer(String correctAnswer) {
		this.correctAnswer = correctAnswer;
	}

	public void setCorrectPercent(String correctPercent) {
		this.correctPercent = correctPercent;
	}

	public void setDegree(int degree) {
		this.degree = degree;
	}

	public void setDid(boolean isDid) {
		this.isDid = isDid;
	}

	public void setGroups(List<QuestionInfo> groups) {
		this.groups = groups;
	}

	public void setGuide(String guide) {
		this.guide = guide;
	}

	public void setHasComment(boolean hasComment) {
		this.hasComment = hasComment;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInstructionDescription(String instructionDescription) {
		this.instructionDescription = instructionDescription;
	}

	public void setInstructionLabel(String instructionLabel) {
		this.instructionLabel = instructionLabel;
	}

	public void setListenWords(String listenWords) {
		this.listenWords = listenWords;
	}

	public void setMulChoice(boolean mulChoice) {
		this.mulChoice = mulChoice;
	}

	public void setOptStates(List<Integer> optStates) {
		this.optStates = optStates;
	}

	public void setOptionId(int optionId) {
		this.optionId = optionId;
	}

	public void setOptions(List<WorkOption> options) {
		this.options = options;
	}

	public void setOptionsT2(List<OptionsT2> optionsT2) {
		this.optionsT2 = optionsT2;
	}

	public void setPics(ArrayList<String> pics) {
		this.pics = pics;
	}

	public void setPosInp(String posInp) {
		this.posInp = posInp;
	}

	public void setQtype(String qtype) {
		this.qtype = qtype;
	}

	public void setReadingMaterial(String readingMaterial) {
		this.readingMaterial = readingMaterial;
	}

	public void setReadingMaterialTrs(String readingMaterialTrs) {
		this.readingMaterialTrs = readingMaterialTrs;
	}

	public void setRkey(String rkey) {
		this.rkey = rkey;
	}

	public void setSchotype(int schotype) {
		this.schotype = schotype;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSentenceCheckpointsList(List<String> sentenceCheckpointsList) {
		this.sentenceCheckpointsList = sentenceCheckpointsList;
	}

	public void setStype(int stype) {
		this.stype = stype;
	}

	public void setSubsBtype1(int subsBtype1) {
		this.subsBtype1 = subsBtype1;
	}

	public void setSubsBtype2(int subsBtype2) {
		this.subsBtype2 = subsBtype2;
	}

	public void setTimeoutWords(int timeoutWords) {
		this.timeoutWords = timeoutWords;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitlePic(String titlePic) {
		this.titlePic = titlePic;
	}

	public void setUserChoicedCorrect(boolean userChoicedCorrect) {
		this.userChoicedCorrect = userChoicedCorrect;
	}

	public void setUserChoicedOptionId(List<Integer> userChoicedOptionId) {
		this.userChoicedOptionId = userChoicedOptionId;
	}

	public void setUserInputAnswer(String userInputAnswer) {
		this.userInputAnswer = userInputAnswer;
	}

	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}

	public void setUserRecordAudio(String userRecordAudio) {
		this.userRecordAudio = userRecordAudio;
	}

	public void setUserRecordAudioDuration(int userRecordAudioDuration) {
		this.userRecordAudioDuration = userRecordAudioDuration;
	}

	public void setUserScore(int userScore) {
		this.userScore = userScore;
	}

	public void setVideos(List<QuestionVideo> videos) {
		this.videos = videos;
	}

	public void setVirtualType(int virtualType) {
		this.virtualType = virtualType;
	}

	public void setWordsCheckpointsList(List<String> wordsCheckpointsList) {
		this.wordsCheckpointsList = wordsCheckpointsList;
	}

	public void setZhenti(String zhenti) {
		this.zhenti = zhenti;
	}

}
