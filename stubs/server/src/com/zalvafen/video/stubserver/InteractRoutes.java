package com.zalvafen.video.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of StubServer, the stand-in for the app's backend.
 * Interactive activities of interact.json, with what users do in them kept while the server runs:
 * activity info and rules, sign-ups, votes (counts per answer, one vote per user and question),
 * prize sets and draws (a draw takes one unit of a prize still in stock or one of the blanks, at
 * random; a prize drawn joins the activity's winners; an activity with a "lottery" member draws
 * from that activity's prizes), winner lists, loyalty points, the quiz of
 * a programme (XML: GET /quiz/questions, POST /quiz/answer; a question's id is its position in the
 * list, from 1) and an activity's web page (GET /hd/page?activityId=, which calls the app's
 * ClientProxy bridge).
 */
final class InteractRoutes {

	private final Accounts accounts;
	private final JsonObject root;
	private final Map<String, JsonObject> activities = new HashMap<String, JsonObject>();
	/** activityId to its winners, seeded then drawn. */
	private final Map<String, List<JsonObject>> winners = new HashMap<String, List<JsonObject>>();
	/** "answerId" to the votes cast while running. */
	private final Map<Integer, Integer> votes = new HashMap<Integer, Integer>();
	/** "user|questionID" of each vote cast. */
	private final Set<String> voted = new HashSet<String>();
	/** "activityId|prizeid" to units drawn while running. */
	private final Map<String, Integer> drawn = new HashMap<String, Integer>();
	/** "user|activityId" to draws made. */
	private final Map<String, Integer> draws = new HashMap<String, Integer>();
	/** "activityId|contact" of each sign-up. */
	private final Set<String> signUps = new HashSet<String>();
	/** user to loyalty points. */
	private final Map<String, Integer> points = new HashMap<String, Integer>();
	private final SecureRandom random = new SecureRandom();

	InteractRoutes(StubData data, Accounts accounts) {
		this.accounts = accounts;
		this.root = data.json("interact.json").getAsJsonObject();
		for (JsonElement e : root.getAsJsonArray("activities")) {
			activities.put(e.getAsJsonObject().get("activityId").getAsString(), e.getAsJsonObject());
		}
		JsonObject seeded = root.getAsJsonObject("winners");
		for (String id : seeded.keySet()) {
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonElement e : seeded.getAsJsonArray(id)) {
				list.add(e.getAsJsonObject());
			}
			winners.put(id, list);
		}
	}

	void register(StubServer server) {
		server.route("getActivityInfo", this::getActivityInfo);
		server.route("getRuleInfo", this::getRuleInfo);
		server.route("signUpInteractive", this::signUpInteractive);
		server.route("getActivityVoteInfo", this::getActivityVoteInfo);
		server.route("userVote", this::userVote);
		server.route("getPrizeSet", this::getPrizeSet);
		server.route("lottery", this::lottery);
		server.route("getLotteryList", call -> winnerPage(call, "size"));
		server.route("getActivityWinInfo", call -> winnerPage(call, "pageSize"));
		server.route("addIntegral", this::addIntegral);
		server.route("/quiz/questions", this::quizQuestions);
		server.route("/quiz/answer", this::quizAnswer);
		server.route("/hd/page", this::page);
	}

	/** The user a call is made for: the session's user, else the uid field, else the device. */
	private String user(Call call) {
		Accounts.User u = accounts.userOf(call.token());
		if (u != null) {
			return u.uid;
		}
		return call.has("uid") ? call.field("uid") : call.deviceId();
	}

	private static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	private static JsonElement withBase(JsonElement json, Call call) {
		return JsonParser.parseString(Reply.GSON.toJson(json).replace(StubData.BASE, call.base));
	}

	/** atype (1 = timed, with start and end around now), the note and advert of an activity. */
	synchronized Reply getActivityInfo(Call call) {
		JsonObject a = activities.get(call.field("activityId"));
		if (a == null) {
			return Reply.error(3001, "活动不存在");
		}
		JsonObject info = new JsonObject();
		info.addProperty("activityId", a.get("activityId").getAsString());
		info.addProperty("title", a.get("title").getAsString());
		info.addProperty("atype", a.get("atype").getAsInt());
		if (a.has("endsInHours")) {
			long now = System.currentTimeMillis();
			info.addProperty("startTime", time(now - a.get("startedHoursAgo").getAsLong() * 3600000L));
			info.addProperty("endTime", time(now + a.get("endsInHours").getAsLong() * 3600000L));
		}
		JsonObject result = new JsonObject();
		if (a.has("note")) {
			result.add("noteinfo", a.get("note"));
		}
		info.add("noteinfoResult", result);
		return Reply.info(info);
	}

	/** The rules of the activity whose id is the path. */
	synchronized Reply getRuleInfo(Call call) {
		JsonObject a = activities.get(call.field("path"));
		if (a == null) {
			return Reply.error(3001, "活动不存在");
		}
		JsonObject info = new JsonObject();
		info.add("introduce", a.get("introduce"));
		return Reply.info(info);
	}

	/** Records a sign-up: the activity must take them, name and contact given, a contact once. */
	synchronized Reply signUpInteractive(Call call) {
		JsonObject a = activities.get(call.field("activityId"));
		if (a == null) {
			return Reply.error(3001, "活动不存在");
		}
		if (!a.has("signUp") || !a.get("signUp").getAsBoolean()) {
			return Reply.error(3002, "该活动无需报名");
		}
		if (!call.has("name")) {
			return Reply.error(3003, "姓名不能为空");
		}
		if (!call.has("contact")) {
			return Reply.error(3004, "联系电话不能为空");
		}
		if (!signUps.add(call.field("activityId") + "|" + call.field("contact"))) {
			return Reply.error(3005, "该手机号已报名");
		}
		return Reply.ok(null);
	}

	/** The activity's questions with their answers and the votes each has now. */
	synchronized Reply getActivityVoteInfo(Call call) {
		JsonObject a = activities.get(call.field("activityId"));
		if (a == null || !a.has("questions")) {
			return Reply.error(3001, "活动不存在");
		}
		JsonArray info = new JsonArray();
		for (JsonElement q : a.getAsJsonArray("questions")) {
			JsonObject question = q.getAsJsonObject().deepCopy();
			JsonArray list = new JsonArray();
			for (JsonElement e : question.getAsJsonArray("answers")) {
				JsonObject answer = e.getAsJsonObject().deepCopy();
				Integer n = votes.get(answer.get("id").getAsInt());
				answer.addProperty("selectCount", answer.get("selectCount").getAsInt() + (n == null ? 0 : n));
				answer.addProperty("questionID", question.get("questionID").getAsInt());
				list.add(answer);
			}
			question.remove("answers");
			question.add("anwserList", list);
			info.add(question);
		}
		return Reply.info(withBase(info, call));
	}

	/** voteinfo {"vote":[{"anwserID","questionID"}]}: one vote per user and question. */
	synchronized Reply userVote(Call call) {
		JsonObject a = activities.get(call.field("activityid"));
		if (a == null || !a.has("questions")) {
			return Reply.error(3001, "活动不存在");
		}
		JsonArray cast;
		try {
			cast = JsonParser.parseString(call.field("voteinfo")).getAsJsonObject().getAsJsonArray("vote");
		} catch (RuntimeException e) {
			return Reply.error(3006, "投票内容有误");
		}
		String user = user(call);
		List<Integer> chosen = new ArrayList<Integer>();
		for (JsonElement e : cast) {
			int questionId = e.getAsJsonObject().get("questionID").getAsInt();
			int answerId = e.getAsJsonObject().get("anwserID").getAsInt();
			if (!hasAnswer(a, questionId, answerId)) {
				return Reply.error(3006, "投票内容有误");
			}
			if (voted.contains(user + "|" + questionId)) {
				return Reply.error(3007, "您已经投过票了");
			}
			chosen.add(questionId);
			chosen.add(answerId);
		}
		for (int i = 0; i < chosen.size(); i += 2) {
			voted.add(user + "|" + chosen.get(i));
			votes.merge(chosen.get(i + 1), 1, Integer::sum);
		}
		return Reply.ok(null);
	}

	private static boolean hasAnswer(JsonObject activity, int questionId, int answerId) {
		for (JsonElement q : activity.getAsJsonArray("questions")) {
			if (q.getAsJsonObject().get("questionID").getAsInt() == questionId) {
				for (JsonElement e : q.getAsJsonObject().getAsJsonArray("answers")) {
					if (e.getAsJsonObject().get("id").getAsInt() == answerId) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/** The prizes of a draw with how many of each are gone. */
	synchronized Reply getPrizeSet(Call call) {
		JsonObject a = activities.get(call.field("activityId"));
		if (a == null || !a.has("prizes")) {
			return Reply.error(3001, "活动不存在");
		}
		JsonArray info = new JsonArray();
		for (JsonElement e : a.getAsJsonArray("prizes")) {
			JsonObject prize = prize(a, e.getAsJsonObject());
			prize.addProperty("activityID", Integer.parseInt(a.get("activityId").getAsString()));
			info.add(prize);
		}
		return Reply.info(withBase(info, call));
	}

	/** A copy of the prize with nowCount counting the units drawn while running. */
	private JsonObject prize(JsonObject activity, JsonObject prize) {
		JsonObject p = prize.deepCopy();
		Integer n = drawn.get(activity.get("activityId").getAsString() + "|" + p.get("prizeid").getAsInt());
		p.addProperty("nowCount", p.get("nowCount").getAsInt() + (n == null ? 0 : n));
		return p;
	}

	/**
	 * One draw: each unit in stock and each blank is equally likely. A prize comes back as
	 * info [{prizeid, name, level, prizeToken, nowCount}]; a blank or a user out of draws is a
	 * non-zero code.
	 */
	synchronized Reply lottery(Call call) {
		JsonObject a = activities.get(call.field("activityId"));
		if (a != null && a.has("lottery")) {
			// an activity whose draw is another activity's (its "lottery")
			a = activities.get(a.get("lottery").getAsString());
		}
		if (a == null || !a.has("prizes")) {
			return Reply.error(3001, "活动不存在");
		}
		String id = a.get("activityId").getAsString();
		String user = user(call);
		int made = draws.getOrDefault(user + "|" + id, 0);
		if (made >= a.get("drawsPerUser").getAsInt()) {
			return Reply.error(3008, "您的抽奖次数已用完");
		}
		draws.put(user + "|" + id, made + 1);
		List<JsonObject> stock = new ArrayList<JsonObject>();
		for (JsonElement e : a.getAsJsonArray("prizes")) {
			JsonObject p = prize(a, e.getAsJsonObject());
			for (int i = p.get("nowCount").getAsInt(); i < p.get("count").getAsInt(); i++) {
				stock.add(p);
			}
		}
		int pick = random.nextInt(stock.size() + a.get("blanks").getAsInt());
		if (pick >= stock.size()) {
			return Reply.error(3009, "很遗憾，没有抽中");
		}
		JsonObject p = stock.get(pick);
		drawn.merge(id + "|" + p.get("prizeid").getAsInt(), 1, Integer::sum);
		Accounts.User u = accounts.byUid(user);
		JsonObject winner = new JsonObject();
		winner.addProperty("mobile", u == null || u.mobile == null ? "" : u.mobile);
		winner.addProperty("userName", u == null || u.nickName == null ? "" : u.nickName);
		winner.add("levelName", p.get("level"));
		winner.add("prizeName", p.get("name"));
		winner.add("prizeID", p.get("prizeid"));
		winner.addProperty("createTime", time(System.currentTimeMillis()));
		winners.computeIfAbsent(id, k -> new ArrayList<JsonObject>()).add(winner);
		JsonObject won = new JsonObject();
		won.add("prizeid", p.get("prizeid"));
		won.add("name", p.get("name"));
		won.add("level", p.get("level"));
		won.addProperty("prizeToken", id + "-" + p.get("prizeid").getAsInt() + "-" + winners.get(id).size());
		won.addProperty("nowCount", p.get("nowCount").getAsInt() + 1);
		JsonArray info = new JsonArray();
		info.add(won);
		return Reply.info(info);
	}

	/** Page "page" (from 1) of an activity's winners, sizeField per page, newest draws last. */
	synchronized Reply winnerPage(Call call, String sizeField) {
		String id = call.field("activityId");
		List<JsonObject> list = winners.containsKey(id) ? winners.get(id) : new ArrayList<JsonObject>();
		int size = Math.max(1, call.intField(sizeField, 10));
		int page = Math.max(1, call.intField("page", 1));
		JsonArray dataList = new JsonArray();
		for (int i = (page - 1) * size; i < list.size() && i < page * size; i++) {
			JsonObject w = list.get(i).deepCopy();
			w.addProperty("id", i + 1);
			w.addProperty("activityID", call.intField("activityId", 0));
			w.addProperty("status", 1);
			w.addProperty("type", 1);
			dataList.add(w);
		}
		JsonObject info = new JsonObject();
		info.addProperty("total", list.size());
		info.add("dataList", dataList);
		return Reply.info(info);
	}

	/** Adds the points of a rule code to the user's balance. */
	synchronized Reply addIntegral(Call call) {
		JsonObject rules = root.getAsJsonObject("integral");
		if (!rules.has(call.field("code"))) {
			return Reply.error(3010, "积分规则不存在");
		}
		int balance = points.merge(user(call), rules.get(call.field("code")).getAsInt(), Integer::sum);
		JsonObject integral = new JsonObject();
		integral.addProperty("integralBalance", balance);
		JsonObject o = new JsonObject();
		o.add("integralList", integral);
		return Reply.ok(o);
	}

	private static Reply xml(String text) {
		return new Reply(200, "text/xml; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** The quiz of programme contentID; an empty question list when it has none. */
	synchronized Reply quizQuestions(Call call) {
		JsonObject quiz = root.getAsJsonObject("quiz").getAsJsonObject(call.field("contentID"));
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><quiz>");
		if (quiz != null) {
			x.append("<validTime>").append(escape(quiz.get("validTime").getAsString())).append("</validTime>");
			x.append("<refreshTime>").append(quiz.get("refreshTime").getAsLong()).append("</refreshTime>");
			x.append("<rID>").append(escape(quiz.get("rID").getAsString())).append("</rID><choices>");
			for (JsonElement c : quiz.getAsJsonArray("choices")) {
				x.append("<choice>").append(escape(c.getAsString())).append("</choice>");
			}
			x.append("</choices><questions>");
			for (JsonElement q : quiz.getAsJsonArray("questions")) {
				JsonObject question = q.getAsJsonObject();
				x.append("<question><questionName>").append(escape(question.get("name").getAsString()))
						.append("</questionName><maxNum>").append(question.get("maxNum").getAsInt()).append("</maxNum>");
				for (JsonElement o : question.getAsJsonArray("options")) {
					x.append("<option><optionID>").append(escape(o.getAsJsonObject().get("id").getAsString()))
							.append("</optionID><optionName>").append(escape(o.getAsJsonObject().get("name").getAsString()))
							.append("</optionName></option>");
				}
				x.append("</question>");
			}
			x.append("</questions>");
		} else {
			x.append("<questions></questions>");
		}
		return xml(x.append("</quiz>").toString());
	}

	/** Checks AnswerID against question questionID (its position, from 1) of the quiz rID. */
	synchronized Reply quizAnswer(Call call) {
		JsonObject question = null;
		JsonObject quizzes = root.getAsJsonObject("quiz");
		for (String contentId : quizzes.keySet()) {
			JsonObject quiz = quizzes.getAsJsonObject(contentId);
			JsonArray questions = quiz.getAsJsonArray("questions");
			int n = call.intField("questionID", 0);
			if (quiz.get("rID").getAsString().equals(call.field("rID")) && n >= 1 && n <= questions.size()) {
				question = questions.get(n - 1).getAsJsonObject();
			}
		}
		String code;
		String desc;
		if (question == null) {
			code = "2";
			desc = "题目不存在";
		} else if (question.get("answer").getAsString().equals(call.field("AnswerID"))) {
			code = "0";
			desc = "回答正确";
		} else {
			code = "1";
			desc = "回答错误，正确答案是" + question.get("answer").getAsString();
		}
		return xml("<?xml version=\"1.0\" encoding=\"utf-8\"?><answer><resultCode>" + code
				+ "</resultCode><resultDesc>" + desc + "</resultDesc></answer>");
	}

	/** An activity's web page; its buttons call the app's bridge, ClientProxy. */
	synchronized Reply page(Call call) {
		JsonObject a = activities.get(call.field("activityId"));
		if (a == null) {
			return Reply.httpError(404, "not found: " + call.path);
		}
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(a.get("title").getAsString())
				+ "</title></head><body><h1>" + escape(a.get("title").getAsString()) + "</h1><p>"
				+ escape(a.get("introduce").getAsString()) + "</p>"
				+ "<button onclick=\"ClientProxy.openContent(1,'cid=2','电视剧')\">看看参选剧集</button>"
				+ "<button onclick=\"ClientProxy.close()\">返回</button></body></html>";
		return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}
}
