/*
 * Parses quiz XML with a pull parser into public static fields. parseQuestions fills the questions
 * and choices lists and sets validTime, refreshTime and resourceId, and parseAnswer sets
 * resultCode and resultDesc. parseChoices and parseQuestion take over the same parser at an
 * opening choices or questions tag and consume events up to the matching closing tag, then hand
 * control back to the outer loop. Results live in shared static state, so each parse overwrites
 * the previous one, and callers read the fields after the call returns. Any exception is logged
 * and ends that parse, and whatever was gathered before it stays in the fields.
 */
package com.zalvafen.video.hsyl.response;

import android.text.TextUtils;
import android.util.Xml;

import com.zalvafen.video.hsyl.beans.Question;
import com.zalvafen.video.hsyl.beans.QuestionOption;
import com.zalvafen.video.hsyl.constants.XmlTags;
import com.zalvafen.video.hsyl.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QuizXmlParser {

    private static final String logTag = QuizXmlParser.class.getSimpleName();

    /**
     * Cleared at the start of each parseQuestions call, after the input has been set.
     */
    public static List<Question> questions = new ArrayList<>();

    public static List<String> choices = new ArrayList<>();

    /**
     * validTime, refreshTime and resourceId are not reset by parseQuestions, so a document lacking
     * one of their tags keeps the value from the previous parse.
     */
    public static String validTime = "";

    /**
     * Null until a refresh time is parsed, and a non-numeric value throws NumberFormatException,
     * which ends parseQuestions at that point.
     */
    public static Long refreshTime = null;

    public static String resourceId = "";
    
    /**
     * resultCode and resultDesc are reset to empty by each parseAnswer call before reading.
     */
    public static String resultCode = "";
    
    public static String resultDesc = "";

    public static void parseQuestions(InputStream inputStream) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "utf-8");
            int eventType = parser.getEventType();
            questions.clear();
            choices.clear();
            Logger.debug(logTag, "开始解析题目");
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    if (XmlTags.VALID_TIME.equals(parser.getName())) {
                        // nextText leaves the parser on the closing tag, so the loop's next()
                        // moves past it.
                        validTime = parser.nextText();
                    } else if (XmlTags.REFRESH_TIME.equals(parser.getName())) {
                        refreshTime = Long.parseLong(parser.nextText());
                    } else if (XmlTags.RID.equals(parser.getName())) {
                        resourceId = parser.nextText();
                    } else if (XmlTags.CHOICES.equals(parser.getName())) {
                        // The helpers return on their closing tag, so the outer loop resumes at
                        // the event that follows it.
                        parseChoices(parser);
                    } else if (XmlTags.QUESTIONS.equals(parser.getName())) {
                        parseQuestion(parser);
                    }
                    break;
                }
                eventType = parser.next();
            }
            Logger.debug(logTag, "validTime = " + validTime + "; refreshTime = " + refreshTime + "; rID = " + resourceId);
        } catch (Exception e) {
            Logger.debug(logTag, "getQuestionXmlParser " + e.toString());
        }
    }

    private static void parseChoices(XmlPullParser parser) throws IOException, XmlPullParserException {
        int eventType = parser.next();
        // Without a closing choices tag, this loop consumes the rest of the document and stops at
        // its end.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
            case XmlPullParser.START_TAG:
                if (XmlTags.CHOICE.equals(parser.getName())) {
                    String name = parser.nextText();
                    // Empty choice texts are dropped.
                    if (!TextUtils.isEmpty(name)) {
                        choices.add(name);
                    }
                }
                break;
            case XmlPullParser.END_TAG:
                if (XmlTags.CHOICES.equals(parser.getName())) {
                    return;
                }
            }
            eventType = parser.next();
        }
    }
    
    public static void parseAnswer(InputStream inputStream) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "utf-8");
            int eventType = parser.getEventType();
            resultCode = "";
            resultDesc = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    if (XmlTags.RESULT_CODE.equals(parser.getName())) {
                        resultCode = parser.nextText();
                    } else if (XmlTags.RESULT_DESC.equals(parser.getName())) {
                        resultDesc = parser.nextText();
                    } 
                    break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            Logger.debug(logTag, "getAnswerXmlParser " + e.toString());
        }
    }

    /**
     * Gathers fields across child elements: each closing option tag adds an option from the latest
     * id and name, and each closing question tag adds a Question with the options gathered since
     * the last one.
     */
    private static void parseQuestion(XmlPullParser parser) throws IOException, XmlPullParserException {
        List<QuestionOption> options = new ArrayList<>();
        int eventType = parser.next();
        // Values carry over, so an option without its own id reuses the previous option's id ("A"
        // for the first), and max num and name persist into following questions.
        String qName = "", optionId = "A", optionName = "", qMaxNum = "1";
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
            case XmlPullParser.START_TAG:
                if (XmlTags.MAX_NUM.equals(parser.getName())) {
                    qMaxNum = parser.nextText();
                } else if (XmlTags.QUESTION_NAME.equals(parser.getName())) {
                	qName = parser.nextText();
                } else if (XmlTags.OPTION_ID.equals(parser.getName())) {
                    optionId = parser.nextText();
                } else if (XmlTags.OPTION_NAME.equals(parser.getName())) {
                    optionName = parser.nextText();
                }
                break;
            case XmlPullParser.END_TAG:
                if (XmlTags.QUESTION.equals(parser.getName())) {
                    // A question with no kept options is not added.
                    if (options.size() > 0) {
                        questions.add(new Question(qMaxNum, qName, options));
                        options.clear();
                    }
                } else if (XmlTags.OPTION.equals(parser.getName())) {
                    // An option with an empty name is skipped. optionName is never reset, so an
                    // option element without a name repeats the previous option's name.
                    if (!optionName.equals("")) {
                        options.add(new QuestionOption(optionId, optionName));
                    }
                } else if (XmlTags.QUESTIONS.equals(parser.getName())) {
                    return;
                }
                break;
            }
            eventType = parser.next();
        }
    }

    public static void logAnswerResult() {
        Logger.debug(logTag, "answer_resultCode: " + resultCode);
        Logger.debug(logTag, "answer_resultDesc: " + resultDesc);
    }

}
