/*
 * Builds and sends answer-submission requests for several kinds of exercise: exam and practice
 * questions, H5 workbook questions, course practice, course word tests, study tasks and word
 * tests. Each full method fills a multipart body with form fields and, alongside it, a JSON object
 * holding the same values as strings. It wraps the body in a BkzRequestParams and POSTs it through
 * HttpUtil. The listener it passes is specific to the endpoint and receives the caller's
 * HttpRequestListener and that JSON log. Shorter overloads funnel into the full methods, passing
 * null or -1 for inputs they do not use. saveHttpRequest separately stores a URL and a parameter
 * string in a local table.
 */
package com.talroza.wireless.utils;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.TKOnlineApplication;
import com.talroza.wireless.beans.HttpRequestInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 答案检查相关api
 */
public class QuestionSubmitUtil {
    /** 考试类型-- 真题模考*/
    public static final int TYPE_EXERCISE_EXAM = 1;
    /** 考试类型-- 专项练习*/
    public static final int TYPE_EXERCISE_COMMON = 2;

    /**
     * 真题-专项-提交答案
     * @param id 题目id
     * @param virtualFlag 音频时长
     * @param answer 音频文件
     */
    public static void checkExamAnswer(int type ,int id,String answer,int virtualFlag) {
        // Delegates to the full method with answer in the audioPath slot and virtualFlag in the
        // audioDuration slot, matching the javadoc's meaning of these parameters. Text answer and
        // oids are null, so only the audio branch can add a field after id, and no listener is
        // passed on.
        checkExamAnswer(type,id,null,null,-1,answer,virtualFlag, null);
    }

    /**
     * @param listener HTTP请求（提交答案）回调对象
     */
    public static void checkExamAnswer(int type ,int id,String answer,int virtualFlag,HttpRequestListener listener) {
        // Here answer is sent as a text answer and virtualFlag stays a flag. The audio path is
        // null, and the -1 duration means no audio_duration field is added.
        checkExamAnswer(type,id,answer,null,virtualFlag,null,-1, listener);
    }

    public static void checkExamAnswer(int type ,int id,List<Integer> oids) {
        // Submits option ids only. If the list is empty, nothing but id is sent, because the oid
        // branch needs size > 0 and answer and audioPath are both null here.
        checkExamAnswer(type,id,null,oids,-1,null,-1, null);
    }
    /**
     * 真题-专项-提交答案
     * @param id 题目id
     * @param oids 答案id集合
     */
    public static void checkExamAnswer(int type ,int id,String answer,List<Integer> oids,int virtualFlag,String audioPath,int audioDuration, HttpRequestListener listener) {
        // paramsLog records each field as it is added to the multipart body, and it is handed to
        // the listener instead of the body itself.
        JSONObject paramsLog = new JSONObject();

        HttpUtil httpUtils = new HttpUtil();
        BkzRequestParams encryptedParams = new BkzRequestParams();
        MultipartEntity params = new MultipartEntity();
        // An exception from addPart or a StringBody constructor is only printed. The body keeps
        // the fields added before the failure, and the request is still sent.
        try {
            params.addPart("id", new StringBody(String.valueOf(id)));
            paramsLog.put("id", String.valueOf(id));
            // Only one kind of answer is sent, checked in this order: a non-empty oids list, then
            // a non-empty text answer, then an audio path. For oids [3, 7] the body gets two parts
            // both named "oid", and the log gets {"oid":[{"oid":"3"},{"oid":"7"}]}.
            if(oids != null && oids.size() > 0){
                JSONArray oidArray = new JSONArray();
                for(Integer i : oids){
                    params.addPart("oid", new StringBody(i + ""));

                    JSONObject oidItem = new JSONObject();
                    oidItem.put("oid", i + "");
                    oidArray.put(oidItem);
                }
                paramsLog.put("oid", oidArray);
            }else if(!StringUtils.isEmpty(answer)){
                params.addPart("answer", new StringBody(answer));
                paramsLog.put("answer", answer);
                // Any nonzero flag, including a negative one, sends virtual_type "1"; the flag's
                // own value is never sent.
                if(virtualFlag != 0){
                    params.addPart("virtual_type", new StringBody("1"));
                    paramsLog.put("virtual_type", "1");
                }
            }else if(!StringUtils.isEmpty(audioPath)){
                // A path containing "http" anywhere is sent as text. Any other path is uploaded as
                // a file only if it exists; if it does not, no audio part is added, but the log
                // still records the path.
                if(audioPath.contains("http")){
                    params.addPart("audio", new StringBody(audioPath));
                }else{
                    File audioFile = new File(audioPath);
                    if(audioFile.exists()){
                        params.addPart("audio", new FileBody(audioFile));
                    }
                }
                paramsLog.put("audio", audioPath);
                // -1 is the value the overloads pass when there is no duration, so audio_duration
                // is left out in that case.
                if(audioDuration != -1){
                    params.addPart("audio_duration", new StringBody(audioDuration + ""));
                    paramsLog.put("audio_duration", audioDuration + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        encryptedParams.setBodyEntity(params);
        String url = null;
        // type picks the endpoint: TYPE_EXERCISE_EXAM (1) posts to the real-exam check URL and
        // TYPE_EXERCISE_COMMON (2) to the common answer URL.
        if(type==TYPE_EXERCISE_EXAM){
            url = AppConfig.URL_CHECK_REALEXAM;
        }else if(type==TYPE_EXERCISE_COMMON){
            url = AppConfig.URL_CHECK_ANSWER_COMMON;
        }
        // This listener receives the exercise type rather than the URL, alongside the caller's
        // listener and the log.
        httpUtils.send(HttpMethod.POST, url, encryptedParams, new RealExamSubmitListener(listener, type, paramsLog));
    }
    /**
     * 练习册、词汇作业-完整题型-提交答案(照片)
     * @param taskId 作业id
     * @param examId 试卷id
     * @param id 题目id
     * @param picPath 照片本地地址
     */
    public static void checkH5QuestionH5Answer(String taskId,String examId,int id,String picPath,HttpRequestListener listener) {
        JSONObject paramsLog = new JSONObject();

        String url = AppConfig.URL_CHECK_ANSWER_MOKAO;
        HttpUtil httpUtils = new HttpUtil();
        BkzRequestParams encryptedParams = new BkzRequestParams();
        MultipartEntity params = new MultipartEntity();
        try {
            // hwid and examid are optional and are added only when non-empty; id is always sent.
            if(!StringUtils.isEmpty(taskId)){
                params.addPart("hwid", new StringBody(taskId));
                paramsLog.put("hwid", taskId);
            }
            if(!StringUtils.isEmpty(examId)){
                params.addPart("examid", new StringBody(examId));
                paramsLog.put("examid", examId);
            }
            params.addPart("id", new StringBody(id + ""));
            paramsLog.put("id", id + "");
            // A picture path containing "http" is sent as text. Any other non-empty path is
            // attached as a file directly, without the exists() check used for audio.
            if(!StringUtils.isEmpty(picPath) && picPath.contains("http")){
                params.addPart("pic", new StringBody(picPath));
            }else if(!StringUtils.isEmpty(picPath)){
                params.addPart("pic", new FileBody(new File(picPath)));
            }
            // The pic key is logged even when picPath is null or empty and no pic part was added.
            paramsLog.put("pic", picPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        encryptedParams.setBodyEntity(params);

        httpUtils.send(HttpMethod.POST, url, encryptedParams, new CompleteAnswerSubmitListener(listener, url, paramsLog));
    }
    /**
     * 练习册、词汇作业-完整题型-h5选择题
     * @param taskId 作业id
     * @param examId 试卷id
     * @param id 题目id
     * @param oids 答案id集合
     */
    public static void checkH5QuestionH5Answer(String taskId,String examId,int id,List<Integer> oids,String answer,String muls,HttpRequestListener listener) {
        // Delegates with no audio path, so only the answer, muls or oid branches can apply.
        checkH5QuestionH5Answer(taskId, examId, id, oids, answer, muls, null, 0, listener);
    }
    public static void checkH5QuestionH5Answer(String taskId,String examId,int id,List<Integer> oids,String answer,String muls,String audioPath,int audioDuration,HttpRequestListener listener) {
        JSONObject paramsLog = new JSONObject();

        String url = AppConfig.URL_CHECK_ANSWER_MOKAO;
        HttpUtil httpUtils = new HttpUtil();
        BkzRequestParams encryptedParams = new BkzRequestParams();
        MultipartEntity params = new MultipartEntity();
        try {
            if(!StringUtils.isEmpty(taskId)){
                params.addPart("hwid", new StringBody(taskId));
                paramsLog.put("hwid", taskId);
            }
            // examid is added here whenever it is non-null, while the photo variant adds it only
            // when it is non-empty.
            if(examId != null){
                params.addPart("examid", new StringBody(examId));
                paramsLog.put("examid", examId);
            }
            params.addPart("id", new StringBody(id + ""));
            paramsLog.put("id", id + "");
            // The order here differs from checkExamAnswer: text answer, then muls, then oids, then
            // audio. A non-null but empty oids list still takes the oid branch, adds no oid parts,
            // logs an empty array and skips audio.
            if(!StringUtils.isEmpty(answer)){
                params.addPart("answer", new StringBody(answer));
                paramsLog.put("answer", answer);
            }else if(!StringUtils.isEmpty(muls)){
                params.addPart("muls", new StringBody(String.valueOf(muls)));
                paramsLog.put("muls", muls);
            }else if(oids != null){
                JSONArray oidArray = new JSONArray();
                for(Integer i : oids){
                    params.addPart("oid", new StringBody(i + ""));

                    JSONObject oidItem = new JSONObject();
                    oidItem.put("oid", i + "");
                    oidArray.put(oidItem);
                }
                paramsLog.put("oid", oidArray);
            }else if(!StringUtils.isEmpty(audioPath)){
                if(audioPath.contains("http")){
                    params.addPart("audio", new StringBody(audioPath));
                }else{
                    File audioFile = new File(audioPath);
                    if(audioFile.exists()){
                        params.addPart("audio", new FileBody(audioFile));
                    }
                }
                paramsLog.put("audio", audioPath);
                // The two-overload path passes 0 here but never reaches this branch, because its
                // audioPath is null. Only callers of this full method control whether a duration
                // is sent.
                if(audioDuration != -1){
                    params.addPart("audio_duration", new StringBody(audioDuration + ""));
                    paramsLog.put("audio_duration", audioDuration + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        encryptedParams.setBodyEntity(params);

        // The listener is given the URL, which is always the MOKAO check endpoint for this method.
        httpUtils.send(HttpMethod.POST, url, encryptedParams, new ExamTestSubmitListener(listener, url, paramsLog));
    }
    /**
     * 真题-专项-语法填空
     * @param id 题目id
     * @param answer 答案
     * @param listener HTTP请求（提交答案）回调对象
     */
    public static void checkGrammarAnswer(int id,String answer,HttpRequestListener listener) {
        // The answer travels under the "muls" field, and no other answer form is possible. In the
        // log, String.valueOf turns a null answer into the text "null".
        JSONObject paramsLog = new JSONObject();

        HttpUtil httpUtils = new HttpUtil();
        BkzRequestParams encryptedParams = new BkzRequestParams();
        MultipartEntity params = new MultipartEntity();
        try {
            params.addPart("id", new StringBody(String.valueOf(id)));
            params.addPart("muls", new StringBody(answer));
            paramsLog.put("id", String.valueOf(id));
            paramsLog.put("muls", String.valueOf(answer));
        } catch (Exception e){
            e.printStackTrace();
        }
        encryptedParams.setBodyEntity(params);

        // This is the same endpoint that checkExamAnswer uses for TYPE_EXERCISE_COMMON, but the
        // retry listener is used instead.
        String url = AppConfig.URL_CHECK_ANSWER_COMMON;
        httpUtils.send(HttpMethod.POST, url, encryptedParams, new QuestionSubmitRetryListener(listener, url, paramsLog));
    }

    /**
     * 真题-专项-提交答案(照片)
     * @param id 题目id
     * @param picPath 照片本地地址
     */
    public static void checkExamAnswer(int type ,int id,String picPath,HttpRequestListener listener) {
        // This photo variant is told apart from the audio overload checkExamAnswer(type, id,
        // answer, virtualFlag) only by its fourth parameter being the listener rather than an int.
        // Its body carries id and an optional pic, and it picks the URL from type the same way.
        JSONObject paramsLog = new JSONObject();

        HttpUtil httpUtils = new HttpUtil();
        BkzRequestParams encryptedParams = new BkzRequestParams();
        MultipartEntity params = new MultipartEntity();
        try {
            params.addPart("id", new StringBody(String.valueOf(id)));
            paramsLog.put("id", String.valueOf(id));
            if(!StringUtils.isEmpty(picPath) && picPath.contains("http")){
                params.addPart("pic", new StringBody(picPath));
            }else if(!StringUtils.isEmpty(picPath)){
                params.addPart("pic", new FileBody(new File(picPath)));
            }
            paramsLog.put("pic", picPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        encryptedParams.setBodyEntity(params);
        String url = null;
        if(type==TYPE_EXERCISE_EXAM){
            url = AppConfig.URL_CHECK_REALEXAM;
        }else if(type==TYPE_EXERCISE_COMMON){
            url = AppConfig.URL_CHECK_ANSWER_COMMON;
        }
        // The endpoint is the same as in the full checkExamAnswer, but the listener differs:
        // AnswerSubmitListener here, RealExamSubmitListener there.
        httpUtils.send(HttpMethod.POST, url, encryptedParams, new AnswerSubmitListener(listener, type, paramsLog));
    }

    /**
     * 课程练习-提交答案(语音)
     * @param id 题目id
     * @param answer 音频文件
     */
    public static void checkCoursePracticeAnswer(String homeworkId ,int id,String answer,int answerDuration,HttpRequestListener listener) {
        // answer (the audio) fills the audioPath slot and answerDuration fills audioDuration; oids
        // and text answer are null, so only the audio branch can apply.
        checkCoursePracticeAnswer(homeworkId, id, null, null, answer, answerDuration, listener);
    }

    /**
     * 课程练习-提交答案
     * @param id 题目id
     * @param oids 答案id集合
     */
    public static void checkCoursePracticeAnswer(String homeworkId ,int id,List<Integer> oids,String answer,HttpRequestListener listener) {
        // Sends no audio; audioPath is null and the -1 duration keeps audio_duration out even if
        // it were reached.
        checkCoursePracticeAnswer(homeworkId, id, oids, answer, null, -1, listener);
    }

    /**
     * 课程练习-提交答案
     * @param id 题目id
     * @param oids 答案id集合
     */
    public static void checkCoursePracticeAnswer(String homeworkId ,int id,List<Integer> oids,String answer,String audioPath,int audioDuration,HttpRequestListener listener) {
        JSONObject paramsLog = new JSONObject();

        HttpUtil httpUtils = new HttpUtil();
        BkzRequestParams encryptedParams = new BkzRequestParams();
        MultipartEntity params = new MultipartEntity();
        try {
            // hwid is always added here, even when empty, unlike the H5 methods, which skip an
            // empty task id.
            params.addPart("hwid", new StringBody(homeworkId));
            paramsLog.put("hwid", homeworkId);
            params.addPart("id", new StringBody(id + ""));
            paramsLog.put("id", id + "");
            // Order: text answer, then non-null oids (an empty list still wins over audio), then
            // audio.
            if(!StringUtils.isEmpty(answer)){
                params.addPart("answer", new StringBody(answer));
                paramsLog.put("answer", answer);
            }else if(oids != null){
                JSONArray oidArray = new JSONArray();
                for(Integer i : oids){
                    params.addPart("oid", new StringBody(i + ""));

                    JSONObject oidItem = new JSONObject();
                    oidItem.put("oid", i + "");
                    oidArray.put(oidItem);
                }
                paramsLog.put("oid", oidArray);
            }else if(!StringUtils.isEmpty(audioPath)){
                if(audioPath.contains("http")){
                    params.addPart("audio", new StringBody(audioPath));
                }else{
                    File audioFile = new File(audioPath);
                    if(audioFile.exists()){
                        params.addPart("audio", new FileBody(audioFile));
                    }
                }
                paramsLog.put("audio", audioPath);
                if(audioDuration != -1){
                    params.addPart("audio_duration", new StringBody(audioDuration + ""));
                    paramsLog.put("audio_duration", audioDuration + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        encryptedParams.setBodyEntity(params);

        String url = AppConfig.URL_CHECK_COURSE_PRACTICE;
        // The voice and choice submissions share this URL and listener with no type field, so the
        // server can only tell them apart by which answer field is present.
        httpUtils.send(HttpMethod.POST, url, encryptedParams, new CoursePracticeSubmitListener(listener, paramsLog));
    }


    /**
     * 课程单词测试-提交答案(选择题)
     * @param wid 单词id
     * @param cwid 答案id
     */
    public static void checkCourseWordTestAnswer(String homeworkId ,int wid,int cwid,String answer,HttpRequestListener listener) {
        JSONObject paramsLog = new JSONObject();

        HttpUtil httpUtils = new HttpUtil();
        BkzRequestParams encryptedParams = new BkzRequestParams();
        MultipartEntity params = new MultipartEntity();
        try {
            params.addPart("hwid", new StringBody(homeworkId));
            paramsLog.put("hwid", homeworkId);
            params.addPart("wid", new StringBody(wid + ""));
            paramsLog.put("wid", wid + "");
            // An empty or null answer sends the numeric choice instead. For example, answer ""
            // with cwid 12 sends cwid "12". A non-empty answer replaces cwid entirely.
            if(StringUtils.isEmpty(answer)){
                params.addPart("cwid", new StringBody(String.valueOf(cwid + "")));
                paramsLog.put("cwid", cwid + "");
            }else{
                params.addPart("answer", new StringBody(answer));
                paramsLog.put("answer", answer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        encryptedParams.setBodyEntity(params);

        String url = AppConfig.URL_CHECK_COURSE_WORD_TEST;
        httpUtils.send(HttpMethod.POST, url, encryptedParams, new CourseWordSubmitListener(listener, paramsLog));
    }

    /**
     * 课程练习-提交答案(照片)
     * @param id 题目id
     * @param picPath 照片本地地址
     */
    public static void checkHomeworkImageAnswer(String homeworkId ,int id,String picPath,HttpRequestListener listener) {
        // Posts to the same course-practice URL as checkCoursePracticeAnswer, but uses a retry
        // listener and a pic field instead of answer, oid or audio.
        JSONObject paramsLog = new JSONObject();

        HttpUtil httpUtils = new HttpUtil();
        BkzRequestParams encryptedParams = new BkzRequestParams();
        MultipartEntity params = new MultipartEntity();
        try {
            params.addPart("hwid", new StringBody(homeworkId));
            paramsLog.put("hwid", homeworkId);
            params.addPart("id", new StringBody(id + ""));
            paramsLog.put("id", id + "");
            if(!StringUtils.isEmpty(picPath) && picPath.contains("http")){
                params.addPart("pic", new StringBody(picPath));
            }else if(!StringUtils.isEmpty(picPath)){
                params.addPart("pic", new FileBody(new File(picPath)));
            }
            paramsLog.put("pic", picPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        encryptedParams.setBodyEntity(params);

        String url = AppConfig.URL_CHECK_COURSE_PRACTICE;
        httpUtils.send(HttpMethod.POST, url, encryptedParams, new CoursePracticeRetryListener(listener, paramsLog));
    }

    /**
     * 背单词-考试-音频
     * @param taskId 任务id
     * @param id 题目id
     * @param audioPath 音频本地地址
     */
    public static void checkStudyTaskAnswer(String taskId ,int id,String audioPath,int audioDuration,int virtualType,HttpRequestListener listener) {
        // Audio-only entry point; the nulls for oids, answer and muls leave the audio branch as
        // the only one that can apply.
        checkStudyTaskAnswer(taskId, id, null, null, null, audioPath, audioDuration, virtualType, listener);
    }

    /**
     * 背单词-考试-选择题、语音填空、语音翻译
     * @param taskId 任务id
     * @param id 题目id
     * @param oids 答案id集合
     * @param answer 录音识别结果
     */
    public static void checkStudyTaskAnswer(String taskId ,int id,List<Integer> oids,String answer,String muls,HttpRequestListener listener) {
        // Passes -1 for both duration and virtualType, which only matters in the audio branch, and
        // that branch cannot be reached with audioPath null.
        checkStudyTaskAnswer(taskId, id, oids, answer, muls, null, -1, -1, listener);
    }

    /**
     * 背单词-考试-音频
     * @param taskId 任务id
     * @param id 题目id
     * @param audioPath 音频本地地址
     */
    public static void checkStudyTaskAnswer(String taskId ,int id,List<Integer> oids,String answer,String muls,String audioPath,int audioDuration,int virtualType,HttpRequestListener listener) {
        JSONObject paramsLog = new JSONObject();

        HttpUtil httpUtils = new HttpUtil();
        BkzRequestParams encryptedParams = new BkzRequestParams();
        MultipartEntity params = new MultipartEntity();
        try {
            params.addPart("taskid", new StringBody(taskId));
            paramsLog.put("taskid", taskId);
            params.addPart("id", new StringBody(id + ""));
            paramsLog.put("id", id + "");
            // Same priority as the H5 method: answer, muls, non-null oids, audio.
            if(!StringUtils.isEmpty(answer)){
                params.addPart("answer", new StringBody(answer));
                paramsLog.put("answer", answer);
            }else if(!StringUtils.isEmpty(muls)){
                params.addPart("muls", new StringBody(String.valueOf(muls)));
                paramsLog.put("muls", muls);
            }else if(oids != null){
                JSONArray oidArray = new JSONArray();
                for(Integer i : oids){
                    params.addPart("oid", new StringBody(i + ""));

                    JSONObject oidItem = new JSONObject();
                    oidItem.put("oid", i + "");
                    oidArray.put(oidItem);
                }
                paramsLog.put("oid", oidArray);
            }else if(!StringUtils.isEmpty(audioPath)){
                // virtual_type is sent only with audio, and it carries the caller's value
                // unchanged, unlike checkExamAnswer, which sends a fixed "1".
                params.addPart("virtual_type", new StringBody(String.valueOf(virtualType + "")));
                paramsLog.put("virtual_type", virtualType + "");
                if(audioPath.contains("http")){
                    params.addPart("audio", new StringBody(audioPath));
                }else{
                    File audioFile = new File(audioPath);
                    if(audioFile.exists()){
                        params.addPart("audio", new FileBody(audioFile));
                    }
                }
                paramsLog.put("audio", audioPath);
                if(audioDuration != -1){
                    params.addPart("audio_duration", new StringBody(audioDuration + ""));
                    paramsLog.put("audio_duration", audioDuration + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        encryptedParams.setBodyEntity(params);

        String url = AppConfig.URL_CHECK_STUDY_TASK;
        httpUtils.send(HttpMethod.POST, url, encryptedParams, new StudyTaskSubmitListener(listener, paramsLog));
    }

    /**
     * 背单词-考试-照片翻译
     * @param taskId 任务id
     * @param id 题目id
     * @param picPath 照片本地地址
     */
    public static void checkStudyTaskImageAnswer(String taskId ,int id,String picPath,HttpRequestListener listener) {
        JSONObject paramsLog = new JSONObject();

        // Shares the study-task URL with checkStudyTaskAnswer but reports through
        // QuestionSubmitSimpleListener, which also gets the URL.
        String url = AppConfig.URL_CHECK_STUDY_TASK;
        HttpUtil httpUtils = new HttpUtil();
        BkzRequestParams encryptedParams = new BkzRequestParams();
        MultipartEntity params = new MultipartEntity();
        try {
            params.addPart("taskid", new StringBody(taskId));
            paramsLog.put("taskid", taskId);
            params.addPart("id", new StringBody(id + ""));
            paramsLog.put("id", id + "");
            if(!StringUtils.isEmpty(picPath) && picPath.contains("http")){
                params.addPart("pic", new StringBody(picPath));
            }else if(!StringUtils.isEmpty(picPath)){
                params.addPart("pic", new FileBody(new File(picPath)));
            }
            paramsLog.put("pic", picPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        encryptedParams.setBodyEntity(params);
        httpUtils.send(HttpMethod.POST, url, encryptedParams, new QuestionSubmitSimpleListener(listener, url, paramsLog));
    }

    /**
     * 背单词-单词测试-提交答案
     * @param taskId 任务id
     * @param wid 单词id
     * @param cwid 答案id
     * @param answer 答案
     */
    public static void checkWordTestAnswer(String taskId, String wid, int cwid, String answer, HttpRequestListener listener) {
        JSONObject paramsLog = new JSONObject();

        HttpUtil httpUtils = new HttpUtil();
        BkzRequestParams encryptedParams = new BkzRequestParams();
        MultipartEntity params = new MultipartEntity();
        try {
            params.addPart("taskid", new StringBody(taskId));
            params.addPart("wid", new StringBody(wid));
            // taskid and wid are always sent. An empty answer sends the cwid choice, otherwise the
            // answer alone.
            if(StringUtils.isEmpty(answer)){
                params.addPart("cwid", new StringBody(String.valueOf(cwid )));
                paramsLog.put("cwid", String.valueOf(cwid));
            }else{
                params.addPart("answer", new StringBody(answer));
                paramsLog.put("answer", String.valueOf(answer));
            }
            paramsLog.put("taskid", String.valueOf(taskId));
            paramsLog.put("wid", String.valueOf(wid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        encryptedParams.setBodyEntity(params);

        String url = AppConfig.URL_CHECK_STUDY_WORD_TEST;
        httpUtils.send(HttpMethod.POST, url, encryptedParams, new StudyWordSubmitListener(listener, paramsLog));
    }

    /**
     * 背单词-背单词测试
     * @param taskId 作业id
     * @param wid 单词id
     * @param cwid 答案id
     * @param answer 答案
     */
    public static void checkWordTestAnswerAfterMemorize(String taskId, int type, int part, int degree, int bookId, String wid, int cwid, String answer, HttpRequestListener listener) {
        JSONObject paramsLog = new JSONObject();

        HttpUtil httpUtils = new HttpUtil();
        BkzRequestParams encryptedParams = new BkzRequestParams();
        MultipartEntity params = new MultipartEntity();
        try {
            LogUtils.w(taskId + "=========hwid=============");
            // hwid is optional here and is sent only when non-empty.
            if(!StringUtils.isEmpty(taskId)){
                params.addPart("hwid", new StringBody(taskId));
                paramsLog.put("hwid", String.valueOf(taskId));
            }
            params.addPart("type", new StringBody(type+""));
            paramsLog.put("type", String.valueOf(type));

            System.out.println("------wordType--->>>>"+type);
            params.addPart("part", new StringBody(part+""));
            paramsLog.put("part", String.valueOf(part));
            System.out.println("------wordPart--->>>>"+part);

            // type 1 sends the degree. Any other type sends bookId under the field name "cid"
            // instead. For example, type 2 with bookId 45 sends cid "45" and no degree.
            if(type==1){
                params.addPart("degree", new StringBody(degree+""));
                paramsLog.put("degree",String.valueOf(degree));
                System.out.println("------degree--->>>>"+degree);

            }else{
                params.addPart("cid", new StringBody(bookId+""));
                paramsLog.put("cid", String.valueOf(bookId));
                System.out.println("------cid--->>>>"+bookId);
            }
            params.addPart("wid", new StringBody(wid));
            paramsLog.put("wid", wid);
            // Same rule as the other word tests: no answer means the cwid choice is submitted.
            if(StringUtils.isEmpty(answer)){
                params.addPart("cwid", new StringBody(String.valueOf(cwid)));
                paramsLog.put("cwid", String.valueOf(cwid));
            }else{
                params.addPart("answer", new StringBody(answer));
                paramsLog.put("answer", answer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        encryptedParams.setBodyEntity(params);

        String url = AppConfig.URL_CHECK_STUDY_WORD_TEST2;
        httpUtils.send(HttpMethod.POST, url, encryptedParams, new StudyWordTest2SubmitListener(listener, paramsLog));
    }

    /**
     * 保存HTTP请求
     */
    public static void saveHttpRequest(String httpUrl,String params){
        // The record id is the current time in milliseconds. Two saves in the same millisecond
        // share an id, so saveOrUpdate updates the existing row rather than adding a second one.
        HttpRequestInfo info = new HttpRequestInfo();
        info.setId(System.currentTimeMillis());
        info.setHttpUrl(httpUrl);
        info.setParams(params);
        LogUtils.e("准备保存---------------"+params);

        DbUtils db = DbUtils.create(TKOnlineApplication.context());
        try {
            // The table is created on first use before saving. Any database error is printed and
            // swallowed, so callers get no sign that the save failed.
            db.createTableIfNotExist(HttpRequestInfo.class);
            db.saveOrUpdate(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback that the caller passes to the submit methods; it is handed on to the
     * endpoint-specific listener built in each method.
     */
    public interface HttpRequestListener{
        void onQuesSubmitFailure();
        void onQuesSubmitSuccess(String message);
    }
}
