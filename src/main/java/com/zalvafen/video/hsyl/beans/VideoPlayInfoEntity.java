/*
 * Models a play-information response: a result code and message wrapping a VideoPlayInfo.
 * VideoPlayInfo carries the title, channel, play and pay restrictions, per-view and monthly
 * prices, view points and one VideoPlay entry per playable stream. The outer class and
 * VideoPlayInfo are plain holders and do not implement Parcelable despite the imports; only
 * VideoPlay can be written to a Parcel. The toString methods nest: the outer one prints code and
 * msg and then VideoPlayInfo's text, which in turn appends each view point's and each video's own
 * dump.
 */
package com.zalvafen.video.hsyl.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * 视频播放信息
 */
public class VideoPlayInfoEntity{

	/**
	 * Null until setInfo is called. In that case string concatenation in toString prints "info =
	 * null" rather than failing.
	 */
	private VideoPlayInfo info;
	private int code;
	private String msg;


	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public VideoPlayInfo getInfo() {
		return info;
	}

	public void setInfo(VideoPlayInfo info) {
		this.info = info;
	}

	@Override
	public String toString() {
		return "code = " + code + "\nmsg = " + msg + "\ninfo = " + info;
	}

	/**
	 * Static nested class, so it can be created without an outer instance. Its fields change only
	 * through its setters.
	 */
	public static class VideoPlayInfo{

		private int channelid;
		private String tags;
		private boolean playLimit;
		private String playLimitDesc;
		private int payLimit;
		/**
		 * Amounts in this class are whole fen, as the getters state, so a price of 1.50 yuan is
		 * stored as 150.
		 */
		private int eachPrice;
		private String eachPriceName; 
		private int eachMarketPrice;
		private String eachVipcode;
		private int monthPrice;
		private String monthPriceName;
		private int marketPrice;
		private String monthVipcode;
		private int ppvpriority;
		private int onlyppv;
		/**
		 * May hold several ids joined with '+', as the getter describes. Nothing in this class
		 * splits them.
		 */
		private String productid;
		private String title;
		/**
		 * Either array may be null. toString treats null as zero entries.
		 */
		private VideoPlayPoints[] viewPoints;
		private VideoPlay[] videos;

		
		/**
		 * 发布渠道id，与监控参数中的qd一致
		 */
		public int getChannelid() {
			return channelid;
		}

		public void setChannelid(int channelid) {
			this.channelid = channelid;
		}

		/**
		 * 节目的属性标签，1：付费产品   2：包月产品（在付费列表隐藏，只在包月列表显示），如1,2，视为付费 且 包月均显示
		 */
		public String getTags() {
			return tags;
		}

		public void setTags(String tags) {
			this.tags = tags;
		}

		/**
		 * 是否有不可播放区域 
		 * true：有不可播放区域，false：不受限
		 */
		public boolean isPlayLimit() {
			return playLimit;
		}



		public void setPlayLimit(boolean playLimit) {
			this.playLimit = playLimit;
		}

		/**
		 * 不可播放原因 
		 * @return
		 */
		public String getPlayLimitDesc() {
			return playLimitDesc;
		}

		public void setPlayLimitDesc(String playLimitDesc) {
			this.playLimitDesc = playLimitDesc;
		}

		/**
		 * 是否按次付费
		 * （按次/按月）
		 * 0：不受限（表示免费），1：按次付费，2：按月付费
		 */
		public int getPayLimit() {
			return payLimit;
		}

		public void setPayLimit(int payLimit) {
			this.payLimit = payLimit;
		}

		/**
		 * 按次会员价
		 * 单位（分）
		 * @return
		 */
		public int getEachPrice() {
			return eachPrice;
		}

		public void setEachPrice(int eachPrice) {
			this.eachPrice = eachPrice;
		}

		/**
		 * 按次会员价名称
		 * @return
		 */
		public String getEachPriceName() {
			return eachPriceName;
		}

		public void setEachPriceName(String eachPriceName) {
			this.eachPriceName = eachPriceName;
		}

		/**
		 * 按次点播市场价
		 * 单位（分）
		 * @return
		 */
		public int getEachMarketPrice() {
			return eachMarketPrice;
		}

		public void setEachMarketPrice(int eachMarketPrice) {
			this.eachMarketPrice = eachMarketPrice;
		}

		/**
		 * 点播码
		 * @return
		 */
		public String getEachVipcode() {
			return eachVipcode;
		}

		public void setEachVipcode(String eachVipcode) {
			this.eachVipcode = eachVipcode;
		}

		/**
		 * 包月会员价
		 * 单位（分）
		 * @return
		 */
		public int getMonthPrice() {
			return monthPrice;
		}

		public void setMonthPrice(int monthPrice) {
			this.monthPrice = monthPrice;
		}

		/**
		 * 包月会员价名称
		 * @return
		 */
		public String getMonthPriceName() {
			return monthPriceName;
		}

		public void setMonthPriceName(String montPriceName) {
			this.monthPriceName = montPriceName;
		}

		/**
		 * 包月市场价
		 * 单位（分）
		 * @return
		 */
		public int getMarketPrice() {
			return marketPrice;
		}

		public void setMarketPrice(int marketPrice) {
			this.marketPrice = marketPrice;
		}

		/**
		 * 包月点播码
		 * @return
		 */
		public String getMonthVipcode() {
			return monthVipcode;
		}

		public void setMonthVipcode(String monthVipcode) {
			this.monthVipcode = monthVipcode;
		}

		/**
		 * 按次按月优先级
		 * 0：按月按次默认区分按季度
		 * 1：按月优先
		 * 2：按次优先
		 * @return
		 */
		public int getPpvpriority() {
			return ppvpriority;
		}

		public void setPpvpriority(int ppvpriority) {
			this.ppvpriority = ppvpriority;
		}

		/**
		 * 只能按次付费
		 * 0：按次And包月优先级
		 * 1：只按次
		 * 2：只按月
		 * @return
		 */
		public int getOnlyppv() {
			return onlyppv;
		}

		public void setOnlyppv(int onlyppv) {
			this.onlyppv = onlyppv;
		}

		/**
		 * 产品ID时，此时支持多个产品ID:“产品ID1+产品ID2…”       
		 * @return
		 */
		public String getProductid() {
			return productid;
		}

		public void setProductid(String productid) {
			this.productid = productid;
		}

		/**
		 * 节目名称
		 * @return
		 */
		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		/**
		 * 收费节目观看点播，mp4格式文件的起始时间(单位：秒)名称
		 * @return
		 */
		public VideoPlayPoints[] getViewPoints() {
			return viewPoints;
		}

		public void setViewPoints(VideoPlayPoints[] viewPoints) {
			this.viewPoints = viewPoints;
		}

		/**
		 * 视频播放地址列表
		 * @return
		 */
		public VideoPlay[] getVideos() {
			return videos;
		}

		public void setVideos(VideoPlay[] videos) {
			this.videos = videos;
		}
		
		@Override
		public String toString() {
			// Appends one name = value line per scalar field, starting with title rather than
			// following declaration order.
			StringBuffer pkg = new StringBuffer();
			
			pkg.append("title           = ").append(title).append("\n");
			pkg.append("channelid       = ").append(channelid).append("\n");
			pkg.append("tags            = ").append(tags).append("\n");
			pkg.append("playLimit       = ").append(playLimit).append("\n");
			pkg.append("playLimitDesc   = ").append(playLimitDesc).append("\n");
			pkg.append("payLimit        = ").append(payLimit).append("\n");
			pkg.append("eachPrice       = ").append(eachPrice).append("\n");
			pkg.append("eachPriceName   = ").append(eachPriceName).append("\n");
			pkg.append("eachMarketPrice = ").append(eachMarketPrice).append("\n");
			pkg.append("eachVipcode     = ").append(eachVipcode).append("\n");
			pkg.append("monthPrice      = ").append(monthPrice).append("\n");
			pkg.append("monthPriceName  = ").append(monthPriceName).append("\n");
			pkg.append("marketPrice     = ").append(marketPrice).append("\n");
			pkg.append("monthVipcode    = ").append(monthVipcode).append("\n");
			pkg.append("ppvpriority     = ").append(ppvpriority).append("\n");
			pkg.append("onlyppv         = ").append(onlyppv).append("\n");
			pkg.append("productid       = ").append(productid).append("\n");
			
			// A null array counts as 0 entries, so the loop is skipped instead of reading .length
			// on null. With 2 view points, two viewPoints lines are added.
			final int pointCnt = (viewPoints == null) ? 0: viewPoints.length;
			for (int index = 0; index < pointCnt; index++) {
				// Each point's own toString already ends in a newline, so the extra "\n" leaves a
				// blank line after every view point.
				pkg.append("viewPoints      = ").append(viewPoints[index].toString()).append("\n");
			}
			
			final int videoCnt = (videos == null) ? 0: videos.length;
			for (int index = 0; index < videoCnt; index++) {
				// VideoPlay.toString also ends in a newline, so each video block is followed by a
				// blank line as well.
				pkg.append("videos      = ").append(videos[index].toString()).append("\n");
			}
			
		   return pkg.toString();	
		}

		/**
		 * 观看点
		 * 
		 */
		public static class VideoPlayPoints
		{
			private String name;
			/**
			 * Start offset in seconds, as described on getViewPoints. It is a plain int with no
			 * range check.
			 */
			private int timePoint;
			
			public String getName() {
				return name;
			}
			public int getTimePoint() {
				return timePoint;
			}
			public void setName(String name) {
				this.name = name;
			}
			public void setTimePoint(int timePoint) {
				this.timePoint = timePoint;
			}
			
			@Override
			public String toString()
			{
				return "name = + " + this.name  + "\n timePoint = " +  this.timePoint + "\n" ;
			}
			
		}
		
		/**
	     * 播放信息序列
	     */
	    public static class VideoPlay implements Parcelable{
	    	private String vid;
	    	private String quality;
	    	private String qualityid;
	    	/**
	    	 * Both length and size are ints and travel through the parcel with writeInt and
	    	 * readInt.
	    	 */
	    	private int length;
	    	private int size;
	    	private String playUrl;
	    	
	    	/**
			 * 标清、高清、超清等
			 * @return
			 */
	    	
	    	public String getQualityId() {
				return qualityid;
			}


			public void setQualityId(String qualityid) {
				this.qualityid = qualityid;
			}

			public String getVid() {
				return vid;
			}

			public void setVid(String vid) {
				this.vid = vid;
			}

			public String getQuality() {
				return quality;
			}

			public void setQuality(String quality) {
				this.quality = quality;
			}

			/**
			 * 节目时长
			 * @return
			 */
			public int getLength() {
				return length;
			}

			public void setLength(int length) {
				this.length = length;
			}

			/**
			 * 文件大小
			 * @return
			 */
			public int getSize() {
				return size;
			}

			public void setSize(int size) {
				this.size = size;
			}

			/**
			 * 视频播放地址
			 * @return
			 */
			public String getPlayUrl() {
				return playUrl;
			}

			public void setPlayUrl(String playUrl) {
				this.playUrl = playUrl;
			}
			
			@Override
			public String toString()
			{
				StringBuffer pkg = new StringBuffer();
				pkg.append("vid     = ").append(vid).append("\n");
				pkg.append("quality = ").append(quality).append("\n");
				pkg.append("qualityid = ").append(qualityid).append("\n");
				pkg.append("length  = ").append(length).append("\n");
				pkg.append("size    = ").append(size).append("\n");
				pkg.append("playUrl = ").append(playUrl).append("\n");
			   return pkg.toString();	
			}
			
			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags)
			{
				// The field order vid, quality, qualityid, length, size, playUrl is the wire
				// format. Any added field must go at the same position here and in
				// createFromParcel.
				dest.writeString(vid);
				dest.writeString(quality);
				dest.writeString(qualityid);
				dest.writeInt(length);
				dest.writeInt(size);
				dest.writeString(playUrl);
			}

			public static final Parcelable.Creator<VideoPlay> CREATOR = new Parcelable.Creator<VideoPlay>()
			{
				public VideoPlay createFromParcel(Parcel source)
				{
					// Reads back in write order. Swapping two reads of the same type would
					// silently exchange their values, for example quality and qualityid.
					VideoPlay result = new VideoPlay();
					result.setVid(source.readString());
					result.setQuality(source.readString());
					result.setQualityId(source.readString());
					result.setLength(source.readInt());
					result.setSize(source.readInt());
					result.setPlayUrl(source.readString());
					return result;
				}

				public VideoPlay[] newArray(int size)
				{
					// Entries start as null.
					return new VideoPlay[size];
				}
			};
	    }

	}
}
