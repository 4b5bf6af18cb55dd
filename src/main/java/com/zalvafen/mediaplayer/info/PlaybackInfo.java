/*
 * Holds the metadata and state of the current video in one lazily created shared instance. This
 * covers title and credits, episode and play-list data, user and device values, and flags such as
 * loop, mute, live, fullscreen and lock. Callers fill it through setters and read it back through
 * getters, and reset returns every field to its default so the same instance can serve the next
 * video. Values are stored as given, with two exceptions: referer and channel name turn null into
 * an empty string.
 */
package com.zalvafen.mediaplayer.info;

import android.os.Bundle;

import com.zalvafen.video.hsyl.beans.VideoDetailItem;

import java.util.ArrayList;

public class PlaybackInfo {

	/**
	 * Public and mutable, so code can replace or clear the shared instance directly; getInstance
	 * then builds a fresh one if the field is null.
	 */
	public static PlaybackInfo instance = null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call
	 * until the field is changed.
	 */
	public static PlaybackInfo getInstance() {
		if (null == instance)
			instance = new PlaybackInfo();
		return instance;
	}

	/**
	 * Descriptive metadata of the current video, stored and returned unchanged; each is null until
	 * set and again after reset.
	 */
	private String videoId;
	private String coverUrl;
	private String title;
	private String description;
	private String author;

	/**
	 * Classification fields; after reset, actors, region and language hold empty strings, while
	 * category, tag, director and genre hold null.
	 */
	private String category;
	private String tag;
	private String director;
	private String actors;
	private String region;
	private String language;
	private String genre;

	/**
	 * Episode counters that reset sets back to zero.
	 */
	private int totalEpisodes;
	private int currentEpisode;

	/**
	 * User and device identity plus brightness and volume levels; reset returns them to null and
	 * zero.
	 */
	private String userId;
	private String userToken;
	private String deviceId = null;
	private int brightness;
	private int volume;

	// 分享链接
	private String shareUrl;

	/**
	 * Kept as an int, while duration below is a long; reset sets it to 0.
	 */
	private int position;

	private int quality;
	/**
	 * Besides its getter, this value is compared against the play list size by hasNextEpisode.
	 */
	private int bufferSize;
	private String sourceUrl;

	
	/**
	 * Player flags plus a state label; reset sets the flags to false and the label to an empty
	 * string.
	 */
	private boolean locked;
	private String stateLabel;
	private boolean loopPlay;
	private boolean muted;
	private boolean live;
	private boolean fullscreen;
	private boolean original;

	/**
	 * Reset sets all three to empty strings rather than null.
	 */
	private String subtitlePath;
	private String referer;
	private String channelName;
	
	private boolean ad;
	/**
	 * Starts as an empty string, and reset restores that, so getProgramId returns null only after
	 * setProgramId(null).
	 */
	private  String programId = "";
	private boolean tracking;
	private boolean autoNext;
	private boolean vip;

	public boolean isFullscreen() {
		return fullscreen;
	}

	public boolean isOriginal() {
		return original;
	}

	public boolean isPipMode() {
		return pipMode;
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean isPaidContent() {
		return paidContent;
	}

	public long getDuration() {
		return duration;
	}

	public int getPlaybackSpeed() {
		return playbackSpeed;
	}

	public String getSubtitlePath() {
		return subtitlePath;
	}

	public boolean isNeedLogin() {
		return needLogin;
	}

	public boolean isAutoNext() {
		return autoNext;
	}

	public boolean isAd() {
		return ad;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getReferer() {
		return referer;
	}

	public boolean isVip() {
		return vip;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getProgramId() {
		return programId;
	}

	private boolean autoPlay;
	/**
	 * Stored by reference, so later changes the caller makes to the list are what hasNextEpisode
	 * and getPlayList see.
	 */
	private ArrayList<VideoDetailItem> playList;
	private String lastError;
	private boolean pipMode;
	private boolean paidContent;
	private long duration;
	private int playbackSpeed;
	private boolean needLogin;
	/**
	 * The caller's Bundle itself is kept, so edits made to it after setExtras show through
	 * getExtras.
	 */
	private Bundle extras;

	private boolean paused;
	private boolean completed;
	/**
	 * Set true while loading progress is reported and false once playback moves.
	 */
	private boolean playing;

	public Bundle getExtras() {
		return extras;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setDuration(long duration) {
		this.duration = duration;

	}

	public void setExtras(Bundle extras) {
		this.extras = extras;
	}

	public void setProgramId(String programId) {
		this.programId = programId;
	}

	public void setPlayList(ArrayList<VideoDetailItem> playList) {
		this.playList = playList;
	}

	public void setTracking(boolean tracking) {
		this.tracking = tracking;
	}

	/**
	 * Reset all information to default.
	 */
	public void reset() {
		extras = null;
		this.programId = "";
		paused = false;
		completed = false;
		playing = false;
		this.shareUrl = null;
		videoId = null;
		coverUrl = null;
		title = null;
		description = null;
		author = null;
		category = null;
		tag = null;
		director = null;
		actors = "";
		region = "";
		language = "";
		genre = null;
		totalEpisodes = 0;
		currentEpisode = 0;
		userId = null;
		userToken = null;
		deviceId = null;
		brightness = 0;
		volume = 0;
		position = 0;
		tracking = false;
		autoNext = false;
		quality = 0;
		bufferSize = 0;
		sourceUrl = null;
		autoPlay = false;
		playList = null;
		lastError = null;
		locked = false;
		stateLabel = "";
		loopPlay = false;
		muted = false;
		live = false;
		fullscreen = false;
		original = false;
		pipMode = false;
		paidContent = false;
		duration = 0;
		playbackSpeed = 0;
		subtitlePath = "";
		needLogin = false;
		referer = "";
		channelName = "";
		vip = false;
		ad = false;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLoopPlay(boolean loopPlay) {
		this.loopPlay = loopPlay;
	}

	public void setMuted(boolean muted) {
		this.muted = muted;
	}

	public void setPlaybackSpeed(int playbackSpeed) {
		this.playbackSpeed = playbackSpeed;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLive(boolean live) {
		this.live = live;
	}

	public String getTitle() {
		return title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setFullscreen(boolean fullscreen) {
		this.fullscreen = fullscreen;
	}

	public String getDescription() {
		return description;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setOriginal(boolean original) {
		this.original = original;
	}

	public String getAuthor() {
		return author;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setPipMode(boolean pipMode) {
		this.pipMode = pipMode;
	}

	public String getCategory() {
		return category;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public String getTag() {
		return tag;
	}

	public void setActors(String actors) {
		this.actors = actors;
	}

	public void setPaidContent(boolean paidContent) {
		this.paidContent = paidContent;
	}

	public String getDirector() {
		return director;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setNeedLogin(boolean needLogin) {
		this.needLogin = needLogin;
	}

	public String getActors() {
		return actors;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setAutoNext(boolean autoNext) {
		this.autoNext = autoNext;
	}

	public String getRegion() {
		return region;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}

	public String getLanguage() {
		return language;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public void setAd(boolean ad) {
		this.ad = ad;
	}

	public String getGenre() {
		return genre;
	}

	public void setLastError(String lastError) {
		this.lastError = lastError;
	}

	public int getPosition() {
		return position;
	}

	public void setStateLabel(String stateLabel) {
		this.stateLabel = stateLabel;
	}

	public boolean isTracking() {
		return tracking;
	}

	public void setSubtitlePath(String subtitlePath) {
		this.subtitlePath = subtitlePath;
	}

	public int getQuality() {
		return quality;
	}

	public void setReferer(String referer) {
		// Null is stored as an empty string, so getReferer returns null only before the first
		// setReferer or reset call.
		if (null == referer)
			this.referer = "";
		else
			this.referer = referer;
	}

	public int getBufferSize() {
		return bufferSize;
	}

	public void setChannelName(String channelName) {
		// Same null-to-empty rule as setReferer, so getChannelName returns null only before the
		// first set or reset.
		if (null == channelName)
			this.channelName = "";
		else
			this.channelName = channelName;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public boolean isAutoPlay() {
		return autoPlay;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes through it also change what
	 * hasNextEpisode reports.
	 */
	public ArrayList<VideoDetailItem> getPlayList() {
		return playList;
	}

	public String getLastError() {
		return lastError;
	}

	public String getStateLabel() {
		return stateLabel;
	}

	public boolean isLoopPlay() {
		return loopPlay;
	}

	public boolean isMuted() {
		return muted;
	}

	public boolean isLive() {
		return live;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	/**
	 * True when a play list is set and the current 1-based play position (bufferSize) is before
	 * its end, the same test autoPlayNextEpisode makes.
	 */
	public boolean hasNextEpisode() {
		// For example, with five items in the list, bufferSize 3 gives true and bufferSize 5 gives
		// false. A null list gives false without reading any size, which is the case after reset.
		return playList != null && bufferSize < playList.size();
	}
}
