package com.zalvafen.video.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of StubServer, the stand-in for the app's backend.
 * Live channel schedules, computed from catalog.json's "live" channels and the clock. Each
 * channel airs its "shows" in turn, one an hour (the hour since the epoch picks the show). The
 * schedule of day D runs from D 00:00 to D+1 06:00, so the small hours are listed under both
 * days, and a day's schedule always has programmes still to come. Ended programmes are recorded
 * and replayable (state 1), all but the channel's "unrecorded" show (isrecord 0); the one on now
 * is state 2, later ones 0. Each programme has its
 * message board (lmessageid "M"+pid) as its one interaction tab (aclist, type 2).
 */
final class LiveRoutes {

	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final DateTimeFormatter PID = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
	/** Hour slots of a day's schedule: 00:00 to 06:00 the next day. */
	static final int DAY_SLOTS = 30;

	private final List<JsonObject> channels = new ArrayList<JsonObject>();

	LiveRoutes(StubData data) {
		for (JsonElement e : data.json("catalog.json").getAsJsonObject().getAsJsonArray("live")) {
			channels.add(e.getAsJsonObject());
		}
	}

	void register(StubServer server) {
		server.route("getNowProgram", this::getNowProgram);
		server.route("getLiveSchedule", this::getNowProgram);
		server.route("getLiveNewSchedule", this::getLiveNewSchedule);
		server.route("getLiveChannelPrograms", this::getLiveNewSchedule);
		server.route("getLiveProgramInfo", this::getLiveProgramInfo);
	}

	/** liveIds (comma-joined): the programme on now of each known channel. */
	Reply getNowProgram(Call call) {
		JsonArray info = new JsonArray();
		LocalDateTime now = LocalDateTime.now();
		for (String id : call.field("liveIds").split(",")) {
			JsonObject channel = channel(id.trim());
			if (channel != null) {
				info.add(programAt(channel, now, now));
			}
		}
		return Reply.info(info);
	}

	/** liveIds (comma-joined) and date (yyyyMMdd or yyyy-MM-dd): each channel's broadcast day. */
	Reply getLiveNewSchedule(Call call) {
		LocalDate day = parseDay(call.field("date"));
		if (day == null) {
			return Reply.error(707001, "日期错误");
		}
		JsonArray info = new JsonArray();
		LocalDateTime now = LocalDateTime.now();
		for (String id : call.field("liveIds").split(",")) {
			JsonObject channel = channel(id.trim());
			if (channel == null) {
				continue;
			}
			JsonArray programs = new JsonArray();
			for (int slot = 0; slot < DAY_SLOTS; slot++) {
				programs.add(program(channel, day.atStartOfDay().plusHours(slot), now));
			}
			JsonObject entry = new JsonObject();
			entry.addProperty("liveid", channel.get("liveId").getAsString());
			entry.add("programs", programs);
			info.add(entry);
		}
		return Reply.info(info);
	}

	/** liveId and time (yyyyMMddHHmmss): the interaction of the programme on at that time. */
	Reply getLiveProgramInfo(Call call) {
		JsonObject channel = channel(call.field("liveId"));
		LocalDateTime time;
		try {
			time = LocalDateTime.parse(call.field("time"), DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
		} catch (DateTimeParseException e) {
			return Reply.error(707001, "时间错误");
		}
		if (channel == null) {
			return Reply.error(707002, "频道不存在");
		}
		JsonObject p = programAt(channel, time, LocalDateTime.now());
		JsonObject info = new JsonObject();
		for (String key : new String[] { "title", "lmessageid", "messagename", "lotteryid", "lotteryname", "activityid", "activityname", "aclist" }) {
			info.add(key, p.get(key));
		}
		return Reply.info(info);
	}

	JsonObject channel(String liveId) {
		for (JsonObject c : channels) {
			if (c.get("liveId").getAsString().equalsIgnoreCase(liveId)) {
				return c;
			}
		}
		return null;
	}

	/** The programme of the channel that covers time. */
	JsonObject programAt(JsonObject channel, LocalDateTime time, LocalDateTime now) {
		return program(channel, time.withMinute(0).withSecond(0).withNano(0), now);
	}

	/** The programme of the channel starting at the hour start. */
	static JsonObject program(JsonObject channel, LocalDateTime start, LocalDateTime now) {
		LocalDateTime end = start.plusHours(1);
		JsonArray shows = channel.getAsJsonArray("shows");
		long hour = start.toEpochSecond(java.time.ZoneOffset.UTC) / 3600;
		String show = shows.get((int) (hour % shows.size())).getAsString();
		String liveId = channel.get("liveId").getAsString();
		String pid = liveId + "_" + start.format(PID);
		JsonObject p = new JsonObject();
		p.addProperty("pid", pid);
		p.addProperty("liveid", liveId);
		p.addProperty("freeliveid", channel.get("freeLiveId").getAsString());
		p.addProperty("title", show);
		p.addProperty("starttime", start.format(TIME));
		p.addProperty("endtime", end.format(TIME));
		p.addProperty("duration", "3600");
		p.addProperty("isedit", 0);
		p.addProperty("isrecord", channel.has("unrecorded") && channel.get("unrecorded").getAsString().equals(show) ? 0 : 1);
		p.addProperty("state", end.isBefore(now) || end.isEqual(now) ? 1 : start.isAfter(now) ? 0 : 2);
		p.addProperty("productid", channel.get("productId").getAsString());
		p.addProperty("liveName", channel.get("title").getAsString());
		p.addProperty("lmessageid", "M" + pid);
		p.addProperty("messagename", "聊天室");
		p.addProperty("lotteryid", "");
		p.addProperty("lotteryname", "");
		p.addProperty("activityid", "");
		p.addProperty("activityname", "");
		JsonArray aclist = new JsonArray();
		JsonObject board = new JsonObject();
		board.addProperty("type", 2);
		board.addProperty("name", "聊天室");
		board.addProperty("content", "M" + pid);
		board.addProperty("areatype", 0);
		board.addProperty("contenttype", 0);
		aclist.add(board);
		if (channel.has("interact")) aclist.addAll(channel.getAsJsonArray("interact")); // the channel's votes and lottery (InteractRoutes) or episode list
		p.addProperty("aclist", aclist.toString());
		return p;
	}

	static LocalDate parseDay(String text) {
		try {
			return LocalDate.parse(text.replace("-", ""), DateTimeFormatter.BASIC_ISO_DATE);
		} catch (DateTimeParseException e) {
			return null;
		}
	}
}
